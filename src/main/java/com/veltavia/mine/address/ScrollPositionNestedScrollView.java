/*
 * A NestedScrollView that scrolls by the vertical screen distance between a child view and its own
 * top. Both positions come from `getLocationOnScreen`.
 */
package com.veltavia.mine.address;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

/***
 * 通过 scrollByView 将指定 View 滚动到此 NestedScrollView 的顶部位置
 */
public class ScrollPositionNestedScrollView extends NestedScrollView {
    /**
     * Screen Y of this scroll view, cached on the first `scrollByView` call. Zero means not yet
     * measured, so it is measured again while it stays 0.
     */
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

    public void scrollByView(View view){
        int[] viewLocation = new int[2];
        view.getLocationOnScreen(viewLocation);
        if (mNestedScrollViewTop == 0) {
            int[] locations = new int[2];
            this.getLocationOnScreen(locations);
            mNestedScrollViewTop = locations[1];
        }
        // Example: a view at screen Y 900 with the container top at 200 gives an offset of 700
        // pixels. A view above the top gives a negative offset, which scrolls up.
        int offsetY = viewLocation[1] - mNestedScrollViewTop;
        fling(offsetY);
        smoothScrollBy(0, offsetY);
    }

}
