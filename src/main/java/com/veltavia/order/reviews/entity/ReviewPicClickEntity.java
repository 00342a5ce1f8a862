/*
 * Marks a list entry as item type 0, which is kept apart from picture entries of type 1.
 */
package com.veltavia.order.reviews.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class ReviewPicClickEntity implements MultiItemEntity {

    public static final int TYPE_ITEM = 0;

    @Override
    public int getItemType() {
        return TYPE_ITEM;
    }
}
