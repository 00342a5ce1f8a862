package com.veltavia.coreres.widgets.nested;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Scroll container of the spec dialog: an androidx NestedScrollView that hands its scroll and
 * fling to a nested-scrolling parent (the bottom sheet) before consuming them itself.
 */
public class NestedScrollView extends androidx.core.widget.NestedScrollView {
    public NestedScrollView(@NonNull Context context) {
        super(context);
    }

    public NestedScrollView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NestedScrollView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
