/*
 * Spaces the items of a two-column GridLayoutManager grid. Items in span 0 get a wide left edge
 * and half the column gap on their right, and all other spans get the mirror image. Every item
 * gets half the vertical gap above and below, so two neighbouring rows add up to the full gap.
 */
package com.veltavia.search.search.result.adapter;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;

public class MultiDecoration extends RecyclerView.ItemDecoration {

    private int mBorderSpacing = SizeUtils.dp2px(3);
    private int mItemHorizontalSpacing = SizeUtils.dp2px(9);
    private int mItemVerticalSpacing = SizeUtils.dp2px(17);

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        adapter.getItemViewType(parent.getChildAdapterPosition(view));

        // The cast requires the RecyclerView to use a GridLayoutManager. Any span index other than
        // 0 is treated as the right column.
        GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams) view.getLayoutParams();
        int spanIndex = layoutParams.getSpanIndex();
        if (spanIndex == 0) {
            // At density 3, the 3dp, 9dp and 17dp spacings are 9, 27 and 51 px. A left item then
            // gets 36 px on the left, 13 px on the right, and 25 px top and bottom, because
            // integer division drops the remainder.
            outRect.set(mBorderSpacing + mItemHorizontalSpacing, mItemVerticalSpacing / 2, mItemHorizontalSpacing / 2, mItemVerticalSpacing / 2);
        } else {
            outRect.set(mItemHorizontalSpacing / 2, mItemVerticalSpacing / 2, mBorderSpacing + mItemHorizontalSpacing, mItemVerticalSpacing / 2);
        }
    }
}
