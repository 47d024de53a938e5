/*
 * Lists workouts in two tabs: predefined workouts in a pinned-section list and the user's own
 * workouts in a deletable list with an empty-state text. A tap in either list opens
 * WorkoutDetailsFragment through MainActivity.addFragment, in PREDEFINED_WORKOUT or USER_WORKOUT
 * mode to match the tab. The second tab's add button asks for a name, saves a new UserWorkout,
 * reloads the user list and opens SwitchWorkoutExercisesFragment for choosing its exercises. While
 * started, the fragment takes EventBus events that reload one of the two adapters, so both view
 * builders must have run before such an event arrives.
 */
package com.melvezo.myhoist.app.fragments;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.melvezo.myhoist.app.R;
import com.melvezo.myhoist.app.activities.MainActivity;
import com.melvezo.myhoist.app.adapters.MyWorkoutAdapter;
import com.melvezo.myhoist.app.adapters.WorkoutAdapter;
import com.melvezo.myhoist.app.dialogs.AddNameDialog;
import com.melvezo.myhoist.app.events.CreateUserWorkoutEvent;
import com.melvezo.myhoist.app.events.ExerciseFilteredEvent;
import com.melvezo.myhoist.app.model.UserWorkout;
import com.melvezo.myhoist.app.ui.widgets.Toolbar;
import com.melvezo.myhoist.app.ui.widgets.ToolbarBuilder;
import com.melvezo.myhoist.app.ui.widgets.dslv.PinnedSectionListView;

import de.greenrobot.event.EventBus;

public class WorkoutFragment extends TabsFragment {

    /**
     * Adapter of the predefined tab; it is set up in createFirstView and reloaded when an
     * ExerciseFilteredEvent arrives.
     */
    private WorkoutAdapter mAdapter;
    private ListView mListView;
    /**
     * Adapter of the user tab; it is reloaded after an add and on CreateUserWorkoutEvent, and
     * redrawn after a rename in the details screen.
     */
    private MyWorkoutAdapter userWorkoutAdapter;

    @Override
    protected String getFirstTabName() {
        return getString(R.string.buildin);
    }

    @Override
    protected String getSecondTabName() {
        return getString(R.string.my_workouts);
    }

    @Override
    protected View createFirstView() {
        PinnedSectionListView pinnedList = (PinnedSectionListView) View.inflate(getContext(), R.layout.pinned_list, null);
        mAdapter = new WorkoutAdapter(getActivity());
        pinnedList.setAdapter(mAdapter);

        pinnedList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // Rows of view type 0 carry no workout, so the tap is ignored; any other row is
                // cast to WorkoutAdapter.ItemHolder, whose item is opened.
                if (parent.getAdapter().getItemViewType(position) == 0) {
                    return;
                }

                WorkoutDetailsFragment fragment = WorkoutDetailsFragment.newInstance(((WorkoutAdapter.ItemHolder)parent.getAdapter().getItem(position)).item,
                        WorkoutDetailsFragment.Mode.PREDEFINED_WORKOUT);
                ((MainActivity)getActivity()).addFragment(fragment);
            }
        });

        return pinnedList;
    }

    @Override
    protected View createSecondView() {
        View v = View.inflate(getContext(), R.layout.list_with_empty_view, null);
        mListView = (ListView) v.findViewById(R.id.list);
        userWorkoutAdapter = new MyWorkoutAdapter(getActivity(), MyWorkoutAdapter.Mode.DELETABLE);
        mListView.setAdapter(userWorkoutAdapter);
        TextView emptyTV = (TextView) v.findViewById(R.id.empty);
        emptyTV.setText(getString(R.string.empty_workouts));
        mListView.setEmptyView(emptyTV);
        mListView.setAdapter(userWorkoutAdapter);

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The details fragment is added under its class name as tag, unlike the predefined
                // branch, which adds it with no tag.
                WorkoutDetailsFragment fragment = WorkoutDetailsFragment.newInstance(((MyWorkoutAdapter) parent.getAdapter()).getItem(position),
                        WorkoutDetailsFragment.Mode.USER_WORKOUT);
                // A rename edits a workout this adapter already holds, so notifyDataSetChanged is
                // enough to redraw the row without a reload.
                fragment.setListener(new WorkoutDetailsFragment.OnWorkoutNameChangeListener() {
                    @Override
                    public void onWorkoutNameChanged() {
                        userWorkoutAdapter.notifyDataSetChanged();
                    }
                });
                ((MainActivity)getActivity()).addFragment(fragment, WorkoutDetailsFragment.class.getName());
            }
        });
        return v;
    }


    @Override
    protected void initToolbar(Toolbar toolbar) {
        super.initToolbar(toolbar);
        // On tablets the toolbar keeps what super.initToolbar set; only phones get the title, the
        // menu navigation and the hidden hoist name.
        if(!isTablet){
            toolbar.setTitle(R.string.navigation_drawer_workouts);
            toolbar.setNavType(Toolbar.NavType.MENU);
            toolbar.hideHoistName();
        }
    }

    @Override
    protected ToolbarBuilder createSecondMenu() {
        ToolbarBuilder builder = new ToolbarBuilder(rootView);
        // The second menu holds a single add button; a new user workout is created only through
        // this dialog.
        secondMenuContainer.add(builder.createButton(R.drawable.selector_add_menu_btn, R.string.action_add, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final AddNameDialog dialog = AddNameDialog.newInstance(R.string.workout_name, R.string.enter_workout_name);
                dialog.setListener(new AddNameDialog.OnAddClickListener() {
                    @Override
                    public void onAddClicked(String text) {
                        // Only an exactly empty string is rejected; the toast is shown and the
                        // dialog stays open for another try.
                        if (text.isEmpty()) {
                            Toast.makeText(getActivity(), R.string.enter_workout_name_error, Toast.LENGTH_SHORT).show();
                            return;
                        }
                        UserWorkout userWorkout = new UserWorkout();
                        userWorkout.name = text;
                        // Saving comes before reload so the new row appears, and before the
                        // workout is handed to SwitchWorkoutExercisesFragment.
                        userWorkout.save();
                        userWorkoutAdapter.reload();

                        SwitchWorkoutExercisesFragment fragment = SwitchWorkoutExercisesFragment.newInstance(userWorkout);
                        ((MainActivity) getActivity()).addFragment(fragment);
                        // The dialog is dismissed only on a successful add, after the next
                        // fragment has been added.
                        dialog.dismiss();
                    }
                });
                dialog.show(getActivity());
            }
        }, false));
        return builder;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration lasts from onStart to onStop, so events posted while the fragment is
        // stopped are not delivered here.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    /**
     * onEventMainThread runs on the main thread, so the adapter can be reloaded directly.
     */
    public void onEventMainThread(CreateUserWorkoutEvent event) {
        userWorkoutAdapter.reload();
    }

    /**
     * A product chosen in the drawer brings its own predefined workouts.
     */
    public void onEventMainThread(ExerciseFilteredEvent event) {
        mAdapter.reload();
    }

}
