package com.veltavia.coreres.widgets.countdowntimer;

/**
 * State of a CountDownTimerSupport: running, paused (resumable), or finished (not started,
 * stopped, reset or run out).
 */
public enum TimerState {
    START, PAUSE, FINISH
}
