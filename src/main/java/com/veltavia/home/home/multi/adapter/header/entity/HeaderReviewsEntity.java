/*
 * Reviews module data: a background colour, autoplay with an interval, and the list of comment
 * items.
 */
package com.veltavia.home.home.multi.adapter.header.entity;

import com.veltavia.home.home.multi.adapter.entity.ItemDataEntity;

import java.util.List;

public class HeaderReviewsEntity {

    public String spmUbrId;

    public String backgroundColor;


    public boolean autoPlay;

    public int interval;

    public List<ItemDataEntity> commentList;
}
