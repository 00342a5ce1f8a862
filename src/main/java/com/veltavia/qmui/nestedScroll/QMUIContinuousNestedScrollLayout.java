package com.veltavia.qmui.nestedScroll;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;

/**
 * A CoordinatorLayout whose top area (a list) and bottom area (another list) scroll as one page:
 * the top one scrolls to its end, then moves away, then the bottom one scrolls. QMUI's layout does
 * the work; this class hands its scroll events on to listeners that take this class.
 */
public class QMUIContinuousNestedScrollLayout extends com.qmuiteam.qmui.nestedScroll.QMUIContinuousNestedScrollLayout {

    /** Told of every scroll of the page and of every change of its scroll state. */
    public interface OnScrollListener {
        /** The six offsets QMUI's layout reports, in its order. */
        void onScroll(QMUIContinuousNestedScrollLayout layout, int dx, int dy, int totalY, int maxY,
                      int hiddenHeadHeight, int hiddenHeadHeightMax);

        void onScrollStateChange(QMUIContinuousNestedScrollLayout layout, int newScrollState, boolean isBottomOpen);
    }

    private final Map<OnScrollListener, com.qmuiteam.qmui.nestedScroll.QMUIContinuousNestedScrollLayout.OnScrollListener> mListeners = new HashMap<>();

    public QMUIContinuousNestedScrollLayout(@NonNull Context context) {
        super(context);
    }

    public QMUIContinuousNestedScrollLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public QMUIContinuousNestedScrollLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void addOnScrollListener(@NonNull final OnScrollListener listener) {
        if (mListeners.containsKey(listener)) {
            return;
        }
        com.qmuiteam.qmui.nestedScroll.QMUIContinuousNestedScrollLayout.OnScrollListener relay =
                new com.qmuiteam.qmui.nestedScroll.QMUIContinuousNestedScrollLayout.OnScrollListener() {
                    @Override
                    public void onScroll(com.qmuiteam.qmui.nestedScroll.QMUIContinuousNestedScrollLayout layout,
                                         int topCurrent, int topRange, int offsetCurrent, int offsetRange,
                                         int bottomCurrent, int bottomRange) {
                        listener.onScroll(QMUIContinuousNestedScrollLayout.this, topCurrent, topRange,
                                offsetCurrent, offsetRange, bottomCurrent, bottomRange);
                    }

                    @Override
                    public void onScrollStateChange(com.qmuiteam.qmui.nestedScroll.QMUIContinuousNestedScrollLayout layout,
                                                    int newScrollState, boolean fromTopBehavior) {
                        listener.onScrollStateChange(QMUIContinuousNestedScrollLayout.this, newScrollState, fromTopBehavior);
                    }
                };
        mListeners.put(listener, relay);
        super.addOnScrollListener(relay);
    }

    public void removeOnScrollListener(@NonNull OnScrollListener listener) {
        com.qmuiteam.qmui.nestedScroll.QMUIContinuousNestedScrollLayout.OnScrollListener relay = mListeners.remove(listener);
        if (relay != null) {
            super.removeOnScrollListener(relay);
        }
    }
}
