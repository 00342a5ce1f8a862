package com.veltavia.qmui.nestedScroll;

/**
 * The part every view of a continuous nested scroll layout shares: saving and restoring its scroll
 * position and taking the notifier it reports its scrolls to. It is QMUI's own interface (its
 * OnScrollNotifier included), so the views written against this package fit QMUI's layout.
 */
public interface IQMUIContinuousNestedScrollCommon extends com.qmuiteam.qmui.nestedScroll.IQMUIContinuousNestedScrollCommon {
}
