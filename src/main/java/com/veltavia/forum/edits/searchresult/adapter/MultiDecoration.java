/*
 * Gives each cell of a two-column grid its margins by span index. The left column gets the border
 * plus full horizontal spacing on its outer side and half the spacing inside, and the right column
 * mirrors that. Each cell also gets half the vertical spacing above and below.
 */
package com.veltavia.forum.edits.searchresult.adapter;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;

public class MultiDecoration extends RecyclerView.ItemDecoration {
    /**
     * Pixel values are computed once, when the decoration is constructed.
     */
    private int mBorderSpacing = SizeUtils.dp2px(5);
    private int mItemHorizontalSpacing = SizeUtils.dp2px(15);
    private int mItemVerticalSpacing = SizeUtils.dp2px(20);

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        RecyclerView.Adapter adapter = parent.getAdapter();
        int viewType = adapter.getItemViewType(parent.getChildAdapterPosition(view));
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
        // The view's layout params must be GridLayoutManager.LayoutParams, or this cast throws.
        int spanIndex = ((GridLayoutManager.LayoutParams) layoutParams).getSpanIndex();
        // Example at density 3: border 15px and horizontal 45px give the left cell 60px left and
        // 22px right (integer half), so the inner gap is 44px.
        if (spanIndex == 0) {
            outRect.set(mBorderSpacing + mItemHorizontalSpacing,   mItemVerticalSpacing / 2,  mItemHorizontalSpacing / 2,  mItemVerticalSpacing / 2);
        } else {
            outRect.set(mItemHorizontalSpacing / 2,   mItemVerticalSpacing / 2,  mItemHorizontalSpacing + mBorderSpacing,  mItemVerticalSpacing / 2);
        }

    }


}
