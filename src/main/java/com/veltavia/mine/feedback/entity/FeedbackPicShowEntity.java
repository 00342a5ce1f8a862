/*
 * Holds one chosen feedback picture, by its pic string, as grid item type 1.
 */
package com.veltavia.mine.feedback.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class FeedbackPicShowEntity implements MultiItemEntity {
    public static final int TYPE_ITEM = 1;

    public String pic;

    @Override
    public int getItemType() {
        return TYPE_ITEM;
    }
}
