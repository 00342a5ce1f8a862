package com.veltavia.qmui.nestedScroll;

/**
 * A view that can be the bottom area of a {@link QMUIContinuousNestedScrollLayout}: it scrolls its
 * own content by the offsets the layout hands on and reports its content height and scroll range.
 */
public interface IQMUIContinuousNestedBottomView extends com.qmuiteam.qmui.nestedScroll.IQMUIContinuousNestedBottomView,
        IQMUIContinuousNestedScrollCommon {
}
