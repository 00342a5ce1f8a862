/*
 * Spaces the items of a two-sided grid: the item at adapter position 0 gets no offset, and every
 * other item gets a 15dp bottom gap. It also gets a 12dp outer edge plus a 6dp inner half-gap on
 * the side facing its neighbour, which adds up to 12dp between columns. The parent must use a
 * GridLayoutManager, since the layout manager is cast to it.
 */
package com.veltavia.coreres.ui.status.adapter;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;

public class StatusItemDecoration extends RecyclerView.ItemDecoration {

    private int mBorderSpacing = SizeUtils.dp2px(12f);
    private int mItemMiddleSpacing = SizeUtils.dp2px(12f);
    private int mItemBottomSpacing = SizeUtils.dp2px(15f);

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // The super call leaves the rect at zero, so the first item, such as a header, has no
        // spacing.
        if (parent.getChildAdapterPosition(view) == 0) {
            return;
        }
        int position = parent.getChildAdapterPosition(view);
        GridLayoutManager layoutManager = (GridLayoutManager) parent.getLayoutManager();
        GridLayoutManager.SpanSizeLookup spanSizeLookup = layoutManager.getSpanSizeLookup();
        int spanCount = layoutManager.getSpanCount();
        int spanSize = spanSizeLookup.getSpanSize(position);
        int spanIndex = spanSizeLookup.getSpanIndex(position, spanCount);
        // With spanCount 2 and spanSize 1, index 0 gives group 0 (left) and index 1 gives group 1
        // (right); a full-width item of spanSize 2 gives group 0.
        int spanGroupIndex = spanIndex / spanSize;
        if (spanGroupIndex == 0) {
            // Left column: 12dp outer left edge and 6dp toward the middle.
            outRect.set(mBorderSpacing, 0, mItemMiddleSpacing / 2, mItemBottomSpacing);
        } else {
            outRect.set(mItemMiddleSpacing / 2, 0, mBorderSpacing, mItemBottomSpacing);
        }
    }
}
