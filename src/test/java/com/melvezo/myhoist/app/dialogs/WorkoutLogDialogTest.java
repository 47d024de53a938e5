/*
 * Robolectric tests of the workout log dialog for Chest Press (exercise 101) on product 1,
 * covering adding, editing, per-date and all-dates listing, deleting, unit switching, input checks
 * and recreation of the activity. The package-visible static helpers details, click and dialog are
 * shared with the other dialog tests. Dialogs are looked up by fragment tag: "1" for the dialog
 * opened from the details screen, "2" for one opened on top of it. Each helper idles the main
 * looper after acting, so posted transactions and view updates have run before the next assertion.
 */
package com.melvezo.myhoist.app.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.daimajia.swipe.SwipeLayout;
import com.melvezo.myhoist.app.AppWithServer;
import com.melvezo.myhoist.app.R;
import com.melvezo.myhoist.app.activities.MainActivity;
import com.melvezo.myhoist.app.fragments.ExerciseDetailsFragment;
import com.melvezo.myhoist.app.managers.SettingsManager;
import com.melvezo.myhoist.app.model.Exercise;
import com.melvezo.myhoist.app.model.WorkoutLog;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;
import java.util.List;

public class WorkoutLogDialogTest extends AppWithServer {

    /** The exercise's details shown in MainActivity, weights in kg. */
    static ExerciseDetailsFragment details(int exerciseId) {
        // The unit is forced to kg so the expected texts hold whatever unit an earlier test saved.
        SettingsManager.getInstance().saveWeightUnit(SettingsManager.WeightUnit.KGS);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ExerciseDetailsFragment fragment = ExerciseDetailsFragment.newInstance(Exercise.getExerciseById(exerciseId));
        activity.addFragment(fragment);
        // Runs the posted fragment transaction, so the returned fragment already has its view.
        shadowOf(Looper.getMainLooper()).idle();
        return fragment;
    }

    /** Clicks the view showing the text under root, then runs what it posted. */
    static void click(View root, String text) {
        View view = find(root, text);
        // The assertion message is the text sought, so a failure names the missing label.
        assertTrue(text, view != null);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Fragment dialog(FragmentActivity activity, String tag) {
        // Returns null when no fragment holds that tag.
        return activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /** The log dialog from the details of Chest Press. */
    private static WorkoutLogDialog openLog() {
        ExerciseDetailsFragment details = details(101);
        click(details.getView(), "Log");
        return (WorkoutLogDialog) dialog(details.getActivity(), "1");
    }

    private static void add(WorkoutLogDialog dialog, String weight, String reps) {
        // The same button adds a set or, in edit mode, overwrites the tapped one.
        dialog.weight.setText(weight);
        dialog.reps.setText(reps);
        dialog.addLogBtn.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void switchUnits(WorkoutLogDialog dialog, String unit) {
        dialog.switchUnits.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The units switch opens a settings dialog under tag "2"; the chosen unit is tapped and
        // then confirmed with its main button.
        View settings = dialog(dialog.getActivity(), "2").getView();
        click(settings, unit);
        settings.findViewById(R.id.main_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void setsAddedEditedListedPerDateAndDeletedInKgAndLbs() throws Exception {
        downloadCatalogue();
        WorkoutLogDialog dialog = openLog();
        assertEquals("(Model Atlas 200) Chest Press", dialog.exerciseName.getText().toString());
        assertEquals("Weight (kg)", dialog.weightTitle.getText().toString());

        dialog.comment.setText("easy");
        add(dialog, "50.0", "10");
        assertEquals(Arrays.asList("1. 50.0 kg × 10 reps easy"), rows(dialog.logList));

        // edit mode: a tapped set is loaded and the button overwrites it
        click(dialog.getView(), "Edit");
        // In edit mode, tapping a row loads that set into the fields and turns the button into
        // Update.
        dialog.logList.performItemClick(null, 0, 0);
        assertEquals("50.0", dialog.weight.getText().toString());
        assertEquals("Update", dialog.addLogBtn.getText().toString());
        add(dialog, "52.5", "12");
        assertEquals("Add", dialog.addLogBtn.getText().toString());
        // Pressing Edit again leaves edit mode; the list still holds one row, so the set was
        // replaced, not added.
        click(dialog.getView(), "Edit");
        assertEquals(Arrays.asList("1. 52.5 kg × 12 reps easy"), rows(dialog.logList));

        // the units switch: the list and the last set in lbs
        switchUnits(dialog, "lbs");
        assertEquals("Weight (lbs)", dialog.weightTitle.getText().toString());
        // 52.5 kg × 2.2046 ≈ 115.74, shown as 115.7 lbs.
        assertEquals(Arrays.asList("1. 115.7 lbs × 12 reps easy"), rows(dialog.logList));
        // Fills the fields from the last set, converted into the unit now selected.
        dialog.loadLastSet.performClick();
        assertEquals("115.7", dialog.weight.getText().toString());
        assertEquals("12", dialog.reps.getText().toString());

        // a set on the day before, after today's was tapped in edit mode
        click(dialog.getView(), "Edit");
        dialog.logList.performItemClick(null, 0, 0);
        // Moving to the previous day shows that day's sets, of which there are none yet.
        dialog.datePicker.findViewById(R.id.previous_day_btn).performClick();
        assertEquals(0, dialog.logList.getAdapter().getCount());
        add(dialog, "100.0", "8");
        // The row ends with a space where the comment goes, here empty.
        assertEquals(Arrays.asList("1. 100.0 lbs × 8 reps "), rows(dialog.logList));
        click(dialog.getView(), "Edit");

        click(dialog.getView(), "Menu");
        WorkoutLogAllDatesDialog allDates = (WorkoutLogAllDatesDialog) dialog(dialog.getActivity(), "2");
        // One entry for each date with sets: the day before and today.
        assertEquals(2, allDates.dateList.getAdapter().getCount());
        assertEquals(Arrays.asList("1. 100.0 lbs × 8 reps "), rows(allDates.logListView));
        // The second date is today, whose set is still the edited one.
        allDates.dateList.performItemClick(null, 1, 1);
        assertEquals(Arrays.asList("1. 115.7 lbs × 12 reps easy"), rows(allDates.logListView));
        allDates.getView().findViewById(R.id.main_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // deleting by swiping the row open and tapping the revealed area
        View row = dialog.logList.getAdapter().getView(0, null, dialog.logList);
        assertTrue(((SwipeLayout) row.findViewById(R.id.swipe_layout)).isSwipeEnabled());
        row.findViewById(R.id.bottom_wrapper).performClick();
        assertEquals(0, dialog.logList.getAdapter().getCount());
        List<WorkoutLog> stored = WorkoutLog.getWorkoutLogListByParams(101, 1);
        assertEquals(1, stored.size());
        // Only today's edited set remains stored, still 52.5 kg.
        assertEquals(52.5f, stored.get(0).weightKgs, 0.001f);

        click(dialog.getView(), "Share");
        // The share text uses the remaining set, 12 reps, with its weight in the selected lbs.
        assertEquals("I just did Chest Press on my Model Atlas 200: 12 reps at 115.7 lbs.",
                ((ShareToSocialsDialog) dialog(dialog.getActivity(), "2")).text.getText().toString());
    }

    @Test
    public void datePickerStaysOpenWhenTheActivityIsRecreated() throws Exception {
        downloadCatalogue();
        WorkoutLogDialog dialog = openLog();
        dialog.datePicker.findViewById(R.id.current_date_tv).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The date dialog must come back under tag "2" in the recreated activity, still showing
        // only the date, with the time picker gone.
        FragmentActivity again = recreate(dialog.getActivity());
        assertTrue(dialog(again, "2") instanceof DateTimeDialog);
        assertEquals(View.GONE, dialog(again, "2").getView().findViewById(R.id.time_picker).getVisibility());
    }

    @Test
    public void emptyWeightOrRepsRefusedWithTheMessage() throws Exception {
        downloadCatalogue();
        WorkoutLogDialog dialog = openLog();
        // An empty weight and reps made only of a space are both refused.
        for (String[] fields : new String[][]{{"", "10"}, {"40.0", " "}}) {
            add(dialog, fields[0], fields[1]);
            // The alert is found under its class name as the tag.
            AlertDialog alert = (AlertDialog) dialog(dialog.getActivity(), AlertDialog.class.getName());
            assertEquals("Enter the weight and the reps.", ((TextView) alert.getView().findViewById(R.id.message)).getText().toString());
            alert.dismiss();
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Neither refused attempt saved a set.
        assertEquals(0, WorkoutLog.getAll().size());
    }

    @Test
    public void weightConvertedBetweenUnitsWhenStoredAndShown() throws Exception {
        downloadCatalogue();
        WorkoutLogDialog dialog = openLog();
        dialog.weight.setText("50.0");
        switchUnits(dialog, "lbs");
        // The typed weight is converted along with the unit: 50 × 2.2046 ≈ 110.23, shown as 110.2.
        assertEquals("110.2", dialog.weight.getText().toString());
        add(dialog, "100.0", "5");
        // 100 lbs is stored in kg: 100 / 2.2046 ≈ 45.36.
        assertEquals(45.36f, WorkoutLog.getAll().get(0).weightKgs, 0.01f);

        dialog.weight.setText("110.2");
        switchUnits(dialog, "kg");
        // 110.2 / 2.2046 ≈ 49.99, shown as 50.0, while the stored 45.36 kg is listed as 45.4.
        assertEquals("50.0", dialog.weight.getText().toString());
        assertEquals(Arrays.asList("1. 45.4 kg × 5 reps "), rows(dialog.logList));
    }

    @Test
    public void setsOfAnotherProductOrExerciseNotListed() throws Exception {
        downloadCatalogue();
        // Three sets saved today: only {101, 1} belongs to this dialog, {101, 2} is another
        // product and {103, 1} another exercise.
        for (int[] set : new int[][]{{101, 1, 10}, {101, 2, 20}, {103, 1, 30}}) {
            WorkoutLog log = new WorkoutLog();
            log.exerciseId = set[0];
            log.productId = set[1];
            log.reps = set[2];
            log.weightKgs = 40;
            log.time = System.currentTimeMillis();
            log.save();
        }
        WorkoutLogDialog dialog = openLog();
        assertEquals(Arrays.asList("1. 40.0 kg × 10 reps "), rows(dialog.logList));
        click(dialog.getView(), "Menu");
        WorkoutLogAllDatesDialog allDates = (WorkoutLogAllDatesDialog) dialog(dialog.getActivity(), "2");
        // A single date, so the other product's and exercise's sets add no date either.
        assertEquals(1, allDates.dateList.getAdapter().getCount());
        assertEquals(Arrays.asList("1. 40.0 kg × 10 reps "), rows(allDates.logListView));
    }
}
