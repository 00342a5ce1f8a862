package com.veltavia.coreres.widgets.countdowntimer;

import android.os.Handler;
import android.os.Looper;

/**
 * Countdown that can be paused and resumed, on the main thread. start() ticks at once with the
 * full time, then once per interval with the time left; when it reaches zero onFinish runs.
 * stop() ends it with onCancel; reset() ends it silently. Both rewind it to the full time.
 */
public class CountDownTimerSupport {
    private final long mMillisInFuture;
    private final long mCountDownInterval;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private long mMillisUntilFinished;
    private TimerState mTimerState = TimerState.FINISH;
    private OnCountDownTimerListener mListener;

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            if (mTimerState != TimerState.START) {
                return;
            }
            if (mMillisUntilFinished <= 0) {
                mTimerState = TimerState.FINISH;
                mMillisUntilFinished = mMillisInFuture;
                if (mListener != null) {
                    mListener.onFinish();
                }
                return;
            }
            if (mListener != null) {
                mListener.onTick(mMillisUntilFinished);
            }
            // the listener may have stopped, paused or reset the timer
            if (mTimerState == TimerState.START) {
                mMillisUntilFinished -= mCountDownInterval;
                mHandler.postDelayed(this, mCountDownInterval);
            }
        }
    };

    /**
     * @param millisInFuture    total time in ms
     * @param countDownInterval tick interval in ms
     */
    public CountDownTimerSupport(long millisInFuture, long countDownInterval) {
        mMillisInFuture = millisInFuture;
        mCountDownInterval = countDownInterval;
        mMillisUntilFinished = millisInFuture;
    }

    public void setOnCountDownTimerListener(OnCountDownTimerListener listener) {
        mListener = listener;
    }

    public TimerState getTimerState() {
        return mTimerState;
    }

    /** Starts from the full time; does nothing while running. */
    public void start() {
        if (mTimerState == TimerState.START) {
            return;
        }
        mMillisUntilFinished = mMillisInFuture;
        mTimerState = TimerState.START;
        mHandler.removeCallbacks(mTick);
        mHandler.post(mTick);
    }

    /** Holds the countdown where it is. */
    public void pause() {
        if (mTimerState == TimerState.START) {
            mHandler.removeCallbacks(mTick);
            mTimerState = TimerState.PAUSE;
        }
    }

    /** Goes on from where pause() held it. */
    public void resume() {
        if (mTimerState == TimerState.PAUSE) {
            mTimerState = TimerState.START;
            mHandler.postDelayed(mTick, mCountDownInterval);
        }
    }

    /** Ends a running or paused countdown and tells the listener onCancel. */
    public void stop() {
        if (mTimerState == TimerState.FINISH) {
            return;
        }
        reset();
        if (mListener != null) {
            mListener.onCancel();
        }
    }

    /** Ends the countdown without a callback and rewinds it. */
    public void reset() {
        mHandler.removeCallbacks(mTick);
        mTimerState = TimerState.FINISH;
        mMillisUntilFinished = mMillisInFuture;
    }
}
