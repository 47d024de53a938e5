/*
 * Progress bar that animates toward a target, raising progress by 2 every 160 ms on a handler
 * until it reaches or passes the target. It only counts up, so a target at or below the current
 * progress stops at once. Example: from 0 to 10 the first step runs at once and the bar shows 10
 * after 640 ms, while an odd target such as 5 ends at 6.
 */
package com.melvezo.myhoist.app.ui.widgets;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;

import com.daimajia.numberprogressbar.NumberProgressBar;

public class SmoothlyNumberProgressBar extends NumberProgressBar {

    private Handler mHandler;
    /**
     * The target each step compares against.
     */
    private int mCurrentMaxProgress;

    public SmoothlyNumberProgressBar(Context context) {
        super(context);
        init();
    }

    public SmoothlyNumberProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SmoothlyNumberProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (mCurrentMaxProgress > getProgress()) {
                    setProgress(getProgress() + 2);
                    // Any message triggers the next step, so an empty one is enough.
                    mHandler.sendMessageDelayed(new Message(), 160);
                }
                return false;
            }
        });
    }

    public void setProgressSmoothly(int progress) {
        mCurrentMaxProgress = progress;
        // A running chain is dropped, so one chain steps towards the new target. The message code
        // is not read; any message starts a step.
        mHandler.removeCallbacksAndMessages(null);
        mHandler.sendEmptyMessage(1);
    }

    public void clear() {
        // Stops the stepping; progress stays where it is.
        mHandler.removeCallbacksAndMessages(null);
    }
}
