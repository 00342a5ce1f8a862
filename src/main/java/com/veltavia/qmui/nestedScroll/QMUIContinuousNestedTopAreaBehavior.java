package com.veltavia.qmui.nestedScroll;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The behaviour of a continuous nested scroll layout's top area: it moves the top view up as the
 * page scrolls and lets it fling. QMUI's behaviour does the work.
 */
public class QMUIContinuousNestedTopAreaBehavior extends com.qmuiteam.qmui.nestedScroll.QMUIContinuousNestedTopAreaBehavior {

    public QMUIContinuousNestedTopAreaBehavior(Context context) {
        super(context);
    }

    public QMUIContinuousNestedTopAreaBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
