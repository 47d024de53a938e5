package com.melvezo.myhoist.app.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * Count down timer that can be paused and resumed. Ticks every countDownInterval milliseconds
 * with the time left, and calls onFinish when no time is left.
 */
public abstract class PausableCountDownTimer {

    private final long mMillisInFuture;
    private final long mCountdownInterval;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    /** time left when paused (1 ms at least, so a timer paused when its time is up finishes on resume) */
    private long mMillisRemaining;
    private long mStopTimeInFuture;
    private boolean mRunning;

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            long millisLeft = mStopTimeInFuture - SystemClock.elapsedRealtime();
            if (millisLeft <= 0) {
                mRunning = false;
                mMillisRemaining = 0;
                onFinish();
                return;
            }
            onTick(millisLeft);
            mHandler.postDelayed(this, Math.min(millisLeft, mCountdownInterval));
        }
    };

    public PausableCountDownTimer(long millisInFuture, long countDownInterval) {
        mMillisInFuture = millisInFuture;
        mCountdownInterval = countDownInterval;
    }

    public abstract void onTick(long millisUntilFinished);

    public abstract void onFinish();

    public synchronized PausableCountDownTimer start() {
        mMillisRemaining = mMillisInFuture;
        resume();
        return this;
    }

    public synchronized void pause() {
        if (!mRunning) {
            return;
        }
        mHandler.removeCallbacks(mTick);
        mMillisRemaining = Math.max(1, mStopTimeInFuture - SystemClock.elapsedRealtime());
        mRunning = false;
    }

    public synchronized void resume() {
        if (mRunning || mMillisRemaining <= 0) {
            return;
        }
        mRunning = true;
        mStopTimeInFuture = SystemClock.elapsedRealtime() + mMillisRemaining;
        mHandler.post(mTick);
    }

    public synchronized void cancel() {
        mHandler.removeCallbacks(mTick);
        mRunning = false;
        mMillisRemaining = 0;
    }
}
