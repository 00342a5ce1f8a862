/*
 * Gives each item of a linear list its offsets from its position and the item count. The
 * orientation passed to the constructor decides whether they go on top and bottom or on left and
 * right.
 */
package com.veltavia.coreres.widgets.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Gap between the items of a linear list, along its orientation. offsetEdge adds the gap before
 * the first item; offsetLast adds it after the last one.
 */
public class LinearOffsetsItemDecoration extends RecyclerView.ItemDecoration {
    private final int mOrientation;
    private int mItemOffsets;
    private boolean mOffsetEdge = true;
    private boolean mOffsetLast = true;

    /**
     * @param orientation LinearLayoutManager.HORIZONTAL or VERTICAL
     */
    public LinearOffsetsItemDecoration(int orientation) {
        mOrientation = orientation;
    }

    public void setItemOffsets(int itemOffsets) {
        mItemOffsets = itemOffsets;
    }

    public void setOffsetEdge(boolean offsetEdge) {
        mOffsetEdge = offsetEdge;
    }

    public void setOffsetLast(boolean offsetLast) {
        mOffsetLast = offsetLast;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        outRect.set(0, 0, 0, 0);
        int position = parent.getChildAdapterPosition(view);
        // A view with no adapter position keeps zero offsets.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        // Only the after side separates items. With an offset of 8, every item but the last gets 8
        // after it. The first item also gets 8 before it when offsetEdge is on, and the last item
        // gets 8 after it only with offsetLast.
        boolean last = position == state.getItemCount() - 1;
        int before = position == 0 && mOffsetEdge ? mItemOffsets : 0;
        int after = !last || mOffsetLast ? mItemOffsets : 0;
        if (mOrientation == LinearLayoutManager.HORIZONTAL) {
            outRect.left = before;
            outRect.right = after;
        } else {
            outRect.top = before;
            outRect.bottom = after;
        }
    }
}
