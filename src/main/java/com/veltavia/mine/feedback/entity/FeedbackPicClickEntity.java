/*
 * Marks the add-picture tile in the feedback picture grid as item type 0.
 */
package com.veltavia.mine.feedback.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class FeedbackPicClickEntity implements MultiItemEntity {

    public static final int TYPE_ITEM = 0;

    @Override
    public int getItemType() {
        return TYPE_ITEM;
    }
}
