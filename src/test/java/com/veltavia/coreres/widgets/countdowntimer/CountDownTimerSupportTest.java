/*
 * Drives CountDownTimerSupport on Robolectric's main looper, advancing its clock by hand and
 * recording each listener callback as text in events. The timer helper builds a timer with a
 * one-second interval and the recording listener. The advance helper idles the looper for the
 * given time so that ticks due by then run. The tests cover the tick sequence, finish, restart,
 * pause, resume, stop and reset.
 */
package com.veltavia.coreres.widgets.countdowntimer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The countdown behind the splash advert's skip button and the deactivation code's resend timer.
 * A plain Application: the shop's own start runs background work that moves the shared clock.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CountDownTimerSupportTest {
    /**
     * Shared by every timer in a test; it is cleared between phases so each assertion sees only
     * the newest callbacks.
     */
    private final List<String> events = new ArrayList<>();

    private CountDownTimerSupport timer(long total) {
        CountDownTimerSupport timer = new CountDownTimerSupport(total, 1000);
        timer.setOnCountDownTimerListener(new OnCountDownTimerListener() {
            @Override
            public void onTick(long millisUntilFinished) {
                events.add("tick " + millisUntilFinished);
            }

            @Override
            public void onFinish() {
                events.add("finish");
            }

            @Override
            public void onCancel() {
                events.add("cancel");
            }
        });
        return timer;
    }

    private static void advance(long millis) {
        // idleFor with zero still runs messages already due, which is how the first tick after
        // start shows up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void ticksEverySecondThenFinishesAndCanStartAgain() {
        CountDownTimerSupport timer = timer(3000);
        timer.start();
        // Only the start is checked here; the tick for the full total is already logged before any
        // time passes.
        advance(0);
        assertEquals(TimerState.START, timer.getTimerState());
        advance(3000);
        // Three seconds give ticks at 3000, 2000 and 1000 left, then finish at zero rather than a
        // tick 0.
        assertEquals(List.of("tick 3000", "tick 2000", "tick 1000", "finish"), events);
        assertEquals(TimerState.FINISH, timer.getTimerState());

        events.clear();
        // A finished timer can start again and begins from the full total.
        timer.start();
        advance(0);
        assertEquals(List.of("tick 3000"), events);
    }

    @Test
    public void pauseHoldsResumeGoesOnStopCancels() {
        CountDownTimerSupport timer = timer(4000);
        timer.start();
        advance(1000);
        timer.pause();
        assertEquals(TimerState.PAUSE, timer.getTimerState());
        // During five paused seconds no further ticks arrive, so after one second of running only
        // tick 4000 and tick 3000 are logged.
        advance(5000);
        assertEquals(List.of("tick 4000", "tick 3000"), events);

        timer.resume();
        // Resume goes on from 3000 left, so one more second gives tick 2000.
        advance(1000);
        assertEquals("tick 2000", events.get(events.size() - 1));

        timer.stop();
        advance(5000);
        assertEquals("cancel", events.get(events.size() - 1));
        // stop reports cancel but leaves the state FINISH rather than a state of its own.
        assertEquals(TimerState.FINISH, timer.getTimerState());

        // reset ends it without a callback
        events.clear();
        timer.start();
        advance(0);
        timer.reset();
        advance(5000);
        // Only the tick from start remains; five seconds later nothing more has fired.
        assertEquals(List.of("tick 4000"), events);
    }
}
