/*
 * Binds a large-title row: sets the text, size and colour from the content entity, then resizes
 * the container to the configured height, which is converted from dp to pixels with the full
 * parent width.
 */
package com.veltavia.home.home.multi.adapter.header.binder;

import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.veltavia.core.widgets.textview.FontTextView;
import com.veltavia.coreres.adapter.QuickItemBinder;
import com.veltavia.coreres.adapter.QuickViewHolder;
import com.veltavia.home.R;
import com.veltavia.home.home.multi.adapter.header.entity.HeaderTitleEntity;

import me.jessyan.autosize.utils.AutoSizeUtils;

/**
 * 大标题模块
 */
public class HeaderTitleBinder extends QuickItemBinder<HeaderTitleEntity> {

    @Override
    public int getLayoutId() {
        return R.layout.layout_header_title_item;
    }

    @Override
    public void convert(@NonNull QuickViewHolder holder, HeaderTitleEntity itemData) {
        final FrameLayout flContainer = holder.getView(R.id.title_container);
        final FontTextView tvTitle = holder.getView(R.id.title);
        tvTitle.setText(itemData.content.titleName);
        // Only the exact suffixes "px" and "PX" are removed, so "18px" becomes "18" and then 18f;
        // the one-argument setTextSize applies that number in sp.
        String fontSize = itemData.content.fontSize.replace("px", "").replace("PX", "");
        tvTitle.setTextSize(Float.parseFloat(fontSize));
        // Color.parseColor accepts "#RRGGBB" or "#AARRGGBB" or a named colour, and throws
        // IllegalArgumentException for any other string.
        tvTitle.setTextColor(Color.parseColor(itemData.content.color));
        final FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AutoSizeUtils.dp2px(getContext(), itemData.content.height));
        flContainer.setLayoutParams(layoutParams);
    }
}
