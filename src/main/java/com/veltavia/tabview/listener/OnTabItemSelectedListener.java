package com.veltavia.tabview.listener;

/**
 * Told when the selected tab of a bottom tab bar changes, or when the selected tab is tapped again.
 */
public interface OnTabItemSelectedListener {

    /**
     * A tab other than the current one became selected, by a tap, by the pager or by code.
     *
     * @param index the newly selected tab
     * @param old   the tab that was selected before
     */
    void onSelected(int index, int old);

    /**
     * The tab that is already selected was tapped again.
     */
    void onRepeat(int index);
}
