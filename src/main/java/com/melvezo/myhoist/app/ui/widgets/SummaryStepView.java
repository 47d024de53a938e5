package com.melvezo.myhoist.app.ui.widgets;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.FrameLayout;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * Toggles every step view's visibility once per second.
 */
public class SummaryStepView extends FrameLayout {

    private Handler mHandler;
    private List<View> steps;

    public SummaryStepView(Context context) {
        super(context);
        init();
    }

    /**
     * Visibility only alternates as expected if the initial states differ. One visible and one
     * gone swap each second; if all start visible, all flip together.
     */
    public SummaryStepView(Context context, List<View> stepViewList) {
        super(context);
        steps = stepViewList;
        init();
    }

    private void init() {
        for (View item : steps) {
            addView(item);
        }

        // The handler reaches this view only through a weak reference.
        mHandler = new WeakHandler(this);
        mHandler.sendEmptyMessage(0);
    }

    /**
     * Each message schedules a flip after 1 s and then a new message. The loop has no exit
     * condition here.
     */
    public void handleMessage(Message msg) {
        Runnable runable = new Runnable() {
            @Override
            public void run() {
                changeStepItem();
                mHandler.sendEmptyMessage(0);
            }
        };

        mHandler.postDelayed(runable, 1000);
    }

    private void changeStepItem() {
        for (View item : steps) {
            item.setVisibility((item.getVisibility() == VISIBLE) ? GONE : VISIBLE);
        }
    }

    /* package */
    static class WeakHandler extends Handler {
        private final WeakReference<SummaryStepView> mView;

        WeakHandler(SummaryStepView view) {
            mView = new WeakReference<>(view);
        }

        @Override
        public void handleMessage(Message msg) {
            SummaryStepView view = mView.get();
            // Once the view has been collected, messages are dropped and the cycle ends.
            if (view != null) {
                view.handleMessage(msg);
            }
        }
    }
}
