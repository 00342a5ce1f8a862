/*
 * Turns RecyclerView scroll callbacks into one number for an OnScrollPositionListener. The number
 * is POSITION_END once the list can scroll no further along its axis, and otherwise the first
 * visible adapter position. Both onScrolled and the move to idle call report, so the listener can
 * hear the same value several times in one gesture. The layout manager decides which axis is
 * checked and how the first position is found.
 */
package com.veltavia.coreres.widgets.recyclelistener;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * Reports, after each scroll, whether the list has reached its end (-1) or else which item is
 * first on screen.
 */
public class RecycleScrollListener extends RecyclerView.OnScrollListener {
    public static final int POSITION_END = -1;
    /**
     * Only one listener is held; setting another replaces it, and null makes report do nothing.
     */
    private OnScrollPositionListener mListener;

    public void setOnScrollPositionListener(OnScrollPositionListener listener) {
        mListener = listener;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        report(recyclerView);
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        // Reports again when scrolling stops, so the listener gets the position where the list
        // came to rest; the dragging and settling states report only through onScrolled.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            report(recyclerView);
        }
    }

    private void report(RecyclerView recyclerView) {
        if (mListener == null) {
            return;
        }
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // With no layout manager, or one that scrolls vertically, the vertical axis is checked; a
        // horizontal manager switches the end test to the horizontal direction.
        boolean vertical = manager == null || manager.canScrollVertically();
        // Direction 1 asks whether the list can still move toward its end; false means the end is
        // reached.
        boolean atEnd = vertical ? !recyclerView.canScrollVertically(1) : !recyclerView.canScrollHorizontally(1);
        // A null manager that is not at the end falls through firstVisible to 0.
        mListener.scrollPosition(atEnd ? POSITION_END : firstVisible(manager));
    }

    private static int firstVisible(RecyclerView.LayoutManager manager) {
        if (manager instanceof LinearLayoutManager) {
            // GridLayoutManager is a LinearLayoutManager too
            return ((LinearLayoutManager) manager).findFirstVisibleItemPosition();
        }
        if (manager instanceof StaggeredGridLayoutManager) {
            // Passing null lets the manager allocate the array: one entry per span, each that
            // span's first visible item or NO_POSITION.
            int[] first = ((StaggeredGridLayoutManager) manager).findFirstVisibleItemPositions(null);
            int min = RecyclerView.NO_POSITION;
            for (int position : first) {
                // Keeps the smallest real position across spans, e.g. spans [7, 5, NO_POSITION]
                // give 5.
                if (position != RecyclerView.NO_POSITION && (min == RecyclerView.NO_POSITION || position < min)) {
                    min = position;
                }
            }
            // If every span is empty, min stays NO_POSITION and is clamped to 0.
            return Math.max(min, 0);
        }
        // Any other layout manager reports 0.
        return 0;
    }
}
