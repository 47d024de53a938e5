/*
 * Robolectric tests of the exercise screens in MainActivity: the drawer switching between the
 * by-muscle screen and the library, the product spinner changing the library's rows, the body map
 * and muscle list opening one muscle's exercises, search and cancel, and the empty view. Each test
 * starts from the downloaded catalogue plus a third product saved with no exercises. Helpers drive
 * views by id and then read the list of whichever BaseFragment is on top and visible. The library
 * fills its list on its own thread, so every assertion on its rows goes through libraryRowsWhen,
 * which polls until the expected rows appear.
 */
package com.melvezo.myhoist.app.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.melvezo.myhoist.app.AppWithServer;
import com.melvezo.myhoist.app.R;
import com.melvezo.myhoist.app.activities.MainActivity;
import com.melvezo.myhoist.app.model.Category;
import com.melvezo.myhoist.app.model.Product;
import com.melvezo.myhoist.app.ui.widgets.BodyMapView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ExerciseLibraryTest extends AppWithServer {
    /**
     * The first product's library rows: each initial letter is a header row, followed by the
     * exercises under it in alphabetical order.
     */
    private static final List<String> ALL_OF_PRODUCT_1 = Arrays.asList("B", "Biceps Curl", "C", "Chest Press",
            "L", "Leg Extension", "P", "Pec Fly", "T", "Triceps Pushdown");
    private MainActivity activity;

    @Before
    public void startWithCatalogue() throws Exception {
        downloadCatalogue();
        // a third machine with no exercises at all
        Product bare = new Product();
        bare.id = 3;
        bare.name = "Model Bare 100";
        bare.save();
        // setup() takes the activity through create, start and resume, so the default screen is
        // already added when the tests begin.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitUntil(() -> true);
    }

    /**
     * Walks the fragments from the end of the list backward and returns the last visible
     * BaseFragment, or null when every one is hidden or none is a BaseFragment.
     */
    private Fragment top() {
        List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            if (fragments.get(i) instanceof BaseFragment && !fragments.get(i).isHidden()) {
                return fragments.get(i);
            }
        }
        return null;
    }

    /**
     * Like each action helper here, this ends with waitUntil on a condition that is already true.
     */
    private void click(int id) throws Exception {
        activity.findViewById(id).performClick();
        waitUntil(() -> true);
    }

    private void selectProduct(int position) throws Exception {
        ((Spinner) activity.findViewById(R.id.production_spinner)).setSelection(position);
        waitUntil(() -> true);
    }

    /**
     * Clicks the first row whose text equals the label, passing a freshly built row view and the
     * index as both position and id; if no row matches, the AssertionError carries the label.
     */
    private static void clickRow(ListView list, String text) throws Exception {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (text.equals(row(list, i))) {
                list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
                waitUntil(() -> true);
                return;
            }
        }
        throw new AssertionError(text);
    }

    /**
     * A Category item gives its name directly; any other row is inflated fresh, and the header
     * view is read if the layout has one, otherwise the name view.
     */
    private static String row(ListView list, int i) {
        if (list.getAdapter().getItem(i) instanceof Category) {
            return ((Category) list.getAdapter().getItem(i)).name;
        }
        View view = list.getAdapter().getView(i, null, list);
        TextView text = view.findViewById(R.id.header) != null ? view.findViewById(R.id.header) : view.findViewById(R.id.name);
        return String.valueOf(text.getText());
    }

    /**
     * Reads every row of the top fragment's exercise list once, with no waiting.
     */
    private List<String> libraryRows() throws Exception {
        ListView list = top().getView().findViewById(R.id.exercise_lv);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            rows.add(row(list, i));
        }
        return rows;
    }

    /** The library's rows once they match, or after 5 s (the query runs on its own thread). */
    private List<String> libraryRowsWhen(List<String> expected) throws Exception {
        // The top fragment must be the library before its exercise list can be looked up.
        waitUntil(() -> top() instanceof ExerciseLibraryFragment);
        // 250 tries with a 20 ms sleep each come to about 5 s. The last read is returned even when
        // the rows still differ, so assertEquals shows the rows that were actually there.
        for (int i = 0; i < 250 && !expected.equals(libraryRows()); i++) {
            Thread.sleep(20);
            waitUntil(() -> true);
        }
        return libraryRows();
    }

    private void search(String text) {
        ((EditText) top().getView().findViewById(R.id.et_exercise_search)).setText(text);
    }

    @Test
    public void drawerSwitchesScreensAndProductChangesTheLibrary() throws Exception {
        // The by-muscle screen is what the activity shows at launch.
        assertTrue(top() instanceof ExercisesByMuscleFragment);
        click(R.id.tvExLibrary);
        assertEquals(ALL_OF_PRODUCT_1, libraryRowsWhen(ALL_OF_PRODUCT_1));

        List<String> product2 = Arrays.asList("B", "Bench Dip", "Biceps Curl", "C", "Chest Press",
                "L", "Leg Press", "T", "Triceps Pushdown");
        // Spinner position 1 is the second product, which adds Bench Dip and Leg Press and lacks
        // Leg Extension and Pec Fly, so the P header drops out.
        selectProduct(1);
        assertEquals(product2, libraryRowsWhen(product2));
        // the open list highlights the selected machine only, also in a row recycled from it
        Spinner spinner = activity.findViewById(R.id.production_spinner);
        // The dropdown row at position 1 is built highlighted and then passed back in as the
        // recycled view for position 0.
        View highlighted = spinner.getAdapter().getDropDownView(1, null, spinner);
        int plain = ((TextView) spinner.getAdapter().getDropDownView(0, null, spinner)).getCurrentTextColor();
        TextView recycled = (TextView) spinner.getAdapter().getDropDownView(0, highlighted, spinner);
        // The recycled row must lose the highlight: it has no background and the same text colour
        // as a freshly built position 0 row.
        assertNull(recycled.getBackground());
        assertEquals(plain, recycled.getCurrentTextColor());

        // Picking Arms in the category list keeps only the B and T sections.
        clickRow(activity.findViewById(R.id.muscle_categories_list), "Arms");
        List<String> arms = Arrays.asList("B", "Bench Dip", "Biceps Curl", "T", "Triceps Pushdown");
        assertEquals(arms, libraryRowsWhen(arms));

        click(R.id.tvExMuscle);
        assertTrue(top() instanceof ExercisesByMuscleFragment);

        // recreated on another screen: the default screen alone is shown
        click(R.id.tvWorkoutsHistory);
        // The history screen was on top when the activity was recreated.
        activity = recreate(activity);
        // Only one non-hidden BaseFragment may survive recreation, and it is the by-muscle screen.
        assertEquals(1, activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof BaseFragment && !f.isHidden()).count());
        assertTrue(top() instanceof ExercisesByMuscleFragment);
    }

    @Test
    public void bodyMapAndMuscleListOpenAMusclesExercises() throws Exception {
        // Test casts the initial top fragment, because the by-muscle screen is shown first.
        ExercisesByMuscleFragment byMuscle = (ExercisesByMuscleFragment) top();
        BodyMapView map = byMuscle.getView().findViewById(R.id.map);
        // pins in the map's order: quadriceps, biceps, triceps, pectoralis; then their popups
        map.getChildAt(3).performClick();
        assertEquals(View.VISIBLE, map.getChildAt(7).getVisibility());
        assertEquals(View.INVISIBLE, map.getChildAt(6).getVisibility());
        map.getChildAt(7).performClick();
        // When a muscle is chosen, the rows are grouped under target headers instead of letters.
        List<String> pectoralis = Arrays.asList("Primarily targeted", "Chest Press", "Pec Fly");
        assertEquals(pectoralis, libraryRowsWhen(pectoralis));

        // Back returns to the by-muscle screen, and the byMuscle reference taken at the start is
        // used again.
        activity.onBackBtnClick();
        waitUntil(() -> true);
        click(R.id.second_tab);
        clickRow((ListView) byMuscle.secondView, "Triceps");
        // Chest Press is listed under the secondary target for triceps.
        List<String> triceps = Arrays.asList("Primarily targeted", "Triceps Pushdown", "Secondarily targeted", "Chest Press");
        assertEquals(triceps, libraryRowsWhen(triceps));
    }

    @Test
    public void searchNarrowsTheLibraryCancelRestoresItAndARowOpensItsDetails() throws Exception {
        click(R.id.tvExLibrary);
        libraryRowsWhen(ALL_OF_PRODUCT_1);
        // "ps" matches Biceps and Triceps, and letter headers with no matching exercise drop out.
        search("ps");
        List<String> ps = Arrays.asList("B", "Biceps Curl", "T", "Triceps Pushdown");
        assertEquals(ps, libraryRowsWhen(ps));
        click(R.id.cancel_search);
        assertEquals(ALL_OF_PRODUCT_1, libraryRowsWhen(ALL_OF_PRODUCT_1));

        // Clicking an exercise row replaces the library with the details screen as the top
        // fragment.
        clickRow(top().getView().findViewById(R.id.exercise_lv), "Triceps Pushdown");
        assertTrue(top() instanceof ExerciseDetailsFragment);
    }

    @Test
    public void productWithoutExercisesForTheMuscleShowsTheEmptyView() throws Exception {
        ExercisesByMuscleFragment byMuscle = (ExercisesByMuscleFragment) top();
        clickRow((ListView) byMuscle.secondView, "Biceps");
        libraryRowsWhen(Arrays.asList("Primarily targeted", "Biceps Curl"));
        // Position 2 is the product saved in setup with no exercises, so even the target headers
        // vanish and the empty view shows.
        selectProduct(2);
        assertEquals(Arrays.asList(), libraryRowsWhen(Arrays.asList()));
        assertEquals(View.VISIBLE, top().getView().findViewById(R.id.empty).getVisibility());
    }
}
