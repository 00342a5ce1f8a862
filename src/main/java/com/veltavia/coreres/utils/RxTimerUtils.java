package com.veltavia.coreres.utils;

import java.util.concurrent.TimeUnit;

import io.reactivex.rxjava3.core.Observable;

/**
 * Timers as RxJava streams, all in milliseconds on the computation scheduler; callers pick the
 * thread they observe on.
 */
public class RxTimerUtils {

    /** Emits 0 once, after delay ms. */
    public static Observable<Long> timer(long delay) {
        return Observable.timer(delay, TimeUnit.MILLISECONDS);
    }

    /** Emits 0, 1, 2... every period ms, the first after one period. */
    public static Observable<Long> interval(long period) {
        return Observable.interval(period, period, TimeUnit.MILLISECONDS);
    }

    /** Emits 0 to count - 1: the first after initialDelay ms, then one every period ms. */
    public static Observable<Long> interval(long initialDelay, long period, long count) {
        return Observable.intervalRange(0, count, initialDelay, period, TimeUnit.MILLISECONDS);
    }

    /** Same as {@link #interval(long, long, long)}: count ticks numbered from 0. */
    public static Observable<Long> intervalRange(long initialDelay, long period, long count) {
        return Observable.intervalRange(0, count, initialDelay, period, TimeUnit.MILLISECONDS);
    }
}
