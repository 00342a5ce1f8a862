/*
 * Lets a ViewPager2Ex act as the bottom view of a continuous nested scroll layout by implementing
 * IQMUIContinuousNestedBottomView. Every interface method here either does nothing or returns 0,
 * so all scrolling stays inside the pager and its pages.
 */
package com.veltavia.qmui.widget;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.viewpager2ex.widget.ViewPager2Ex;
import com.veltavia.qmui.nestedScroll.IQMUIContinuousNestedBottomView;
import com.veltavia.qmui.nestedScroll.IQMUIContinuousNestedScrollCommon;

public class QMUIViewPager2 extends ViewPager2Ex implements IQMUIContinuousNestedBottomView {

    static final String KEY_CURRENT_POSITION = "demo_bottom_current_position";

    /**
     * Each constructor passes its arguments unchanged to the matching ViewPager2Ex constructor, so
     * XML inflation and style attributes are handled there.
     */
    public QMUIViewPager2(@NonNull Context context) {
        super(context);
    }

    public QMUIViewPager2(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public QMUIViewPager2(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public QMUIViewPager2(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * The notifier is dropped, so this view never reports scroll changes through it.
     */
    @Override
    public void injectScrollNotifier(IQMUIContinuousNestedScrollCommon.OnScrollNotifier scrollNotifier) {

    }

    @Override
    public void stopScroll() {

    }

    @Override
    public void smoothScrollYBy(int dy, int duration) {

    }

    /**
     * Returning 0 here, in getScrollOffsetRange and in getContentHeight, means any caller sees a
     * view with no scroll position, no scroll range and no content height.
     */
    @Override
    public int getCurrentScroll() {
        return 0;
    }

    @Override
    public int getScrollOffsetRange() {
        return 0;
    }

    @Override
    public int getContentHeight() {
        return 0;
    }

    /**
     * Asked to consume dy, this view takes none of it and changes no state.
     */
    @Override
    public void consumeScroll(int dy) {

    }

    @Override
    public void saveScrollInfo(Bundle bundle) {

    }

    @Override
    public void restoreScrollInfo(Bundle bundle) {

    }
}
