/*
 * Robolectric tests of the workout history screens: each test saves WorkoutLog rows at times
 * counted from today's midnight, opens the history from the drawer, and checks the days listed per
 * range tab, a day's sets and total, the share text and the CSV sent to mail. The weight unit is
 * saved in SettingsManager, so setup switches it to kilograms for the expected texts and teardown
 * puts pounds back for the tests that follow.
 */
package com.melvezo.myhoist.app.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.melvezo.myhoist.app.AppWithServer;
import com.melvezo.myhoist.app.R;
import com.melvezo.myhoist.app.activities.MainActivity;
import com.melvezo.myhoist.app.managers.SettingsManager;
import com.melvezo.myhoist.app.managers.SettingsManager.WeightUnit;
import com.melvezo.myhoist.app.managers.WorkoutManager;
import com.melvezo.myhoist.app.model.WorkoutLog;
import com.melvezo.myhoist.app.ui.widgets.RangesView;
import com.melvezo.myhoist.app.utils.Utils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Scanner;

public class WorkoutHistoryTest extends AppWithServer {
    private MainActivity activity;

    @Before
    public void catalogueInKg() throws Exception {
        downloadCatalogue();
        SettingsManager.getInstance().saveWeightUnit(WeightUnit.KGS);
    }

    @After
    public void backToLbs() {
        SettingsManager.getInstance().saveWeightUnit(WeightUnit.LBS);
    }

    /** Midnight of the day `back` days before today, plus `minutes`. */
    private static long day(int back, int minutes) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, -back);
        return Utils.getStartDayTime(c.getTimeInMillis()) + minutes * 60000L;
    }

    /**
     * Saves the row at once, so it is in the database before any screen that reads it is opened.
     */
    private static WorkoutLog log(long time, int exerciseId, int productId, float kg, int reps, String comment) {
        WorkoutLog log = new WorkoutLog();
        log.time = time;
        log.exerciseId = exerciseId;
        log.productId = productId;
        log.weightKgs = kg;
        log.reps = reps;
        log.comment = comment;
        log.save();
        return log;
    }

    private static String dayText(long time) {
        return Utils.longToDateString(time, Utils.DATE_DAY_FORMAT);
    }

    private Fragment openHistory() throws Exception {
        activity = openFromDrawer(R.id.tvWorkoutsHistory);
        return top();
    }

    /** MainActivity started, then the drawer's item clicked. */
    static MainActivity openFromDrawer(int item) throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(item).performClick();
        waitUntil(() -> true);
        return activity;
    }

    private Fragment top() {
        return top(activity);
    }

    /** The screen on top: the last BaseFragment shown. */
    static Fragment top(MainActivity activity) {
        List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            if (fragments.get(i) instanceof BaseFragment && !fragments.get(i).isHidden()) return fragments.get(i);
        }
        return null;
    }

    /**
     * The RangesView is the first child of options_container; selecting a tab reloads the list
     * before its rows are read. The range test shows tab 0 reaching back seven days and tab 3
     * fifty-six.
     */
    private List<String> days(Fragment history, int tab) {
        ((RangesView) ((ViewGroup) history.getView().findViewById(R.id.options_container)).getChildAt(0)).select(tab);
        return rows(history.getView().findViewById(R.id.list));
    }

    /** The day's sets once loaded. */
    private ListView detail() throws Exception {
        // Waits both for the fragment and for its adapter, because the fragment is on top before
        // its sets have loaded.
        waitUntil(() -> top() instanceof WorkoutHistoryDetailFragment
                && ((ListView) top().getView().findViewById(R.id.history_lv)).getAdapter() != null);
        return top().getView().findViewById(R.id.history_lv);
    }

    /**
     * Buttons are matched by their text against the string resource; if none matches, the
     * AssertionError carries the expected text.
     */
    static View toolbarButton(Fragment fragment, int text) {
        ViewGroup buttons = fragment.getView().findViewById(R.id.toolbar_buttons);
        for (int i = 0; i < buttons.getChildCount(); i++) {
            if (((TextView) buttons.getChildAt(i)).getText().toString().equals(fragment.getString(text))) return buttons.getChildAt(i);
        }
        throw new AssertionError(fragment.getString(text));
    }

    @Test
    public void historyListsTheDaysAndExportsADayAsCsvToMail() throws Exception {
        // Sets of 20 × 10, 25 × 8 and 10 × 12 make the 520.0 kg total; the set three days back is
        // another day in the range.
        log(day(0, 600), 101, 1, 20, 10, "warm up");
        log(day(0, 610), 101, 1, 25, 8, null);
        log(day(0, 620), 103, 2, 10, 12, null);
        log(day(3, 600), 106, 1, 30, 10, null);
        Fragment history = openHistory();
        assertTrue(history instanceof WorkoutHistoryFragment);
        assertEquals(Arrays.asList(dayText(day(0, 0)), dayText(day(3, 0))), days(history, 0));

        ListView days = history.getView().findViewById(R.id.list);
        days.performItemClick(days.getAdapter().getView(0, null, days), 0, 0);
        // A set with no comment keeps the space after "reps".
        assertEquals(Arrays.asList("Chest Press Model Atlas 200", "1. 20.0 kg × 10 reps warm up", "2. 25.0 kg × 8 reps ",
                "Biceps Curl Model Titan 500", "1. 10.0 kg × 12 reps ", "Total lifted weight: 520.0 kg"), rows(detail()));

        // the host's clock (DateUtils.isToday reads Robolectric's) set to today
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
        // Share opens a dialog fragment found by its tag, not by top(), which skips anything that
        // is not a BaseFragment.
        toolbarButton(top(), R.string.action_share).performClick();
        waitUntil(() -> true);
        Fragment share = activity.getSupportFragmentManager().findFragmentByTag("1");
        assertEquals("Today I lifted 520.0 kg in total on my Titan 500 and Atlas 200.",
                ((TextView) share.getView().findViewById(R.id.share_text)).getText().toString());
        share.getView().findViewById(R.id.csv).performClick();

        Intent mail = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("My workout history", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        Uri csv = mail.getParcelableExtra(Intent.EXTRA_STREAM);
        assertTrue(csv.toString().startsWith("content://com.melvezo.myhoist.app.provider/"));
        // The "\\A" delimiter makes the Scanner read the whole stream as one token.
        String content = new Scanner(activity.getContentResolver().openInputStream(csv), "UTF-8").useDelimiter("\\A").next();
        // A set with no note has four fields and no empty fifth one.
        assertEquals("\"" + Utils.DATE_TIME_FORMAT.format(day(0, 0)) + "\"\n"
                + "\"Chest Press Model Atlas 200\";\"Set\";\"Weight (kg)\";\"Reps\";\"Notes\"\n"
                + "\" \";\"1\";\"20.0\";\"10\";\"warm up\"\n"
                + "\" \";\"2\";\"25.0\";\"8\"\n"
                + "\"Biceps Curl Model Titan 500\";\"Set\";\"Weight (kg)\";\"Reps\";\"Notes\"\n"
                + "\" \";\"1\";\"10.0\";\"12\"\n", content);
    }

    @Test
    public void rangeReachesBackItsNumberOfDaysAndAListedDayIsNeverInTheFuture() throws Exception {
        // The logs sit tomorrow and 7, 8, 56 and 57 days back, just inside and just outside two
        // ranges: tab 0 keeps day 7 and drops day 8, tab 3 keeps day 56 and drops day 57, and
        // neither lists tomorrow.
        log(day(-1, 600), 101, 1, 20, 10, null);
        for (int back : new int[]{7, 8, 56, 57}) {
            log(day(back, 600), 101, 1, 20, 10, null);
        }
        Fragment history = openHistory();

        assertEquals(Arrays.asList(dayText(day(7, 0))), days(history, 0));
        assertEquals(Arrays.asList(dayText(day(7, 0)), dayText(day(8, 0)), dayText(day(56, 0))), days(history, 3));
        // the row's text has no year: tomorrow's date read back is last year's
        Calendar lastYear = Calendar.getInstance();
        lastYear.setTimeInMillis(day(-1, 0));
        lastYear.add(Calendar.YEAR, -1);
        assertEquals(lastYear.getTimeInMillis(), Utils.formatDateToMillis(dayText(day(-1, 0))));
    }

    @Test
    public void totalLiftedWeightInKgAndLbs() {
        // 20 × 10 + 25 × 8 = 400 kg; time 0 is used because only the weights count here.
        List<WorkoutLog> logs = Arrays.asList(log(0, 101, 1, 20, 10, null), log(0, 101, 1, 25, 8, null));
        assertEquals("400.0 kg", WorkoutManager.calcTotalLiftedWeight(logs));
        // The new unit is read on the next call, with the same logs; teardown restores pounds
        // anyway.
        SettingsManager.getInstance().saveWeightUnit(WeightUnit.LBS);
        // 44.1 lbs x 10 + 55.1 lbs x 8
        assertEquals("881.8 lbs", WorkoutManager.calcTotalLiftedWeight(logs));
    }

    @Test
    public void aDayWithNoSets() throws Exception {
        // Ten days back lies outside the first tab's seven days, so the list shows its empty view.
        log(day(10, 600), 101, 1, 20, 10, null);
        Fragment history = openHistory();
        ListView days = history.getView().findViewById(R.id.list);
        assertEquals(0, days.getAdapter().getCount());
        assertEquals("No workouts in this range", ((TextView) days.getEmptyView()).getText().toString());

        // A day with no sets still gets a total row, of zero.
        activity.addFragment(WorkoutHistoryDetailFragment.newInstance(day(0, 0)));
        assertEquals(Arrays.asList("Total lifted weight: 0.0 kg"), rows(detail()));

        // a day shared and left before its load has ended
        activity.addFragment(WorkoutHistoryDetailFragment.newInstance(day(10, 0)));
        activity.getSupportFragmentManager().executePendingTransactions();
        toolbarButton(top(), R.string.action_share).performClick();
        // Going back while the share still loads the day; the sleep and the wait let that work
        // end, and the test passes as long as nothing throws.
        activity.onBackBtnClick();
        activity.getSupportFragmentManager().executePendingTransactions();
        Thread.sleep(500);
        waitUntil(() -> true);
    }
}
