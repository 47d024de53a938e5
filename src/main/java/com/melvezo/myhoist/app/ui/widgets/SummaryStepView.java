package com.melvezo.myhoist.app.ui.widgets;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.FrameLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Toggles every step view's visibility once per second.
 */
public class SummaryStepView extends FrameLayout {

    private Handler mHandler;
    private List<View> steps = new ArrayList<>();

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
    }

    /**
     * The flips run while the view is attached: its posted steps hold the view, so they are
     * removed when it is detached and started again when it is attached.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        mHandler.sendEmptyMessage(0);
    }

    @Override
    protected void onDetachedFromWindow() {
        mHandler.removeCallbacksAndMessages(null);
        super.onDetachedFromWindow();
    }

    /**
     * Each message schedules a flip after 1 s and then a new message, until the view is detached.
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
