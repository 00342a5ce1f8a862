package com.veltavia.coreres.widgets.nested;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

/**
 * CoordinatorLayout with a collapsing header above a ViewPager2 of lists. An upward fling that
 * starts outside the current page's list (on the header) would stop once the header has
 * collapsed; here its velocity goes on to the list of the page shown, so the content keeps moving.
 */
public class PersistentCoordinatorLayout extends CoordinatorLayout {
    private ViewPager2 mInnerViewPager2;

    public PersistentCoordinatorLayout(@NonNull Context context) {
        super(context);
    }

    public PersistentCoordinatorLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public PersistentCoordinatorLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setInnerViewPager2(ViewPager2 viewPager2) {
        mInnerViewPager2 = viewPager2;
    }

    @Override
    public boolean onNestedFling(@NonNull View target, float velocityX, float velocityY, boolean consumed) {
        boolean handled = super.onNestedFling(target, velocityX, velocityY, consumed);
        RecyclerView inner = findCurrentInnerList();
        if (velocityY > 0 && inner != null && inner != target && inner.canScrollVertically(1)) {
            inner.fling((int) velocityX, (int) velocityY);
            return true;
        }
        return handled;
    }

    /**
     * The vertical list inside the page the inner ViewPager2 shows, or null.
     */
    RecyclerView findCurrentInnerList() {
        if (mInnerViewPager2 == null || mInnerViewPager2.getChildCount() == 0) {
            return null;
        }
        View pages = mInnerViewPager2.getChildAt(0);
        if (!(pages instanceof RecyclerView) || ((RecyclerView) pages).getLayoutManager() == null) {
            return null;
        }
        View page = ((RecyclerView) pages).getLayoutManager().findViewByPosition(mInnerViewPager2.getCurrentItem());
        return findVerticalList(page);
    }

    private static RecyclerView findVerticalList(View view) {
        if (view instanceof RecyclerView && view.isNestedScrollingEnabled()
                && ((RecyclerView) view).getLayoutManager() != null
                && ((RecyclerView) view).getLayoutManager().canScrollVertically()) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                RecyclerView found = findVerticalList(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
