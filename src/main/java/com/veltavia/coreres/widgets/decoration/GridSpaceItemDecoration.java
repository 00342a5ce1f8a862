package com.veltavia.coreres.widgets.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * Even spacing between the cells of a grid (GridLayoutManager, StaggeredGridLayoutManager, or a
 * plain list as one column). The first startFrom items (headers) and the last endFromSize items
 * (footers) get no spacing.
 * <p>
 * With includeEdge the outer left and right edges get the spacing too, and every row gets it
 * below; the first row also gets it above unless includeVerticalEdge is false. Without includeEdge
 * only the gaps between cells are spaced.
 */
public class GridSpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int mSpacing;
    private final boolean mIncludeEdge;
    private final boolean mIncludeVerticalEdge;
    private int mStartFrom;
    private int mEndFromSize;

    public GridSpaceItemDecoration(int spacing) {
        this(spacing, true);
    }

    public GridSpaceItemDecoration(int spacing, boolean includeEdge) {
        this(spacing, includeEdge, true);
    }

    public GridSpaceItemDecoration(int spacing, boolean includeEdge, boolean includeVerticalEdge) {
        mSpacing = spacing;
        mIncludeEdge = includeEdge;
        mIncludeVerticalEdge = includeVerticalEdge;
    }

    /**
     * Items before startFromSize and the last endFromSize items get no spacing.
     */
    public GridSpaceItemDecoration setNoShowSpace(int startFromSize, int endFromSize) {
        mStartFrom = startFromSize;
        mEndFromSize = endFromSize;
        return this;
    }

    public GridSpaceItemDecoration setStartFrom(int startFrom) {
        mStartFrom = startFrom;
        return this;
    }

    public GridSpaceItemDecoration setEndFromSize(int endFromSize) {
        mEndFromSize = endFromSize;
        return this;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        outRect.set(0, 0, 0, 0);
        int position = parent.getChildAdapterPosition(view);
        int itemCount = state.getItemCount();
        if (position == RecyclerView.NO_POSITION || position < mStartFrom || position > itemCount - 1 - mEndFromSize) {
            return;
        }
        int spanCount = 1;
        int spanIndex = 0;
        int spanSize = 1;
        boolean firstRow;
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager grid = (GridLayoutManager) layoutManager;
            GridLayoutManager.SpanSizeLookup lookup = grid.getSpanSizeLookup();
            spanCount = grid.getSpanCount();
            spanIndex = lookup.getSpanIndex(position, spanCount);
            spanSize = lookup.getSpanSize(position);
            firstRow = lookup.getSpanGroupIndex(position, spanCount) == lookup.getSpanGroupIndex(mStartFrom, spanCount);
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager.LayoutParams lp = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
            spanCount = ((StaggeredGridLayoutManager) layoutManager).getSpanCount();
            spanIndex = lp.getSpanIndex();
            spanSize = lp.isFullSpan() ? spanCount : 1;
            firstRow = position - mStartFrom < spanCount;
        } else {
            firstRow = position == mStartFrom;
        }
        int endIndex = spanIndex + spanSize;
        if (mIncludeEdge) {
            outRect.left = mSpacing - spanIndex * mSpacing / spanCount;
            outRect.right = endIndex * mSpacing / spanCount;
            if (firstRow && mIncludeVerticalEdge) {
                outRect.top = mSpacing;
            }
            outRect.bottom = mSpacing;
        } else {
            outRect.left = spanIndex * mSpacing / spanCount;
            outRect.right = mSpacing - endIndex * mSpacing / spanCount;
            if (!firstRow) {
                outRect.top = mSpacing;
            }
        }
    }
}
