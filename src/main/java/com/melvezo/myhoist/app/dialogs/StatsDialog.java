/*
 * Shows a chart of the current product's workout logs for one exercise, with a range selector that
 * redraws the chart for the chosen range. show stores the exercise id before the base dialog is
 * shown. createContent then loads the logs once and selects the first range.
 */
package com.melvezo.myhoist.app.dialogs;

import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.melvezo.myhoist.app.R;
import com.melvezo.myhoist.app.managers.SettingsManager;
import com.melvezo.myhoist.app.model.WorkoutLog;
import com.melvezo.myhoist.app.ui.widgets.ChartView;
import com.melvezo.myhoist.app.ui.widgets.RangesView;

import java.util.List;

/**
 * Period stats dialog.
 *
 */
public class StatsDialog extends Dialog {

    /**
     * Set by show before the content is created, and used only to query the logs.
     */
    private int exerciseId;

    private List<WorkoutLog> logs;
    private ChartView chartView;

    @Override
    protected int getTitleRes() {
        return R.string.stats;
    }

    @Override
    protected View createContent(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.dialog_stats, null);
        chartView = (ChartView) view.findViewById(R.id.chart);
        RangesView rangesView = (RangesView) view.findViewById(R.id.ranges);
        rangesView.setStyle(false);
        rangesView.setOnRangeSelectedListener(new RangesView.OnRangeSelectedListener() {

            @Override
            public void onRangeSelected(int range) {
                // Redraws from the logs field loaded below, so each range change reuses the same
                // list instead of querying again.
                chartView.update(logs, range);
            }
        });
        // Loaded after the listener is attached but before selectFirst, so any range callback that
        // selectFirst triggers already has the list.
        logs = WorkoutLog.getWorkoutLogListByParams(exerciseId, SettingsManager.getInstance().getCurrentProductId());
        rangesView.selectFirst();
        return view;
    }

    public void show(FragmentActivity activity, int exerciseId) {
        this.exerciseId = exerciseId;
        super.show(activity);
    }
}
