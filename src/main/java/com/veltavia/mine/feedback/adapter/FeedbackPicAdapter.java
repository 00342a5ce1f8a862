/*
 * Feeds a grid of feedback pictures: picture items load an image and show a close button, while a
 * trailing add tile uses the same layout with that button hidden. setListData strips add tiles,
 * writes the picture count into a title and appends one add tile while fewer than five pictures
 * remain. Tapping a close button removes that position from the view model's feedbackListEvent
 * list and sets the list back on it, so that list is the shared state the grid is rebuilt from.
 */
package com.veltavia.mine.feedback.adapter;

import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.veltavia.coreres.adapter.QuickViewHolder;
import com.veltavia.mine.R;
import com.veltavia.mine.feedback.FeedbackVM;
import com.veltavia.mine.feedback.entity.FeedbackPicClickEntity;
import com.veltavia.mine.feedback.entity.FeedbackPicShowEntity;

import java.util.List;

public class FeedbackPicAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, QuickViewHolder>
        implements OnItemChildClickListener {
    /**
     * Owner of feedbackListEvent; onItemChildClick uses adapter positions directly as indexes into
     * that list.
     */
    private FeedbackVM settingViewModel;

    public FeedbackPicAdapter(FeedbackVM settingViewModel) {
        this.settingViewModel = settingViewModel;
        addItemType(FeedbackPicShowEntity.TYPE_ITEM, R.layout.item_feedback_pic);
        addItemType(FeedbackPicClickEntity.TYPE_ITEM, R.layout.item_feedback_pic);
        // Only the close button is registered for child clicks, so onItemChildClick fires for
        // nothing else in a row.
        addChildClickViewIds(R.id.feedback_close);
        setOnItemChildClickListener(this);
    }

    @Override
    protected void convert(QuickViewHolder holder, MultiItemEntity entity) {
        if (entity instanceof FeedbackPicShowEntity) {
            FeedbackPicShowEntity feedbackPicShowEntity = (FeedbackPicShowEntity) entity;
            holder.setImageUrl(R.id.feedback_pic, feedbackPicShowEntity.pic, R.drawable.ic_pic_rectangle_placeholder, R.drawable.ic_pic_rectangle_placeholder);       //占位图
            holder.getView(R.id.feedback_close).setVisibility(View.VISIBLE);
        } else {
            // Any non-picture item, here the add tile, hides the close button so it cannot be
            // removed.
            holder.getView(R.id.feedback_close).setVisibility(View.GONE);
        }
    }


    public void setListData(List<MultiItemEntity> list, TextView title) {
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                MultiItemEntity multiItemEntity = list.get(i);
                if (multiItemEntity instanceof FeedbackPicClickEntity) {
                    // Removes add tiles from the caller's own list, which is later passed to
                    // setList, so a tile left from an earlier call is not counted as a picture.
                    list.remove(multiItemEntity);
                }
            }
            // The count is taken after the tiles are removed, so it counts pictures only.
            title.setText(String.format(StringUtils.getString(R.string.str_feedback_the_number_of_pictures_is_limited_to), list.size()));
            // Example: 3 pictures give a title count of 3 and a 4-item list ending in the add
            // tile; 5 pictures get no tile.
            if (list.size() < 5) {
                FeedbackPicClickEntity feedbackPicClickEntity = new FeedbackPicClickEntity();
                list.add(feedbackPicClickEntity);
            }
        }
        // A null list still reaches setList, and the title is left unchanged in that case.
        setList(list);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        List<MultiItemEntity> feedbackList = settingViewModel.uc.feedbackListEvent.getValue();
        if (feedbackList != null) {
            // A position past the list's end is skipped, yet the list is still set back on the
            // event.
            if (position < feedbackList.size()) {
                feedbackList.remove(position);
            }
        }
        settingViewModel.uc.feedbackListEvent.setValue(feedbackList);
    }
}
