package com.veltavia.coreres.widgets.countdowntimer;

/**
 * OnCountDownTimerListener with empty callbacks, to override only the ones needed.
 */
public class SimpleOnCountDownTimerListener implements OnCountDownTimerListener {
    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void onCancel() {
    }
}
