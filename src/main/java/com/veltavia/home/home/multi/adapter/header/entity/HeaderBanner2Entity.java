/*
 * Settings for the second carousel style: background colour, autoplay with interval, indicator
 * flag, height and the picture list, without per-item sizing.
 */
package com.veltavia.home.home.multi.adapter.header.entity;

import com.veltavia.home.home.multi.adapter.entity.ItemDataEntity;

import java.util.List;

public class HeaderBanner2Entity {

    public String spmUbrId;

    public String backgroundColor;

    public boolean autoPlay;

    public int interval;

    public boolean isShowIndicator;

    public int height;

    public List<ItemDataEntity> picList;

}
