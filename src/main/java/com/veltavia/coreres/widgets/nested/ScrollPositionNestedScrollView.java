package com.veltavia.coreres.widgets.nested;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

/**
 * NestedScrollView that scrolls a given descendant to its own top with scrollByView (the same
 * widget as mine.address.ScrollPositionNestedScrollView, for the packages that cannot reach mine).
 */
public class ScrollPositionNestedScrollView extends NestedScrollView {
    private int mNestedScrollViewTop;

    public ScrollPositionNestedScrollView(@NonNull Context context) {
        super(context);
    }

    public ScrollPositionNestedScrollView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollPositionNestedScrollView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Scrolls by the distance between the view's screen top and this view's screen top.
     */
    public void scrollByView(View view) {
        int[] viewLocation = new int[2];
        view.getLocationOnScreen(viewLocation);
        if (mNestedScrollViewTop == 0) {
            int[] locations = new int[2];
            getLocationOnScreen(locations);
            mNestedScrollViewTop = locations[1];
        }
        int offsetY = viewLocation[1] - mNestedScrollViewTop;
        fling(offsetY);
        smoothScrollBy(0, offsetY);
    }
}
