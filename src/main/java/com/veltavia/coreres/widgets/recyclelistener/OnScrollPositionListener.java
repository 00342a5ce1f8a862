package com.veltavia.coreres.widgets.recyclelistener;

/**
 * Told where a list stands after it scrolls.
 */
public interface OnScrollPositionListener {
    /**
     * @param position RecycleScrollListener.POSITION_END (-1) when the list is scrolled to its
     *                 end, otherwise the adapter position of the first visible item
     */
    void scrollPosition(int position);
}
