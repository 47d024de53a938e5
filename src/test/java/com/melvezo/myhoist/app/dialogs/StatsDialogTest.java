/*
 * Robolectric tests of the stats dialog opened from an exercise's details, whose chart has a
 * series for the day's average weight and one for the day's max reps over the selected range.
 * log() saves a WorkoutLog dated a whole number of days back, and chart() reads the chart view's
 * private dataset by reflection, rendering each series as its title followed by x/y points. The
 * last test calls WorkoutLog's averaging and max-reps helpers directly, including the lbs
 * conversion and an empty day.
 */
package com.melvezo.myhoist.app.dialogs;

import static com.melvezo.myhoist.app.dialogs.WorkoutLogDialogTest.click;
import static com.melvezo.myhoist.app.dialogs.WorkoutLogDialogTest.details;
import static com.melvezo.myhoist.app.dialogs.WorkoutLogDialogTest.dialog;
import static org.junit.Assert.assertEquals;

import android.view.View;

import com.melvezo.myhoist.app.AppWithServer;
import com.melvezo.myhoist.app.R;
import com.melvezo.myhoist.app.fragments.ExerciseDetailsFragment;
import com.melvezo.myhoist.app.managers.SettingsManager;
import com.melvezo.myhoist.app.model.WorkoutLog;
import com.melvezo.myhoist.app.ui.widgets.RangesView;

import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

public class StatsDialogTest extends AppWithServer {
    /**
     * Milliseconds in one day.
     */
    private static final long DAY = 86400000L;

    private static WorkoutLog log(int exerciseId, int productId, long daysAgo, float kgs, int reps) {
        WorkoutLog log = new WorkoutLog();
        log.exerciseId = exerciseId;
        log.productId = productId;
        // The time is counted back from now, so daysAgo 0 falls on today and daysAgo 10 falls ten
        // days earlier at the same time of day.
        log.time = System.currentTimeMillis() - daysAgo * DAY;
        log.weightKgs = kgs;
        log.reps = reps;
        log.save();
        return log;
    }

    /** The points of each series the stats chart holds, as x:y. */
    private static List<String> chart(View stats) {
        // The chart view keeps its dataset in a private field named "dataset", so it is read by
        // reflection.
        XYMultipleSeriesDataset dataset = ReflectionHelpers.getField(stats.findViewById(R.id.chart), "dataset");
        List<String> series = new ArrayList<>();
        for (int i = 0; i < dataset.getSeriesCount(); i++) {
            XYSeries points = dataset.getSeriesAt(i);
            StringBuilder text = new StringBuilder(points.getTitle() + ":");
            for (int j = 0; j < points.getItemCount(); j++) {
                // x is truncated to an int; for example, the point (6.0, 50.0) is rendered as
                // "6/50.0".
                text.append(" ").append((int) points.getX(j)).append("/").append(points.getY(j));
            }
            series.add(text.toString());
        }
        return series;
    }

    private static View openStats(ExerciseDetailsFragment details) {
        click(details.getView(), "Stats");
        return dialog(details.getActivity(), "1").getView();
    }

    @Test
    public void statsChartTheDaysAverageWeightAndMaxRepsOverTheRange() throws Exception {
        downloadCatalogue();
        log(101, 1, 0, 40, 10);
        log(101, 1, 0, 60, 12);
        log(101, 1, 10, 30, 8);
        log(101, 2, 1, 90, 20);
        log(103, 1, 1, 90, 20);
        WorkoutLog lastYear = log(101, 1, 0, 70, 30);
        Calendar date = Calendar.getInstance();
        date.add(Calendar.YEAR, -1);
        date.add(Calendar.DAY_OF_MONTH, -2);
        lastYear.time = date.getTimeInMillis();
        lastYear.save();
        View stats = openStats(details(101));
        // Only today's two sets of exercise 101 on product 1 are charted: average (40 + 60) / 2 =
        // 50 and max reps 12. The other product's set, exercise 103's set, the ten-day-old set and
        // the year-old set are all left out of this range.
        assertEquals(Arrays.asList("Average weight: 6/50.0", "Max reps: 6/12.0"), chart(stats));

        ((RangesView) stats.findViewById(R.id.ranges)).select(1);
        assertEquals(Arrays.asList("Average weight: 3/30.0 13/50.0", "Max reps: 3/8.0 13/12.0"), chart(stats));
    }

    @Test
    public void aRangeWithNoSetsChartsOnlyThePlaceholder() throws Exception {
        downloadCatalogue();
        log(101, 1, 20, 40, 10);
        View stats = openStats(details(101));
        // A set twenty days old falls outside the default range, so both series are empty and an
        // untitled third series holds the single point 0/0.0.
        assertEquals(Arrays.asList("Average weight:", "Max reps:", ": 0/0.0"), chart(stats));
    }

    @Test
    public void aDaysAverageWeightIsOfTheRoundedWeightsInTheUnit() {
        List<WorkoutLog> day = Arrays.asList(log(101, 1, 0, 40, 10), log(101, 1, 0, 60.5f, 7));
        // The unit is switched after the sets are saved, so their weights are stored in kg and
        // converted only when averaged.
        SettingsManager.getInstance().saveWeightUnit(SettingsManager.WeightUnit.LBS);
        // 88.2 and 133.4 lbs
        assertEquals(110.8f, WorkoutLog.getAverageWeight(day), 0f);
        assertEquals(10, WorkoutLog.getMaxReps(day));
        // An empty day gives 0 max reps rather than failing.
        assertEquals(0, WorkoutLog.getMaxReps(new ArrayList<>()));
    }
}
