/*
 * Carries one picture's local file path in pic as list item type 1, which ReviewsVM collects and
 * ReviewsModel uploads.
 */
package com.veltavia.order.reviews.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 评价图片
 */
public class ReviewPicShowEntity implements MultiItemEntity {

    public static final int TYPE_ITEM = 1;

    @Override
    public int getItemType() {
        return TYPE_ITEM;
    }

    public String pic;
}
