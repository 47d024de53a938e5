/*
 * Lets the user pick two logs with a pair of seek bars in the title row and passes them to a body
 * metrics view, next to a height row that opens a height picker. show copies and reverses the
 * given logs; the base class then builds the view, calling createContent and then
 * setDefaultTitleSize. Both seek bars index into the reversed list and are held so the left one
 * never passes the right one. Every accepted change, and each height choice, calls update, which
 * hands the two selected logs to the view. The first update waits for a posted runnable that runs
 * after layout, when both bars exist.
 */
package com.melvezo.myhoist.app.dialogs;

import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.melvezo.myhoist.app.R;
import com.melvezo.myhoist.app.managers.SettingsManager;
import com.melvezo.myhoist.app.model.Log;
import com.melvezo.myhoist.app.ui.widgets.BodyMetricsView;
import com.melvezo.myhoist.app.utils.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CompareDialog extends Dialog {
    /**
     * Reversed copy of the list given to show; it must be set before the base show builds the
     * view, because createContent reads it.
     */
    private List<Log> logs;
    private TextView heightValue;
    private SeekBar leftSeekBar;
    private SeekBar rightSeekBar;
    private BodyMetricsView bodyMetricsView;
    /**
     * Width of the right bar after layout, copied to the left bar so both bars match.
     */
    private int measuredSeekBarWidth;

    @Override
    protected View createContent(LayoutInflater inflater) {
        View content = inflater.inflate(R.layout.dialog_compare, rootView, false);

        View heightRow = content.findViewById(R.id.height);
        heightRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HeightDialog.HeightSelectedListener listener = new HeightDialog.HeightSelectedListener() {
                    @Override
                    public void onHeightSelected(int heightCm) {
                        // Refreshes the height label, then update sends the current pair of logs
                        // to the view again.
                        setHeightValue(heightCm);
                        update();
                    }
                };
                new HeightDialog().show(getActivity(), listener);
            }
        });

        heightValue = (TextView) heightRow.findViewById(R.id.height_value);
        // A stored height of zero or less is shown as not available.
        setHeightValue(SettingsManager.getInstance().getHeightCm());

        bodyMetricsView = (BodyMetricsView) content.findViewById(R.id.body_metrics_view);

        // The base class sets titleContainer before createContent runs, so the bars can be placed
        // beside the title.
        rightSeekBar = createSeekBar(inflater, titleContainer, false);
        leftSeekBar = createSeekBar(inflater, titleContainer, true);

        // Posted so it runs after the first layout pass, when the right bar has a measured width
        // and both bars exist for update.
        rightSeekBar.post(new Runnable() {
            @Override
            public void run() {
                update();

                measuredSeekBarWidth = rightSeekBar.getMeasuredWidth();
                // A width of 0 means no measurement came through, so the left bar falls back to
                // wrapping its content.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        measuredSeekBarWidth == 0 ? ViewGroup.LayoutParams.WRAP_CONTENT : measuredSeekBarWidth,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                leftSeekBar.setLayoutParams(layoutParams);
                leftSeekBar.invalidate();
            }
        });

        return content;
    }

    @Override
    protected void setDefaultTitleSize() {
        int height = (int) getResources().getDimension(R.dimen.dialog_title_height);

        int width;
        // On tablets the title spans the parent. On phones it is as wide as the body metrics view
        // measured with the screen size as an upper bound; this works because the base class calls
        // this method after createContent has assigned bodyMetricsView.
        if (isTablet) {
            width = ViewGroup.LayoutParams.MATCH_PARENT;
        } else {
            DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
            bodyMetricsView.measure(View.MeasureSpec.makeMeasureSpec(displayMetrics.widthPixels, View.MeasureSpec.AT_MOST),
                    View.MeasureSpec.makeMeasureSpec(displayMetrics.heightPixels, View.MeasureSpec.AT_MOST));
            width = bodyMetricsView.getMeasuredWidth();
        }

        setTitleSize(width, height);
    }

    private void setHeightValue(int heightCm) {
        if (heightCm > 0) {
            heightValue.setText(SettingsManager.getHeightWithUnit(heightCm));
        } else {
            heightValue.setText(R.string.n_a);
        }
    }

    private SeekBar createSeekBar(LayoutInflater inflater, RelativeLayout container, final boolean isLeft) {
        View seekBarView = inflater.inflate(R.layout.seek_bar, null);
        final TextView text = (TextView) seekBarView.findViewById(R.id.text);
        SeekBar bar = (SeekBar) seekBarView.findViewById(R.id.seek_bar);

        // With no logs, each bar has a max of 0 and its label shows the current time, since there
        // is no log date to show.
        if (logs.isEmpty()) {
            bar.setMax(0);
            bar.setProgress(0);
            text.setText(Utils.longToDateString(System.currentTimeMillis(), Utils.DATE_TIME_FORMAT));
        } else {
            // The left bar starts at the first log of the reversed list and the right bar at the
            // last; with 5 logs the max is 4, left starts at 0 and right at 4.
            int progress = isLeft ? 0 : logs.size() - 1;

            bar.setMax(logs.size() - 1);
            bar.setProgress(progress);

            long dateTime = logs.get(progress).dateTime;
            text.setText(Utils.longToDateString(dateTime, Utils.DATE_TIME_FORMAT));
        }

        // Max and progress are set above before this listener exists, so the initial values
        // neither fire it nor touch the other bar, which may not be created yet.
        bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Clamp example: with right at 3, dragging left to 4 resets it to 3 and returns.
                // That setProgress fires this listener again with 3, which passes the check and
                // updates the label and the view.
                if (isLeft) {
                    if (progress > rightSeekBar.getProgress()) {
                        seekBar.setProgress(rightSeekBar.getProgress());
                        return;
                    }
                } else {
                    if (progress < leftSeekBar.getProgress()) {
                        seekBar.setProgress(leftSeekBar.getProgress());
                        return;
                    }
                }

                // Reads the bar's current progress, which equals the argument once the clamp has
                // passed.
                long dateTime = logs.get(seekBar.getProgress()).dateTime;
                text.setText(Utils.longToDateString(dateTime, Utils.DATE_TIME_FORMAT));
                update();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        // The left bar sits to the left of the title; the right bar sits between the title and the
        // main button; both are centred vertically.
        if (isLeft) {
            params.addRule(RelativeLayout.LEFT_OF, R.id.title);
        } else {
            params.addRule(RelativeLayout.RIGHT_OF, R.id.title);
            params.addRule(RelativeLayout.LEFT_OF, R.id.main_btn);
        }

        params.addRule(RelativeLayout.CENTER_VERTICAL);

        container.addView(seekBarView, params);

        return bar;
    }

    private void update() {
        // Without logs the view is given no data.
        if (logs.isEmpty()) {
            return;
        }

        Log log1 = logs.get(leftSeekBar.getProgress());
        Log log2 = logs.get(rightSeekBar.getProgress());
        bodyMetricsView.setData(log1, log2);
    }

    @Override
    protected int getTitleRes() {
        return R.string.action_compare;
    }

    public void show(FragmentActivity activity, List<Log> logs) {
        // Works on a copy, so reversing does not change the caller's list.
        this.logs = new ArrayList<>(logs);
        Collections.reverse(this.logs);

        super.show(activity);
    }
}
