/*
 * Counts taps (finger-down events) on a view and calls onTriggerClick when the number of taps in
 * one quick series reaches the configured count; each earlier tap goes to onBeforeTriggerClick
 * with its running count. The count and the last tap time are per-instance state, shared by every
 * view this instance is attached to.
 */
package com.veltavia.coreres.utils;

import android.view.MotionEvent;
import android.view.View;

/**
 * 短时间内连续点击达到指定次数时触发
 */
public abstract class OnMultiTouchClickListener implements View.OnTouchListener {

    public abstract void onBeforeTriggerClick(View v, int currentClickCount, MotionEvent event);

    public abstract void onTriggerClick(View v, MotionEvent event);

    /**
     * Default maximum gap in milliseconds between two taps for them to stay in one series.
     */
    private static final long INTERVAL_DEFAULT_VALUE = 666;

    private final int mTriggerClickCount;

    private final long mClickInterval;

    private int mClickCount;

    private long mLastClickTime;

    public OnMultiTouchClickListener(int triggerClickCount) {
        this(triggerClickCount, INTERVAL_DEFAULT_VALUE);
    }

    public OnMultiTouchClickListener(int triggerClickCount, long clickInterval) {
        mTriggerClickCount = triggerClickCount;
        mClickInterval = clickInterval;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (mTriggerClickCount <= 1) {
                onTriggerClick(v, event);
            } else {
                long lastClickTime = System.currentTimeMillis();
                // mLastClickTime starts at 0, so the first tap always starts a series at 1. With a
                // count of 3 and taps at 0, 300 and 600 ms the calls are before(1), before(2),
                // trigger; a fourth tap at 900 ms makes 4 and restarts at 1.
                if (lastClickTime - mLastClickTime < mClickInterval) {
                    mClickCount++; // 逐渐增加

                    if (mClickCount == mTriggerClickCount) {
                        onTriggerClick(v, event);
                    } else if (mClickCount < mTriggerClickCount) {
                        onBeforeTriggerClick(v, mClickCount, event);
                    } else {
                        mClickCount = 1; // 重置
                        onBeforeTriggerClick(v, mClickCount, event);
                    }
                } else {
                    mClickCount = 1;
                    onBeforeTriggerClick(v, mClickCount, event);
                }
                // Set on every tap, so the gap is measured between consecutive taps, not from the
                // series start.
                mLastClickTime = lastClickTime;

            }
        }
        // Every event is consumed, so the view's own onTouchEvent, and with it regular click
        // handling, does not run.
        return true;
    }
}
