/*
 * Settings for the first carousel style: background colour, autoplay and interval, indicator flag,
 * module and item sizes, corner radius and spacing, item direction strings, and the list of
 * pictures.
 */
package com.veltavia.home.home.multi.adapter.header.entity;

import com.veltavia.home.home.multi.adapter.entity.ItemDataEntity;

import java.util.List;

/**
 * 轮播图1 公共实体类
 */
public class HeaderBanner1Entity {


    public String spmUbrId;

    public String backgroundColor;

    public boolean autoPlay;

    public int interval;

    public boolean isShowIndicator;

    public int height;

    public int itemWidth;

    public int itemHeight;

    public int itemCorner;//圆角

    public int borderSpace;//边框间距

    public int itemSpace;

    public String itemHDirection;

    public String itemVDirection;

    public List<ItemDataEntity> picList;

}
