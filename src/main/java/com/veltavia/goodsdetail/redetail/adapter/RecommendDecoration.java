/*
 * Sets grid spacing for the recommendation list. An item whose computed column is 0 gets the
 * border gap on its left and half the middle gap on its right. Every other item gets the reverse,
 * and each item gets a bottom gap. Adapter position 0 gets no spacing.
 */
package com.veltavia.goodsdetail.redetail.adapter;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;

public class RecommendDecoration extends RecyclerView.ItemDecoration {

    private int mBorderSpacing = SizeUtils.dp2px(12);  //边界间距
    private int mItemMiddleSpacing = SizeUtils.dp2px(9);  //item中间间距
    private int mItemBottomSpacing = SizeUtils.dp2px(9);  //item底部间距

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int position = parent.getChildAdapterPosition(view);
        // Position 0 returns with the zeroed rect left by super, so the first adapter item gets no
        // spacing.
        if(position == 0){
            return;
        }

        int mPosition = parent.getChildAdapterPosition(view);
        // The cast requires a GridLayoutManager; any other layout manager throws
        // ClassCastException here.
        GridLayoutManager layoutManager = (GridLayoutManager) parent.getLayoutManager();
        GridLayoutManager.SpanSizeLookup spanSizeLookup = layoutManager.getSpanSizeLookup();
        int mSpanCount = layoutManager.getSpanCount();

        int spanSize = spanSizeLookup.getSpanSize(mPosition);  //跨度
        int spanIndex = spanSizeLookup.getSpanIndex(mPosition, mSpanCount); //item在所在横行中的跨度索引
        // With span count 2 and span size 1, spanIndex 1 gives column 1, so the right side gets
        // the border gap. Half of a 27 px middle gap is 13 px by integer division.
        int spanGroupIndex = spanIndex / spanSize;  //在哪一列
        if (spanGroupIndex == 0) {  //位于第一列
            outRect.set(mBorderSpacing, 0, mItemMiddleSpacing/2, mItemBottomSpacing);
        }else {
            outRect.set(mItemMiddleSpacing/2, 0, mBorderSpacing, mItemBottomSpacing);
        }
    }
}
