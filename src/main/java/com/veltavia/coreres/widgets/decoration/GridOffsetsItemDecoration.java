/*
 * Computes per-cell offsets for a GridLayoutManager list. The SpanSizeLookup supplies each cell's
 * span index, span size and row. The orientation maps the two gaps onto an across and an along
 * direction. The across gap is split between neighbouring cells so that every cell gives up the
 * same width, and the along gap goes between rows, with the first and last rows set by the two
 * flags.
 */
package com.veltavia.coreres.widgets.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Gaps between the cells of a GridLayoutManager: horizontal offsets between columns, vertical
 * offsets between rows. The first headerSize items get none. offsetEdge adds the gaps on the
 * outer sides and above the first row; offsetLast adds the row gap below the last row.
 */
public class GridOffsetsItemDecoration extends RecyclerView.ItemDecoration {
    private final int mOrientation;
    private int mHorizontalItemOffsets;
    private int mVerticalItemOffsets;
    private boolean mOffsetEdge = true;
    private boolean mOffsetLast = true;
    private int mHeaderSize;

    /**
     * @param orientation GridLayoutManager.VERTICAL or HORIZONTAL
     */
    public GridOffsetsItemDecoration(int orientation) {
        mOrientation = orientation;
    }

    public void setItemOffsets(int itemOffsets) {
        mHorizontalItemOffsets = itemOffsets;
        mVerticalItemOffsets = itemOffsets;
    }

    public void setHorizontalItemOffsets(int horizontalItemOffsets) {
        mHorizontalItemOffsets = horizontalItemOffsets;
    }

    public void setVerticalItemOffsets(int verticalItemOffsets) {
        mVerticalItemOffsets = verticalItemOffsets;
    }

    public void setOffsetEdge(boolean offsetEdge) {
        mOffsetEdge = offsetEdge;
    }

    public void setOffsetLast(boolean offsetLast) {
        mOffsetLast = offsetLast;
    }

    public void setHeaderSize(int headerSize) {
        mHeaderSize = headerSize;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Cleared first because the rect may hold earlier values, so headers, unbound views and
        // other layout managers all end with zero offsets.
        outRect.set(0, 0, 0, 0);
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION || position < mHeaderSize || !(parent.getLayoutManager() instanceof GridLayoutManager)) {
            return;
        }
        GridLayoutManager manager = (GridLayoutManager) parent.getLayoutManager();
        GridLayoutManager.SpanSizeLookup lookup = manager.getSpanSizeLookup();
        int spanCount = manager.getSpanCount();
        int spanIndex = lookup.getSpanIndex(position, spanCount);
        int spanEnd = spanIndex + lookup.getSpanSize(position);
        int group = lookup.getSpanGroupIndex(position, spanCount);
        // The row of the first item after the headers counts as the first row, so the top edge gap
        // lands below the headers.
        int firstGroup = lookup.getSpanGroupIndex(mHeaderSize, spanCount);
        int lastGroup = lookup.getSpanGroupIndex(state.getItemCount() - 1, spanCount);
        // across: the direction in which spans lie side by side; along: the scrolling direction
        int across = mOrientation == GridLayoutManager.VERTICAL ? mHorizontalItemOffsets : mVerticalItemOffsets;
        int along = mOrientation == GridLayoutManager.VERTICAL ? mVerticalItemOffsets : mHorizontalItemOffsets;
        int start;
        int end;
        // Each boundary k uses the term k*across/spanCount, so a cell's end and its right
        // neighbour's start always add up to across, even after integer rounding. With edges, 3
        // spans and across 30, the starts are 30, 20, 10 and the ends 10, 20, 30, so every cell
        // takes 40 in total. Without edges, the starts are 0, 10, 20 and the ends 20, 10, 0, so
        // every cell takes 20.
        if (mOffsetEdge) {
            start = across - spanIndex * across / spanCount;
            end = spanEnd * across / spanCount;
        } else {
            start = spanIndex * across / spanCount;
            end = across - spanEnd * across / spanCount;
        }
        // Every row but the first gets the along gap before it, and the first gets it only with
        // offsetEdge; only the last row can get it after.
        int before = group == firstGroup ? (mOffsetEdge ? along : 0) : along;
        int after = group == lastGroup && mOffsetLast ? along : 0;
        // A horizontal grid scrolls sideways, so the across offsets go to top and bottom and the
        // along offsets go to left and right.
        if (mOrientation == GridLayoutManager.VERTICAL) {
            outRect.set(start, before, end, after);
        } else {
            outRect.set(before, start, after, end);
        }
    }
}
