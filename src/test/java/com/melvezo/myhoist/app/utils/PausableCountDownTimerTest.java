/*
 * Checks that a PausableCountDownTimer paused after its time is up, but before its last callback
 * has run, still finishes once resumed. The main looper and the clock are moved by hand, and every
 * tick's remaining time and -1 for onFinish are recorded in calls.
 */
package com.melvezo.myhoist.app.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PausableCountDownTimerTest {
    private final List<Long> calls = new ArrayList<>();

    private PausableCountDownTimer start(long millis) {
        // A one-second countdown ticking each second, so its end is due after one step.
        return new PausableCountDownTimer(millis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                calls.add(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                calls.add(-1L);
            }
        }.start();
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void pausedWhenTheTimeIsUpFinishesOnResume() {
        PausableCountDownTimer timer = start(1000);
        // Idling for zero runs only what is due at start.
        idle(0);
        // the last tick is due but has not run yet
        ShadowSystemClock.advanceBy(Duration.ofMillis(1000));
        timer.pause();
        timer.resume();
        idle(10);
        // The last recorded call is onFinish, not a tick.
        assertEquals(-1L, (long) calls.get(calls.size() - 1));
    }
}
