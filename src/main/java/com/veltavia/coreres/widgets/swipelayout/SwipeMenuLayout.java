/*
 * Implements swipe-to-reveal by scrolling the whole view horizontally instead of moving children.
 * onMeasure sizes the layout from the first child and sums the other children's widths into
 * mMenuWidth. onLayout places all children side by side, so the menu sits past the right edge.
 * Touch handling takes a horizontal move beyond the touch slop, drags scrollX between 0 and
 * mMenuWidth, and on release animates to fully open or closed. mMenuWidth from the last measure is
 * both the clamp and the snap limit, so before any measure a swipe cannot move.
 */
package com.veltavia.coreres.widgets.swipelayout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * A list row whose first child is the content and whose other children form a menu hidden to its
 * right. Swiping left reveals the menu (it snaps open past half its width); smoothClose() slides
 * it shut.
 */
public class SwipeMenuLayout extends ViewGroup {
    /**
     * Pixels a finger must travel before a drag starts.
     */
    private final int mTouchSlop;
    /**
     * mDownX is where the gesture began, used for the slop test; mLastX is the previous event's x,
     * used for per-move deltas.
     */
    private float mDownX;
    private float mLastX;
    private boolean mDragging;
    private int mMenuWidth;
    /**
     * Kept so a new animation can cancel one still running.
     */
    private ValueAnimator mAnimator;

    public SwipeMenuLayout(Context context) {
        this(context, null);
    }

    public SwipeMenuLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeMenuLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setClickable(true);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = 0;
        int width = 0;
        mMenuWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // Only index 0 is the content, and the row's width and height come from it alone; if
            // it is GONE, height stays 0 and the menu items are measured at height 0.
            if (i == 0) {
                measureChild(child, widthMeasureSpec, heightMeasureSpec);
                width = child.getMeasuredWidth();
                height = child.getMeasuredHeight();
            } else {
                // Menu items take their natural width and exactly the content's height, so they
                // line up with the row.
                measureChild(child, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                        MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
                mMenuWidth += child.getMeasuredWidth();
            }
        }
        // Menu widths are left out of the measured size, which keeps the menu outside the visible
        // bounds until scrolled.
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int x = getPaddingLeft();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // Each child starts where the previous one ended, so the menu begins at the content's
            // right edge and a scroll of mMenuWidth brings all of it into view.
            child.layout(x, getPaddingTop(), x + child.getMeasuredWidth(), getPaddingTop() + child.getMeasuredHeight());
            x += child.getMeasuredWidth();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = mLastX = ev.getX();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Only x is compared, so any move past the slop in either horizontal direction
                // takes the gesture from the children.
                if (Math.abs(ev.getX() - mDownX) > mTouchSlop) {
                    mDragging = true;
                    // Stops the parent, such as a list, from taking the gesture for its own
                    // scrolling.
                    getParent().requestDisallowInterceptTouchEvent(true);
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = mLastX = ev.getX();
                return true;
            case MotionEvent.ACTION_MOVE:
                // dx is positive when the finger moves left, which raises scrollX and opens the
                // menu.
                float dx = mLastX - ev.getX();
                mLastX = ev.getX();
                if (mDragging || Math.abs(ev.getX() - mDownX) > mTouchSlop) {
                    mDragging = true;
                    // clamp keeps scrollX within 0..mMenuWidth, e.g. menu 200, scrollX 180, dx 50
                    // gives 200.
                    scrollTo(clamp((int) (getScrollX() + dx)), 0);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    // The snap threshold is half the menu: with a 200 px menu, a release at 101
                    // opens and one at 100 closes.
                    if (getScrollX() > mMenuWidth / 2) {
                        smoothOpen();
                    } else {
                        smoothClose();
                    }
                    // Consuming the release skips super.onTouchEvent, so a drag does not also
                    // count as a click on the row.
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    private int clamp(int scrollX) {
        return Math.max(0, Math.min(scrollX, mMenuWidth));
    }

    public void smoothOpen() {
        animateTo(mMenuWidth);
    }

    public void smoothClose() {
        animateTo(0);
    }

    private void animateTo(int target) {
        // Cancels a running animation so two animators do not both set scrollX.
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        // Starts from the current scroll, so the 200 ms slide covers whatever distance remains.
        mAnimator = ValueAnimator.ofInt(getScrollX(), target);
        mAnimator.setDuration(200);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                scrollTo((int) animation.getAnimatedValue(), 0);
            }
        });
        mAnimator.start();
    }
}
