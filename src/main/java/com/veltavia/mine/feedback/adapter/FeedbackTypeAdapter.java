/*
 * Shows the feedback types as a single-choice list: a tap records the chosen type, pushes it to
 * the view model's inputFeedbackType and redraws every row so only the chosen one uses the checked
 * color and background.
 */
package com.veltavia.mine.feedback.adapter;

import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ResourceUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.veltavia.mine.R;
import com.veltavia.mine.feedback.FeedbackVM;
import com.veltavia.mine.feedback.enums.FeedbackTypeEnum;

import java.util.List;

public class FeedbackTypeAdapter extends BaseQuickAdapter<FeedbackTypeEnum, BaseViewHolder>
        implements OnItemClickListener {

    /**
     * Starts null, so no row is checked until the first tap; compared by identity, which suits
     * enum constants.
     */
    private FeedbackTypeEnum checkType;
    private FeedbackVM viewModel;

    public FeedbackTypeAdapter(List<FeedbackTypeEnum> list, FeedbackVM viewModel) {
        super(R.layout.item_feedback_type, list);
        this.viewModel = viewModel;
        setOnItemClickListener(this);
    }

    @Override
    protected void convert(BaseViewHolder holder, FeedbackTypeEnum typeEnum) {
        TextView type = holder.getView(R.id.type);
        type.setText(StringUtils.getString(typeEnum.text));
        type.setTextColor(ColorUtils.getColor(checkType == typeEnum ? R.color.c_333333 : R.color.c_666666));
        type.setBackground(ResourceUtils.getDrawable(checkType == typeEnum ?
                R.drawable.ic_feedback_type_checked : R.drawable.ic_feedback_type_uncheck));
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // Read from the adapter's current data so the position maps to the tapped type.
        this.checkType = getData().get(position);
        viewModel.uc.inputFeedbackType.setValue(checkType);
        // A full refresh is needed because the previously checked row must also redraw as
        // unchecked.
        notifyDataSetChanged();
    }
}
