/*
 * Gives grid RecyclerView items spacing. The item at adapter position 0 gets no offsets. Every
 * other item gets a bottom gap and horizontal insets that mirror each other between left-side and
 * right-side items.
 */
package com.veltavia.goodsdetail.detail.adapter;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;

public class RecommendDecoration extends RecyclerView.ItemDecoration {

    private int mBorderSpacing = SizeUtils.dp2px(3);
    private int mItemHorizontalSpacing = SizeUtils.dp2px(9);
    private int mItemVerticalSpacing = SizeUtils.dp2px(10);

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        // The first adapter position keeps zero offsets and skips the grid lookups below.
        if (parent.getChildAdapterPosition(view) == 0) {
            return;
        }

        int itemPosition = parent.getChildAdapterPosition(view);
        // The cast requires the RecyclerView to use a GridLayoutManager.
        GridLayoutManager gridLayoutManager = ((GridLayoutManager) parent.getLayoutManager());
        GridLayoutManager.SpanSizeLookup sizeLookup = gridLayoutManager.getSpanSizeLookup();
        //指定列数
        int spanSize = gridLayoutManager.getSpanCount();
        //该Item指定比例
        int itemSpacSize = sizeLookup.getSpanSize(itemPosition);
        //取余
        int spanIndex = sizeLookup.getSpanIndex(itemPosition, spanSize);

        // This is true when spanIndex is less than the item's span size. Example: with 2 spans and
        // single-span items, index 0 gives 0/1 = 0, so the item gets the 3dp border plus 9dp on
        // the left and half of 9dp on the right. Index 1 gives 1/1 = 1 and gets the mirrored
        // insets. Both cases add a 10dp bottom gap.
        if (spanIndex / itemSpacSize == 0) {
            outRect.set(mBorderSpacing + mItemHorizontalSpacing, 0, mItemHorizontalSpacing / 2, mItemVerticalSpacing);
        } else {
            outRect.set(mItemHorizontalSpacing / 2, 0, mBorderSpacing + mItemHorizontalSpacing, mItemVerticalSpacing);
        }

    }

}
