/*
 * Moves a RecyclerView forward by one snapped item on a repeating timer while auto-play is on,
 * using the GravitySnapHelper for each smooth scroll. attachToRecyclerView adds a scroll listener
 * and starts the timer. The listener pauses the timer when the user starts dragging and restarts
 * it once scrolling goes idle. The timer is an AutoLoopTask posted on the RecyclerView's message
 * queue, and it posts itself again after each step. setAutoPlay has to come before attaching,
 * because start() posts only when autoPlay is already true.
 */
package com.veltavia.home.home.multi.adapter.header;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.github.rubensousa.gravitysnaphelper.GravitySnapHelper;

import java.lang.ref.WeakReference;

/**
 * RecyclerView自动播放的处理类
 */
public class AutoPlayHelper {

    /**
     * 循环间隔
     */
    static final int TIME_INTERVAL = 2000;

    /**
     * 是否自动
     */
    private boolean autoPlay;

    /**
     * 处理间隔时间
     */
    private int timeInterval;

    /**
     * 配合使用
     */
    private final GravitySnapHelper mGravitySnapHelper;

    /**
     * The view that is being advanced. The loop task reads it at run time, so detaching (setting
     * null) stops further steps.
     */
    @Nullable
    private RecyclerView mRecyclerView;

    /**
     * One task instance for the helper's lifetime, so removeCallbacks in pause() can find and
     * cancel every pending post.
     */
    private AutoLoopTask mLoopTask;

    public AutoPlayHelper(GravitySnapHelper helper) {
        this(TIME_INTERVAL, helper);
    }

    public AutoPlayHelper(int timeInterval, GravitySnapHelper helper) {
        this.timeInterval = checkTimeInterval(timeInterval);
        mGravitySnapHelper = helper;
        mLoopTask = new AutoLoopTask(this);
    }

    /**
     * Moving to a new view first cancels pending steps and drops the listener on the old view, so
     * two views never share one timer.
     */
    public void attachToRecyclerView(@Nullable RecyclerView recyclerView) throws IllegalStateException {
        if (mRecyclerView != null) {
            pause();
            mRecyclerView.removeOnScrollListener(mOnScrollListener);
        }
        this.mRecyclerView = recyclerView;
        if (recyclerView != null) {
            recyclerView.addOnScrollListener(mOnScrollListener);
            start();
        }
    }

    /**
     * 暂停
     */
    void pause() {
        if (mRecyclerView != null) {
            mRecyclerView.removeCallbacks(mLoopTask);
        }
    }

    /**
     * 开始
     */
    void start() {
        // Cancelling first keeps at most one pending post. Without it, each idle state would queue
        // another loop and the speed would multiply.
        pause();
        // The first delay is the interval at posting time. A later setTimeInterval takes effect
        // from the next self-post onward.
        if (mRecyclerView != null && autoPlay) {
            mRecyclerView.postDelayed(mLoopTask, timeInterval);
        }
    }

    /**
     * 设置时间间隔
     *
     * @param timeInterval 毫秒单位
     */
    public void setTimeInterval(int timeInterval) {
        this.timeInterval = checkTimeInterval(timeInterval);
    }

    /**
     * 设置是否自动播放
     *
     * @param autoPlay 是否自动
     */
    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    private int checkTimeInterval(int timeInterval) {
        // Non-positive intervals fall back to the default. For example, 0 or -5 gives 2000 ms.
        return timeInterval <= 0 ? TIME_INTERVAL : timeInterval;
    }

    static class AutoLoopTask implements Runnable {
        /**
         * The posted task holds the helper only weakly. Once the helper is gone, run() does
         * nothing and the loop ends.
         */
        private final WeakReference<AutoPlayHelper> reference;

        AutoLoopTask(AutoPlayHelper helper) {
            reference = new WeakReference<>(helper);
        }

        @Override
        public void run() {
            AutoPlayHelper helper = reference.get();
            if (helper != null) {
                final RecyclerView recyclerView = helper.mRecyclerView;
                if (recyclerView != null) {
                    // The interval is read on each run, so changes apply from the next step.
                    int timeInterval = helper.timeInterval;
                    if (helper.mGravitySnapHelper != null) {
                        // Scrolls to the item after the one currently snapped. With an endless
                        // adapter this keeps going forward without reaching an end.
                        helper.mGravitySnapHelper.smoothScrollToPosition(helper.mGravitySnapHelper.getCurrentSnappedPosition() + 1);
                    }
                    // The next step is posted before the smooth scroll settles. When the scroll
                    // goes idle, the listener's start() replaces this post, so the full interval
                    // counts from the end of the scroll.
                    recyclerView.postDelayed(helper.mLoopTask, timeInterval);
                }
            }
        }
    }

    private final RecyclerView.OnScrollListener mOnScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // Idle resumes and dragging pauses. Settling (including the helper's own smooth
            // scrolls) leaves the schedule unchanged.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {// 滚动静止时
                AutoPlayHelper.this.start();
            } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {// 正在被外部拖拽,一般为用户正在用手指滚动
                AutoPlayHelper.this.pause();
            }
        }
    };
}
