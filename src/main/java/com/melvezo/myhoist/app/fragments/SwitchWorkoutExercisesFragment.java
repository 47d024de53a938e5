/*
 * Lets the user change which exercises a user workout holds and in what order. The top list shows
 * the current product's exercises, grouped by letter and searchable, and the lower list shows the
 * workout's chosen exercises, which can be reordered by dragging. The workout comes in as a
 * Parcelable argument read in onCreate. onCreateView then adds the layout and search box, binds
 * the views and wires both adapters. Save writes the new order into the workout, posts
 * CreateUserWorkoutEvent, swaps in a fresh WorkoutDetailsFragment and removes this fragment. While
 * started, it reloads the exercise list each time an ExerciseFilteredEvent arrives.
 */
package com.melvezo.myhoist.app.fragments;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melvezo.myhoist.app.R;
import com.melvezo.myhoist.app.activities.MainActivity;
import com.melvezo.myhoist.app.adapters.ExtendedExercisesAdapter;
import com.melvezo.myhoist.app.adapters.WorkoutExerciseAdapter;
import com.melvezo.myhoist.app.events.CreateUserWorkoutEvent;
import com.melvezo.myhoist.app.events.ExerciseFilteredEvent;
import com.melvezo.myhoist.app.managers.SettingsManager;
import com.melvezo.myhoist.app.model.Exercise;
import com.melvezo.myhoist.app.model.UserWorkout;
import com.melvezo.myhoist.app.model.UserWorkoutExercise;
import com.melvezo.myhoist.app.ui.widgets.SearchView;
import com.melvezo.myhoist.app.ui.widgets.Toolbar;
import com.melvezo.myhoist.app.ui.widgets.ToolbarBuilder;
import com.melvezo.myhoist.app.ui.widgets.dslv.DragListView;
import com.melvezo.myhoist.app.ui.widgets.dslv.PinnedSectionListView;

import java.util.List;

import de.greenrobot.event.EventBus;

public class SwitchWorkoutExercisesFragment extends BaseFragment {
    @BindView(R.id.exercise_lv) PinnedSectionListView lvAllExercises;
    @BindView(R.id.divider_text) TextView dividerText;
    @BindView(R.id.lvAddedExercises) DragListView lvSelectedExercises;
    @BindView(R.id.empty) View emptyView;

    /**
     * The workout being edited. It is set only in onCreate when arguments exist, and it is read
     * without a null check by initToolbar, initComponents and the save handler.
     */
    private UserWorkout userWorkout;
    private ExtendedExercisesAdapter allExerciseAdapter;
    private WorkoutExerciseAdapter selectedExerciseAdapter;
    private SearchView searchView;

    /**
     * The workout is passed through the arguments Bundle under the key "workout", which onCreate
     * reads back under the same key.
     */
    public static SwitchWorkoutExercisesFragment newInstance(UserWorkout userWorkout) {
        SwitchWorkoutExercisesFragment fragment = new SwitchWorkoutExercisesFragment();

        Bundle args = new Bundle();
        args.putParcelable("workout", userWorkout);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments, userWorkout stays null.
        if (getArguments() == null) return;

        userWorkout = getArguments().getParcelable("workout");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);

        // The layout holding exercise_lv and the other bound ids is added in initViews, so that
        // call must come before ButterKnife.bind. The generated binding looks up each id as
        // required and throws if one is absent.
        initViews();
        ButterKnife.bind(this, rootView);

        // This runs after binding because it uses dividerText, both list views and emptyView.
        initComponents();

        return rootView;
    }

    @Override
    protected void createMenu() {
        new ToolbarBuilder(rootView)
                .createButton(R.drawable.selector_save_dialog_btn, R.string.action_save, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Order ids are written into userWorkout before the event is posted and
                        // before the workout is handed to the new details fragment, so both see
                        // the dragged order.
                        selectedExerciseAdapter.updateOrderIds(userWorkout);

                        sendAddUserWorkoutEvent();

                        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                        // An existing details fragment under the same tag is removed first, so the
                        // new one added below is the only one with that tag.
                        Fragment fragment = fragmentManager.findFragmentByTag(WorkoutDetailsFragment.class.getName());
                        if (fragment != null) {
                            fragmentManager.beginTransaction()
                                    .remove(fragment)
                                    .commit();
                        }

                        WorkoutDetailsFragment fragmentNew = WorkoutDetailsFragment.newInstance(userWorkout,
                                WorkoutDetailsFragment.Mode.USER_WORKOUT);
                        ((MainActivity) getActivity()).addFragment(fragmentNew, WorkoutDetailsFragment.class.getName());

                        // The editor removes itself last, after the new details fragment has been
                        // added.
                        getActivity().getSupportFragmentManager().beginTransaction()
                                .remove(SwitchWorkoutExercisesFragment.this)
                                .commit();
                    }
                }, false);
    }

    private void sendAddUserWorkoutEvent() {
        // The event is created with no data, so a listener only learns that a user workout was
        // saved, not which one.
        EventBus.getDefault().post(new CreateUserWorkoutEvent());
    }

    @Override
    protected void initToolbar(Toolbar toolbar) {
        // This needs userWorkout to be non-null, which holds only when the fragment was built with
        // arguments.
        toolbar.setTitle(userWorkout.name);
        toolbar.setNavType(Toolbar.NavType.BACK);
    }

    private void initViews() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_switch_workout_exercises, null);
        addContentView(view);

        searchView = new SearchView(getActivity());
        // Each change to the search text filters the exercise adapter. Only onTextChanged does any
        // work; the other two callbacks are empty. allExerciseAdapter is created later in
        // initComponents, so the listener relies on no text change reaching it before then.
        searchView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                allExerciseAdapter.getFilter().filter(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // The search box goes into the options area rather than into the content layout.
        addOptionsView(searchView, true);
    }

    private void initComponents() {
        dividerText.setText(String.format(getString(R.string.create_workout_help_text), userWorkout.name));

        allExerciseAdapter = new ExtendedExercisesAdapter(getActivity());
        allExerciseAdapter.setMode(ExtendedExercisesAdapter.Mode.SWITCH);
        allExerciseAdapter.setListener(new ExtendedExercisesAdapter.OnAddButtonClickListener() {
            @Override
            public void onAddExerciseClicked(View v) {
                // The add button's view is mapped back to its row position, because the callback
                // receives only the clicked view.
                int position = lvAllExercises.getPositionForView(v);
                Exercise exercise = allExerciseAdapter.getItem(position).getExercise();
                // The new entry takes the last section id of the selected adapter, so it joins the
                // final section. The next line then scrolls to the last row so it comes into view.
                UserWorkoutExercise userWorkoutExercise = new UserWorkoutExercise(exercise, selectedExerciseAdapter.getLastSectionId());

                selectedExerciseAdapter.addSectionItem(new WorkoutExerciseAdapter.ItemHolder(userWorkoutExercise));
                lvSelectedExercises.setSelection(selectedExerciseAdapter.getCount() - 1);
            }
        });

        List<Exercise> productExercises = Exercise.getItemsThatContainsId(Exercise.PRODUCT_ID_COLUMN,
                SettingsManager.getInstance().getCurrentProductId());
        // The product's exercises are grouped alphabetically for the pinned-section list. The same
        // load is repeated in onEventMainThread when the filter changes.
        allExerciseAdapter.updateByAlphabet(productExercises, true);
        lvAllExercises.setAdapter(allExerciseAdapter);
        lvAllExercises.setEmptyView(emptyView);
        lvAllExercises.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Exercise item = allExerciseAdapter.getItem(position).getExercise();
                // Rows whose holder carries no exercise do nothing when tapped.
                if (item == null) return;

                // The exercise is loaded again by its id rather than taking the adapter's
                // instance, and that fresh copy is what the details screen shows.
                Exercise exercise = Exercise.getExerciseById(allExerciseAdapter.getItem(position).getExercise().id);
                ExerciseDetailsFragment fragment = ExerciseDetailsFragment.newInstance(exercise, ExerciseDetailsFragment.Mode.NO_MENU_ITEMS);

                ((MainActivity) getActivity()).addFragment(fragment);
            }
        });

        selectedExerciseAdapter = new WorkoutExerciseAdapter(getActivity(), userWorkout, WorkoutExerciseAdapter.Mode.DEFAULT_DRAG);
        lvSelectedExercises.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A chosen row stores only an exercise id, so the full Exercise is looked up by
                // that id before the details screen opens.
                Exercise exercise = Exercise.getExerciseById(selectedExerciseAdapter.getItem(position).item.getExerciseId());
                ExerciseDetailsFragment fragment = ExerciseDetailsFragment.newInstance(exercise, ExerciseDetailsFragment.Mode.NO_MENU_ITEMS);

                ((MainActivity) getActivity()).addFragment(fragment);
            }
        });
        lvSelectedExercises.setAdapter(selectedExerciseAdapter);
        lvSelectedExercises.setDropListener(new DragListView.DropListener() {
            @Override
            public void drop(int from, int to) {
                // A drag from row "from" to row "to" only reorders the adapter. The order reaches
                // userWorkout only when Save calls updateOrderIds.
                selectedExerciseAdapter.changeItemsPosition(from, to);
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration is paired with the unregister in onStop, so events are delivered only while
        // the fragment is started.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    /**
     * With greenrobot EventBus, a method with this name is called on the main thread. An empty
     * search box reloads the whole product list, and any other text passes the search text to the
     * reload.
     */
    public void onEventMainThread(ExerciseFilteredEvent event) {
        if (searchView.getText().isEmpty()) {
            allExerciseAdapter.updateByAlphabet(Exercise.getItemsThatContainsId(Exercise.PRODUCT_ID_COLUMN,
                    SettingsManager.getInstance().getCurrentProductId()), true);
        } else {
            allExerciseAdapter.updateByAlphabet(Exercise.getItemsThatContainsId(Exercise.PRODUCT_ID_COLUMN,
                    SettingsManager.getInstance().getCurrentProductId()), true, searchView.getText());
        }
    }
}
