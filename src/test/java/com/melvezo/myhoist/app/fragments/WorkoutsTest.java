/*
 * Robolectric tests of the workouts screen: predefined workouts per product, a user workout built,
 * renamed, split into sections, reordered, reopened and deleted, and exercises added to a workout
 * from their detail screen, reordered, removed and shared. The helpers drive the UI through
 * clicks, item clicks and made-up touch events, and each one idles the main looper so posted work
 * runs before the next assertion. Stored state is checked through ActiveAndroid Select queries and
 * the model getters.
 */
package com.melvezo.myhoist.app.fragments;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;

import com.activeandroid.query.Select;
import com.melvezo.myhoist.app.AppWithServer;
import com.melvezo.myhoist.app.R;
import com.melvezo.myhoist.app.activities.MainActivity;
import com.melvezo.myhoist.app.adapters.WorkoutExerciseAdapter;
import com.melvezo.myhoist.app.dialogs.AddNameDialog;
import com.melvezo.myhoist.app.dialogs.AddToWorkoutDialog;
import com.melvezo.myhoist.app.dialogs.ShareToSocialsDialog;
import com.melvezo.myhoist.app.events.Navigation;
import com.melvezo.myhoist.app.model.UserWorkout;
import com.melvezo.myhoist.app.model.UserWorkoutExercise;
import com.melvezo.myhoist.app.model.UserWorkoutSection;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import de.greenrobot.event.EventBus;

public class WorkoutsTest extends AppWithServer {
    private MainActivity activity;

    @Test
    public void predefinedWorkoutsAreListedByLevelAndOpenWithTheirExercises() throws Exception {
        // Rows include the level headers, so row 0 of the first product's list is "Beginner" and
        // row 1 its first workout.
        ListView predefined = (ListView) openWorkouts().firstView;
        assertEquals(asList("Beginner", "Upper Body Starter", "Advanced", "Full Body Builder"), rows(predefined));
        ((Spinner) activity.findViewById(R.id.production_spinner)).setSelection(1);
        // The spinner's listener runs on the looper, so the list is reloaded only after idling.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(asList("Beginner", "Arms and Chest", "Advanced", "Leg Day"), rows(predefined));
        ((Spinner) activity.findViewById(R.id.production_spinner)).setSelection(0);

        // The spinner is set back to the first product first, so row 1 is "Upper Body Starter".
        pick(predefined, 1);
        View details = top(WorkoutDetailsFragment.class).getView();
        assertEquals("Two or three sessions a week with a rest day between them.", text(details, R.id.name));
        assertNotNull(((ImageView) details.findViewById(R.id.image)).getDrawable());
        assertEquals(asList("Warm-up", "Biceps Curl", "Main set", "Chest Press", "Triceps Pushdown"), rows(detailsList()));
    }

    @Test
    public void myWorkoutIsCreatedRenamedFilledReorderedReopenedAndDeleted() throws Exception {
        WorkoutFragment workouts = openWorkouts();
        click(workouts.getView().findViewById(R.id.second_tab));
        click(find(workouts.getView(), workouts.getString(R.string.action_add)));
        // An empty name shows a toast and leaves the dialog open, so the next enterName finds it
        // again.
        enterName("");
        assertEquals(activity.getString(R.string.enter_workout_name_error), ShadowToast.getTextOfLatestToast());
        enterName("Push");
        // "press" matches one exercise, Chest Press, and saving opens the new workout's details.
        addExercise(top(SwitchWorkoutExercisesFragment.class), "press");
        click(top(SwitchWorkoutExercisesFragment.class), R.string.action_save);

        WorkoutDetailsFragment details = top(WorkoutDetailsFragment.class);
        click(details, R.string.action_name);
        enterName("Push day");
        assertEquals("Push day", text(details.getView(), R.id.title));
        // A header becomes a section row, and the exercises added next go into it.
        click(details, R.string.action_header);
        enterName("Finisher");
        click(details, R.string.action_add);
        SwitchWorkoutExercisesFragment exercises = top(SwitchWorkoutExercisesFragment.class);
        addExercise(exercises, "curl");
        ListView chosen = exercises.getView().findViewById(R.id.lvAddedExercises);
        assertEquals(asList("Chest Press", "Finisher", "Biceps Curl"), rows(chosen));
        // executeSingle is enough because the workout has one section so far.
        long finisher = new Select().from(UserWorkoutSection.class).<UserWorkoutSection>executeSingle().getId();
        // the exercise joins the last section
        assertEquals(finisher, ((UserWorkoutExercise) ((WorkoutExerciseAdapter) chosen.getAdapter()).getItem(2).item).workoutSectionId);

        // Dragging Finisher onto the first row puts the section above Chest Press, and saving
        // moves Chest Press into it too.
        drag(chosen, 1, 0);
        click(exercises, R.string.action_save);
        assertEquals(asList("Finisher", "Chest Press", "Biceps Curl"), rows(detailsList()));
        long[] stored = UserWorkout.getAll().get(0).workoutIds;
        for (UserWorkoutExercise exercise : UserWorkoutExercise.getItemsByIds(stored)) {
            assertEquals(finisher, exercise.workoutSectionId);
            // orderId here is the 1-based position of the exercise's id in workoutIds: the
            // exercise at stored[0] has orderId 1.
            assertEquals(stored[exercise.orderId - 1], (long) exercise.getId());
        }

        activity.onBackBtnClick();
        ListView mine = workouts.secondView.findViewById(R.id.list);
        assertEquals(asList("Push day"), rows(mine));
        pick(mine, 0);
        // Reopening reads the stored order, not the one held by the editing screen.
        assertEquals(asList("Finisher", "Chest Press", "Biceps Curl"), rows(detailsList()));

        activity.onBackBtnClick();
        // A fresh row view from the adapter is enough, as its bottom_wrapper deletes the workout
        // at position 0; the queries then show its sections and exercises gone too.
        click(mine.getAdapter().getView(0, null, mine).findViewById(R.id.bottom_wrapper));
        assertEquals(0, mine.getAdapter().getCount());
        assertTrue(UserWorkout.getAll().isEmpty());
        assertTrue(new Select().from(UserWorkoutSection.class).execute().isEmpty());
        assertTrue(new Select().from(UserWorkoutExercise.class).execute().isEmpty());
    }

    @Test
    public void exercisesAddedFromDetailsAreReorderedDeletedAndShared() throws Exception {
        WorkoutFragment workouts = openWorkouts();
        // Row 1 is Upper Body Starter, whose rows 1 and 3 are Biceps Curl and Chest Press.
        pick((ListView) workouts.firstView, 1);
        ListView upperBody = detailsList();
        ListView choice = addToWorkout(upperBody, 1);
        // The new workout's dialog adds "Arms" to the list in the add-to-workout dialog, and
        // picking row 0 adds the exercise to it.
        click(top(AddToWorkoutDialog.class).getView().findViewById(R.id.add_new_workout));
        enterName("Arms");
        pick(choice, 0);
        assertEquals(activity.getString(R.string.exercise_added_to_workout), ShadowToast.getTextOfLatestToast());
        pick(addToWorkout(upperBody, 3), 0);

        pick(workouts.secondView.findViewById(R.id.list), 0);
        WorkoutDetailsFragment details = top(WorkoutDetailsFragment.class);
        ListView list = detailsList();
        assertEquals(asList("Biceps Curl", "Chest Press"), rows(list));
        click(details, R.string.action_edit);
        drag(list, 1, 0);
        long[] ids = UserWorkout.getAll().get(0).workoutIds;
        UserWorkoutExercise first = UserWorkoutExercise.getItemById(ids[0]);
        // After the drag, exercise 101 leads the ids with orderId 0 and the next one has 1.
        assertEquals(asList(101, 0, 1), asList(first.exerciseId, first.orderId, UserWorkoutExercise.getItemById(ids[1]).orderId));

        // NaN keeps the finger where it went down, so the touch is a tap on the remove button.
        touch(list, list.getChildAt(1).findViewById(R.id.remove_btn), Float.NaN);
        assertArrayEquals(new long[]{ids[0]}, UserWorkout.getAll().get(0).workoutIds);
        assertNull(UserWorkoutExercise.getItemById(ids[1]));

        click(details, R.string.action_share);
        assertEquals("My workout on the Model Atlas 200: Chest Press, ", text(top(ShareToSocialsDialog.class).getView(), R.id.share_text));
        top(ShareToSocialsDialog.class).dismiss();
        // the deleted row's id is gone, so the next exercise follows the last one left
        pick(addToWorkout(list, 0), 0);
        ids = UserWorkout.getAll().get(0).workoutIds;
        assertEquals(1, UserWorkoutExercise.getItemById(ids[1]).orderId);
    }

    private WorkoutFragment openWorkouts() throws Exception {
        downloadCatalogue();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        EventBus.getDefault().post(Navigation.WORKOUT);
        return top(WorkoutFragment.class);
    }

    /** Opens the exercise of the row and its add-to-workout dialog; returns the dialog's list. */
    private ListView addToWorkout(ListView exercises, int row) {
        pick(exercises, row);
        click(top(ExerciseDetailsFragment.class), R.string.add_text);
        return top(AddToWorkoutDialog.class).getView().findViewById(R.id.list);
    }

    /**
     * No view is passed; the row index doubles as position and id.
     */
    private static void pick(ListView list, int row) {
        list.performItemClick(null, row, row);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The last shown fragment of the type. */
    private <T extends Fragment> T top(Class<T> type) {
        // Idles first, so fragments added by the last action are in the list; later fragments win,
        // hidden ones included, and null comes back when none is of the type.
        shadowOf(Looper.getMainLooper()).idle();
        T found = null;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            found = type.isInstance(fragment) ? type.cast(fragment) : found;
        }
        return found;
    }

    private ListView detailsList() {
        return top(WorkoutDetailsFragment.class).getView().findViewById(R.id.workoutExercisesLv);
    }

    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void click(Fragment fragment, int text) {
        click(find(fragment.getView(), fragment.getString(text)));
    }

    private void enterName(String name) {
        View dialog = top(AddNameDialog.class).getView();
        ((EditText) dialog.findViewById(R.id.etWorkoutName)).setText(name);
        click(dialog.findViewById(R.id.btn_save));
    }

    /** Searches for the exercise and taps its add button. */
    private static void addExercise(SwitchWorkoutExercisesFragment fragment, String search) throws Exception {
        ((EditText) fragment.getView().findViewById(R.id.et_exercise_search)).setText(search);
        ListView all = fragment.getView().findViewById(R.id.exercise_lv);
        // The list is filtered as the search text is set; the wait holds until exactly two rows
        // show, and the add button of the second is tapped.
        waitUntil(() -> all.getChildCount() == 2);
        click(all.getChildAt(1).findViewById(R.id.add_btn));
    }

    /** Touches the view inside the list, moves the finger to toY in the list (or stays) and lets go. */
    private static void touch(ListView list, View view, float toY) {
        int[] at = new int[2], inside = new int[2];
        list.getLocationInWindow(at);
        view.getLocationInWindow(inside);
        // Subtracting the list's window position from the view's turns the view's centre into the
        // list's own coordinates, where the events are dispatched.
        float x = inside[0] - at[0] + view.getWidth() / 2f, y = inside[1] - at[1] + view.getHeight() / 2f;
        toY = Float.isNaN(toY) ? y : toY;
        // Down, move and up come at times 0, 10 and 20 ms from the same start.
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, x, toY, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, x, toY, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Drags the row at from by its handle onto the row at to. */
    private static void drag(ListView list, int from, int to) {
        // The target is just below the top of the row at to, clamped to 0 so a row partly scrolled
        // above still gets a point inside the list.
        touch(list, list.getChildAt(from).findViewById(R.id.drag_image), Math.max(0, list.getChildAt(to).getTop()) + 1);
    }
}
