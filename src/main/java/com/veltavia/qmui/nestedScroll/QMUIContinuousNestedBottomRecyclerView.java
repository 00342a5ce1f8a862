package com.veltavia.qmui.nestedScroll;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A RecyclerView as the bottom area of a continuous nested scroll layout. QMUI's view does the work.
 */
public class QMUIContinuousNestedBottomRecyclerView extends com.qmuiteam.qmui.nestedScroll.QMUIContinuousNestedBottomRecyclerView
        implements IQMUIContinuousNestedBottomView {

    public QMUIContinuousNestedBottomRecyclerView(@NonNull Context context) {
        super(context);
    }

    public QMUIContinuousNestedBottomRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public QMUIContinuousNestedBottomRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
