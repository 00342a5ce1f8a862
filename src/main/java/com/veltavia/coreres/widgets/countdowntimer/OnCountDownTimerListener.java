package com.veltavia.coreres.widgets.countdowntimer;

/**
 * Callbacks of a CountDownTimerSupport.
 */
public interface OnCountDownTimerListener {
    /**
     * @param millisUntilFinished time left, a whole number of intervals
     */
    void onTick(long millisUntilFinished);

    /** The countdown ran out. */
    void onFinish();

    /** The countdown was stopped before running out. */
    void onCancel();
}
