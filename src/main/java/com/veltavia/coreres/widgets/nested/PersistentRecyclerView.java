package com.veltavia.coreres.widgets.nested;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView for lists inside a collapsing header (PersistentCoordinatorLayout). A downward
 * fling that reaches the top of the list is not lost: its velocity is handed on to the nested
 * scrolling parent, so the header keeps expanding.
 */
public class PersistentRecyclerView extends RecyclerView {
    private int mFlingVelocityY;

    public PersistentRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public PersistentRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PersistentRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setNestedScrollingEnabled(true);
    }

    @Override
    public boolean fling(int velocityX, int velocityY) {
        boolean flung = super.fling(velocityX, velocityY);
        mFlingVelocityY = flung ? velocityY : 0;
        return flung;
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state != SCROLL_STATE_SETTLING) {
            mFlingVelocityY = 0;
        }
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        // A downward fling (negative velocity) that reached the top: pass what is left upward.
        if (mFlingVelocityY < 0 && !canScrollVertically(-1)) {
            float velocity = getMinFlingVelocity() < -mFlingVelocityY ? mFlingVelocityY : -getMinFlingVelocity();
            mFlingVelocityY = 0;
            stopScroll();
            if (!dispatchNestedPreFling(0, velocity)) {
                dispatchNestedFling(0, velocity, false);
            }
        }
    }
}
