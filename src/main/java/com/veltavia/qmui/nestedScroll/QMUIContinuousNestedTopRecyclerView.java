package com.veltavia.qmui.nestedScroll;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A RecyclerView as the top area of a continuous nested scroll layout: it scrolls to its end before
 * the bottom area moves. QMUI's view does the work.
 */
public class QMUIContinuousNestedTopRecyclerView extends com.qmuiteam.qmui.nestedScroll.QMUIContinuousNestedTopRecyclerView {

    public QMUIContinuousNestedTopRecyclerView(@NonNull Context context) {
        super(context);
    }

    public QMUIContinuousNestedTopRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public QMUIContinuousNestedTopRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
