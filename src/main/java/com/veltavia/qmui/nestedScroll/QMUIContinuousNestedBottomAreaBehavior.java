package com.veltavia.qmui.nestedScroll;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The behaviour of a continuous nested scroll layout's bottom area: it keeps the bottom view just
 * below the top area. QMUI's behaviour does the work.
 */
public class QMUIContinuousNestedBottomAreaBehavior extends com.qmuiteam.qmui.nestedScroll.QMUIContinuousNestedBottomAreaBehavior {

    public QMUIContinuousNestedBottomAreaBehavior() {
        super();
    }

    public QMUIContinuousNestedBottomAreaBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
