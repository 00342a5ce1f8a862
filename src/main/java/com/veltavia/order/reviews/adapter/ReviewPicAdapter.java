/*
 * Shows the pictures attached to one review plus a trailing add tile, using one layout for both
 * kinds of entry. Picture entries load their image and show a close button, and the add tile hides
 * it. setListData normalizes a list by dropping an existing add tile and appending a fresh one
 * while fewer than five pictures remain. It then hands that same list to the adapter, so the
 * caller's list is edited in place.
 */
package com.veltavia.order.reviews.adapter;

import android.view.View;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.veltavia.coreres.adapter.QuickViewHolder;
import com.veltavia.order.R;
import com.veltavia.order.reviews.entity.ReviewPicClickEntity;
import com.veltavia.order.reviews.entity.ReviewPicShowEntity;

import java.util.ArrayList;
import java.util.List;

public class ReviewPicAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, QuickViewHolder> implements OnItemChildClickListener {

    public ReviewPicAdapter() {
        addItemType(ReviewPicShowEntity.TYPE_ITEM, R.layout.item_review_pic);
        addItemType(ReviewPicClickEntity.TYPE_ITEM, R.layout.item_review_pic);
        addChildClickViewIds(R.id.feedback_close);
        setOnItemChildClickListener(this);
    }

    @Override
    protected void convert(QuickViewHolder helper, MultiItemEntity multiItemEntity) {
        if (multiItemEntity instanceof ReviewPicShowEntity) {
            ReviewPicShowEntity showEntity = (ReviewPicShowEntity) multiItemEntity;
            helper.setImageUrl(R.id.feedback_pic, showEntity.pic, R.drawable.ic_pic_rectangle_placeholder, R.drawable.ic_pic_rectangle_placeholder);
            View viewById = helper.getView(R.id.feedback_close);
            viewById.setVisibility(View.VISIBLE);
        } else {
            // The add tile hides the close button, so it cannot be removed the way a picture can.
            View viewById = helper.getView(R.id.feedback_close);
            viewById.setVisibility(View.GONE);
        }
    }

    public void setListData(List<MultiItemEntity> data) {
        if (data != null) {
            // Removes an add tile left by an earlier call; at most one is expected, as the last
            // entry.
            for (int i = 0; i < data.size(); i++) {
                MultiItemEntity multiItemEntity = data.get(i);
                if (multiItemEntity instanceof ReviewPicClickEntity) {
                    data.remove(multiItemEntity);
                }
            }
            StringUtils.getString(R.string.str_reviews_the_number_of_pictures_is_limited_to);
            // Example: four pictures get the add tile, for five entries; five pictures get no
            // tile, so no more can be picked.
            if (data.size() < 5) {
                ReviewPicClickEntity mReviewPicClickEntity = new ReviewPicClickEntity();
                data.add(mReviewPicClickEntity);
            }
        } else {
            // A null input yields a new list holding only the add tile; the caller's reference
            // stays null.
            data = new ArrayList<>();
            data.add(new ReviewPicClickEntity());
        }
        setList(data);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
    }
}
