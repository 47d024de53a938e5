/*
 * Tests of the weight and body-metrics screen. They add logs through the add dialog and its nested
 * date, notes and metrics dialogs, then list and reopen the logs, switch units, chart and tabulate
 * 7, 14 and 30 day ranges, compare two logs with BMI, export CSV and delete. First-level dialogs
 * have the tag "1" and nested ones "2". Each lookup first idles the main looper so shown dialogs
 * and posted updates are in place. Other tests save logs straight to the database to check the
 * table's minimum, maximum and average, and check that lengths are kept in inches and that BMI
 * comes from weight and height.
 */
package com.melvezo.myhoist.app.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.melvezo.myhoist.app.AppWithServer;
import com.melvezo.myhoist.app.R;
import com.melvezo.myhoist.app.activities.MainActivity;
import com.melvezo.myhoist.app.dialogs.AlertDialog;
import com.melvezo.myhoist.app.managers.SettingsManager;
import com.melvezo.myhoist.app.managers.SettingsManager.LengthUnit;
import com.melvezo.myhoist.app.managers.SettingsManager.WeightUnit;
import com.melvezo.myhoist.app.model.BodyMetrics.Type;
import com.melvezo.myhoist.app.model.Log;
import com.melvezo.myhoist.app.ui.widgets.BodyMetricsView;
import com.melvezo.myhoist.app.ui.widgets.ChartView;
import com.melvezo.myhoist.app.ui.widgets.RangesView;
import com.melvezo.myhoist.app.utils.Utils;

import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Calendar;

public class WeightBodyMetricsTest extends AppWithServer {
    private final SettingsManager settings = SettingsManager.getInstance();
    private MainActivity activity;
    private WeightBodyMetricsFragment screen;

    private View dialog(String tag) {
        // Idling the main looper runs the pending fragment transactions, so a dialog just shown
        // can be found by its tag.
        shadowOf(Looper.getMainLooper()).idle();
        return ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag)).getView();
    }

    private static View child(View parent, int id, int index) {
        // An id of 0 means the child is taken from the parent itself rather than from a view found
        // inside it.
        return ((ViewGroup) (id == 0 ? parent : parent.findViewById(id))).getChildAt(index);
    }

    private void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void ok(String tag) {
        click(dialog(tag).findViewById(R.id.main_btn));
    }

    /** A body metrics view's value field. */
    private static TextView metric(View body, int index) {
        // Each metric row's value field is its child at index 1. The row index is the Type
        // ordinal, and the tests also use index 10 for weight and 11 for BMI.
        return (TextView) child(child(body, 0, index), 0, 1);
    }

    private void pick(String tag, int position) {
        ((ListView) child(dialog(tag), 0, 1)).performItemClick(null, position, 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The units are saved before the activity is built, so the screen opens in them.
     */
    private void open(WeightUnit unit) throws Exception {
        downloadCatalogue();
        settings.saveWeightUnit(unit);
        settings.saveLengthUnit(LengthUnit.INCH);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(activity.findViewById(R.id.tvWeightBodyMetrics));
        screen = (WeightBodyMetricsFragment) activity.getSupportFragmentManager().findFragmentByTag(WeightBodyMetricsFragment.class.getName());
    }

    /**
     * Opens the add dialog "1", then in nested dialogs "2" sets the date, the notes and the tag at
     * index daysAgo, and the chest and body fat. Finally it types the weight and presses the first
     * button of the add dialog.
     */
    private void addLog(int daysAgo, String weight, String notes, String chest) {
        click(screen.firstMenuContainer.get(0));
        View add = dialog("1");
        click(add.findViewById(R.id.date_time));
        Calendar day = Calendar.getInstance();
        // A negative day count moves the date back by daysAgo days.
        day.add(Calendar.DAY_OF_MONTH, -daysAgo);
        ((DatePicker) dialog("2").findViewById(R.id.date_picker)).updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        ok("2");
        click(add.findViewById(R.id.notes_tags_value));
        ((TextView) dialog("2").findViewById(R.id.notes)).setText(notes);
        ((ListView) dialog("2").findViewById(R.id.tags)).setItemChecked(daysAgo, true);
        ok("2");
        click(add.findViewById(R.id.count_body_metrics));
        metric(dialog("2").findViewById(R.id.body_metrics_view), Type.CHEST.ordinal()).setText(chest);
        metric(dialog("2").findViewById(R.id.body_metrics_view), Type.BODY_FAT.ordinal()).setText("20");
        ok("2");
        ((TextView) add.findViewById(R.id.weight_value)).setText(weight);
        click(child(add, R.id.buttons_container, 0));
    }

    private XYMultipleSeriesDataset chart() throws Exception {
        // ChartView's dataset field is private, so it is read by reflection.
        Field dataset = ChartView.class.getDeclaredField("dataset");
        dataset.setAccessible(true);
        return (XYMultipleSeriesDataset) dataset.get(screen.secondView.findViewById(R.id.chart));
    }

    private RangesView ranges() {
        return (RangesView) child(screen.getView(), R.id.options_container, 1);
    }

    /** The table's row: its 7, 14 and 30 days cells. */
    private String row(int id) {
        View row = screen.secondView.findViewById(id);
        return text(child(row, 0, 1), 0) + "|" + text(child(row, 0, 2), 0) + "|" + text(child(row, 0, 3), 0);
    }

    @Test
    public void logsAddedListedViewedConvertedGraphedComparedExportedDeleted() throws Exception {
        // A height of 0 leaves BMI unknown, as bmiComesFromWeightAndHeight shows with "N/A".
        settings.saveHeightCm(0);
        open(WeightUnit.LBS);
        settings.saveTargetWeight(165.3f);
        ListView list = screen.firstView.findViewById(R.id.logs);

        click(screen.firstMenuContainer.get(0));
        // Saving with no weight shows an error alert. Its first button dismisses it, and ok then
        // closes the add dialog.
        click(child(dialog("1"), R.id.buttons_container, 0));
        assertEquals(activity.getString(R.string.error_empty_weight), text(dialog(AlertDialog.class.getName()), R.id.message));
        click(child(dialog(AlertDialog.class.getName()), R.id.buttons_container, 0));
        ok("1");

        addLog(3, "176.4", "after run", "40.0");
        addLog(0, "165.3", "", "38.0");
        assertEquals(2, list.getAdapter().getCount());
        View older = list.getAdapter().getView(1, null, list);
        // The older log shows its weight, 2 for the two metrics entered (chest and body fat), its
        // notes, and one tag.
        assertEquals("176.4 2 after run (1)", text(older, R.id.weight) + " " + text(older, R.id.body_metrics) + " "
                + text(older, R.id.notes) + " " + text(older, R.id.tags_count));
        list.performItemClick(older, 1, 1);
        assertEquals("176.4", text(dialog("1"), R.id.weight_value));
        ok("1");

        // kg and cm; the target's field is rescaled from lbs
        click(screen.firstMenuContainer.get(1));
        // Index 1 in each unit container is kg and cm. The lbs values convert as 165.3 × 0.4536 ≈
        // 75.0 and 176.4 × 0.4536 ≈ 80.0.
        click(child(dialog("1"), R.id.weight_units_container, 1));
        click(child(dialog("1"), R.id.length_units_container, 1));
        assertEquals("75.0", text(dialog("1"), R.id.target_weight));
        ok("1");
        assertEquals("80.0", text(list.getAdapter().getView(1, null, list), R.id.weight));

        click(screen.getView().findViewById(R.id.second_tab));
        ranges().select(1);
        XYSeries average = chart().getSeriesAt(0);
        assertEquals("10.0=80.0 13.0=75.0", average.getX(0) + "=" + average.getY(0) + " " + average.getX(1) + "=" + average.getY(1));
        assertEquals(75.0, chart().getSeriesAt(3).getY(13), 0.01);
        // Both logs are within 7 days (3 and 0 days ago), so every range averages (80 + 75) / 2 =
        // 77.5.
        assertEquals("77.5 kg|77.5 kg|77.5 kg", row(R.id.average_row));
        click(screen.secondMenuContainer.get(0));
        // Position 0 of the picker comes before the metric types, so the chest is its ordinal plus
        // one. The 40.0 inch chest shows as 40 × 2.54 = 101.6 cm.
        pick("1", Type.CHEST.ordinal() + 1);
        assertEquals("101.6 cm|101.6 cm|101.6 cm", row(R.id.max_row));
        assertEquals(3, chart().getSeriesCount());

        click(screen.secondMenuContainer.get(1));
        View compare = dialog("1");
        View body = compare.findViewById(R.id.body_metrics_view);
        // moved, as when the keyboard opens: its fields are kept, not added again
        body.layout(body.getLeft() + 40, body.getTop(), body.getRight() + 40, body.getBottom());
        // One child per metric row. Laying the view out again must not add more.
        assertEquals(12, ((ViewGroup) body).getChildCount());
        // The chest change is relative to 38: (38 − 40) / 38 ≈ −5.3%.
        assertEquals("-5.3%", text(metric(body, Type.CHEST.ordinal()), 0));
        click(compare.findViewById(R.id.height));
        ((ListView) child(dialog("2"), 0, 1)).setItemChecked(SettingsManager.HEIGHTS.indexOfKey(175), true);
        ok("2");
        assertEquals("175 cm", text(compare, R.id.height_value));
        // At 1.75 m, 75 and 80 kg give BMIs of 24.5 and 26.1 to one decimal. (24.5 − 26.1) / 24.5
        // ≈ −6.5%.
        assertEquals("-6.5%", text(metric(body, 11), 0));
        click(compare.findViewById(R.id.main_btn));

        click(screen.getView().findViewById(R.id.first_tab));
        click(screen.firstMenuContainer.get(2));
        click(dialog("1").findViewById(R.id.csv));
        Intent mail = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // The exported file is found in the external cache by the last segment of the attached
        // stream's URI.
        File csv = new File(activity.getExternalCacheDir(), ((Uri) mail.getParcelableExtra(Intent.EXTRA_STREAM)).getLastPathSegment());
        String rows = new String(Files.readAllBytes(csv.toPath()));
        // The row holds 80.0 kg, zeros for the metrics not entered, and the chest as 101.6 cm. It
        // also holds the notes and the name of the tag checked at index 3.
        assertTrue(rows, rows.contains("\"80.0\";\"0.0\";\"0.0\";\"0.0\";\"0.0\";\"0.0\";\"0.0\";\"101.6\";") && rows.contains("\"after run\";\"After workout\""));
        ok("1");

        // Row 0 is the newest log. Its dialog's second button and the confirmation delete it,
        // leaving the 80.0 kg log.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        click(child(dialog("1"), R.id.buttons_container, 1));
        click(dialog(AlertDialog.class.getName()).findViewById(R.id.positive_btn));
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("80.0", text(list.getAdapter().getView(0, null, list), R.id.weight));
    }

    private static void log(int daysAgo, float kg, float chestInch) {
        Log log = new Log();
        // The cast to long makes the product long, so many days in milliseconds cannot overflow
        // int.
        log.dateTime = System.currentTimeMillis() - daysAgo * (long) Utils.MILLS_IN_DAY;
        log.weightKgs = kg;
        log.bodyMetrics.chestInch = chestInch;
        log.saveToDB();
    }

    @Test
    public void rangeWithNoLogsAndTheTablesMinMaxAverage() throws Exception {
        // Logs 10, 12 and 20 days old: none falls within 7 days, so the list is empty. Two fall
        // within 14 days, giving an average of 80, a minimum of 70 and a maximum of 90. All three
        // fall within 30 days, giving (70 + 90 + 60) / 3 ≈ 73.3, a minimum of 60 and a maximum of
        // 90.
        log(10, 70, 40);
        log(12, 90, 0);
        log(20, 60, 36);
        open(WeightUnit.KGS);
        ListView list = screen.firstView.findViewById(R.id.logs);

        assertEquals(0, list.getAdapter().getCount());
        assertEquals(View.VISIBLE, screen.firstView.findViewById(R.id.empty).getVisibility());
        assertEquals(0, chart().getSeriesAt(0).getItemCount());
        assertEquals("0.0 kg|80.0 kg|73.3 kg", row(R.id.average_row));
        assertEquals("0.0 kg|70.0 kg|60.0 kg", row(R.id.min_row));
        assertEquals("0.0 kg|90.0 kg|90.0 kg", row(R.id.max_row));

        click(screen.secondMenuContainer.get(0));
        pick("1", Type.CHEST.ordinal() + 1);
        // a metric not entered (0) is left out of the minimum and the average
        assertEquals("0.0 inches|40.0 inches|38.0 inches", row(R.id.average_row));
        assertEquals("0.0 inches|40.0 inches|36.0 inches", row(R.id.min_row));

        // Range 2 lists all three logs.
        ranges().select(2);
        assertEquals(3, list.getAdapter().getCount());
    }

    @Test
    public void lengthsAreKeptInInchesAndShownInTheChosenUnit() {
        settings.saveLengthUnit(LengthUnit.CM);
        Log log = new Log();
        // Entered in cm while CM is the unit, the waist reads back in inches as 81.3 / 2.54 ≈
        // 32.0.
        log.bodyMetrics.set(Type.WAIST, 81.3f);
        log.bodyMetrics.set(Type.DRESS_SIZE, 12.7f);

        settings.saveLengthUnit(LengthUnit.INCH);
        assertEquals("32.0 12.0", log.bodyMetrics.get(Type.WAIST) + " " + log.bodyMetrics.get(Type.DRESS_SIZE));
    }

    @Test
    public void bmiComesFromWeightAndHeight() {
        settings.saveWeightUnit(WeightUnit.KGS);
        BodyMetricsView body = LayoutInflater.from(RuntimeEnvironment.getApplication()).inflate(R.layout.dialog_compare, null).findViewById(R.id.body_metrics_view);
        // The width is exactly 1000 px, and a spec of 0 leaves the height unspecified, so the
        // fields get laid out.
        body.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), 0);
        body.layout(0, 0, body.getMeasuredWidth(), body.getMeasuredHeight());
        Log light = new Log();
        light.weightKgs = 70;
        Log heavy = new Log();
        heavy.weightKgs = 80;
        String bmi = "";
        // Height 0 gives N/A. At 175 cm, 70 and 80 kg give BMIs of 22.9 and 26.1, and 26.1 / 22.9
        // − 1 ≈ 14.0%. At 150 cm they give 31.1 and 35.6, a rise of about 14.5%.
        for (int heightCm : new int[]{0, 175, 150}) {
            settings.saveHeightCm(heightCm);
            body.setData(light, heavy);
            bmi += text(metric(body, 11), 0) + " ";
        }
        // the weight alone rises by 14.3%
        assertEquals("N/A 14.0% 14.5% 14.3%", bmi + text(metric(body, 10), 0));
    }
}
