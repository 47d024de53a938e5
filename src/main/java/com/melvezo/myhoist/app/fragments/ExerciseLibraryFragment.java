/*
 * Builds an exercise list in one of two modes. The alphabetical mode has a search box and loads
 * the current product's exercises on a background thread each time an ExerciseFilteredEvent
 * arrives. The muscle-targeted mode shows a fixed muscle's exercises grouped under "primarily" and
 * "secondarily targeted" headers. Arguments set in newInstance are read back in onCreate.
 * onCreateView then adds the layout, binds views and sets up the adapter. While started, the
 * fragment is registered as a sticky subscriber, so the latest filter event also reaches it on
 * registration and fills the list.
 */
package com.melvezo.myhoist.app.fragments;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melvezo.myhoist.app.R;
import com.melvezo.myhoist.app.activities.MainActivity;
import com.melvezo.myhoist.app.adapters.ExtendedExercisesAdapter;
import com.melvezo.myhoist.app.events.ExerciseFilteredEvent;
import com.melvezo.myhoist.app.managers.SettingsManager;
import com.melvezo.myhoist.app.model.Exercise;
import com.melvezo.myhoist.app.model.ExerciseCategory;
import com.melvezo.myhoist.app.model.Muscle;
import com.melvezo.myhoist.app.ui.widgets.SearchView;
import com.melvezo.myhoist.app.ui.widgets.Toolbar;
import com.melvezo.myhoist.app.ui.widgets.dslv.PinnedSectionListView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ExerciseLibraryFragment extends BaseFragment {

    /**
     * Filled in by ButterKnife.bind in onCreateView; null before that.
     */
    @BindView(R.id.exercise_lv)
    PinnedSectionListView mExercisesLv;

    @BindView(R.id.exercise_progress_bar)
    ProgressBar progressBar;

    @BindView(R.id.empty)
    View emptyView;

    private ExtendedExercisesAdapter mAdapter;

    SearchView searchView;

    private Muscle muscle;

    /**
     * Stays ALPHABET_SORT when the fragment has no arguments, and then muscle stays null.
     */
    private Mode mode = Mode.ALPHABET_SORT;

    /**
     * MUSCLE_TARGETED_SORT needs a non-null muscle, because its id and name are read without a
     * null check.
     */
    public enum Mode {
        MUSCLE_TARGETED_SORT, ALPHABET_SORT
    }

    /**
     * Looks the muscle up by id first; a lookup that yields null reaches the dereferences of
     * muscle in targeted mode.
     */
    public static ExerciseLibraryFragment newInstance(int muscleId) {
        return newInstance(Muscle.getMuscleById(muscleId));
    }

    /**
     * Defaults to the muscle-targeted mode, which is how the muscle list in
     * ExercisesByMuscleFragment opens this screen.
     */
    public static ExerciseLibraryFragment newInstance(final Muscle muscle) {
        return newInstance(muscle, Mode.MUSCLE_TARGETED_SORT);
    }

    public static ExerciseLibraryFragment newInstance(final Muscle muscle, final Mode mode) {
        final ExerciseLibraryFragment fragment = new ExerciseLibraryFragment();
        final Bundle args = new Bundle();
        // The enum is stored as a Serializable and the muscle as a Parcelable under keys that
        // onCreate reads back.
        args.putSerializable("call_mode", mode);
        args.putParcelable("muscle", muscle);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the field defaults are kept, so the fragment behaves as the
        // alphabetical library.
        if (getArguments() == null)
            return;
        mode = (Mode) getArguments().get("call_mode");
        muscle = getArguments().getParcelable("muscle");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = super.onCreateView(inflater, container, savedInstanceState);
        // bind looks the ids up under view, so it runs after initViews has added the inflated
        // layout. initComponents uses the bound list and empty view, so it comes last.
        initViews();
        ButterKnife.bind(this, view);
        initComponents();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // registerSticky also delivers the most recent ExerciseFilteredEvent already posted, so
        // the list is filled as soon as the fragment starts.
        EventBus.getDefault().registerSticky(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // searchView is only created in alphabetical mode, so the mode check keeps the clear call
        // from reaching a null field.
        if (!hidden && mode == Mode.ALPHABET_SORT) {
            searchView.clear();
        }
    }

    private void initComponents() {
        mAdapter = new ExtendedExercisesAdapter(getActivity());
        mAdapter.setMode(ExtendedExercisesAdapter.Mode.DEFAULT);
        // Targeted mode fills the list right away. Alphabetical mode stays empty until
        // onEventMainThread loads it.
        if (mode == Mode.MUSCLE_TARGETED_SORT)
            mAdapter.updateByMuscleTargeted(getExercisesByMuscleId(muscle.id));
        mExercisesLv.setAdapter(mAdapter);

        mExercisesLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Header rows carry a category and a null exercise, so clicks on them are ignored.
                if (mAdapter.getItem(position).getExercise() == null)
                    return;
                ExerciseDetailsFragment fragment =
                        ExerciseDetailsFragment.newInstance(mAdapter.getItem(position).getExercise());
                ((MainActivity) getActivity()).addFragment(fragment);
            }
        });

        mExercisesLv.setEmptyView(emptyView);
    }

    /**
     * Returns a header row then the sorted exercises for each non-empty group, primary before
     * secondary. For example, 2 primary and 0 secondary exercises give 3 rows: one header and two
     * exercises, with no secondary header. Both queries use the current product id.
     */
    private List<ExtendedExercisesAdapter.ItemHolder> getExercisesByMuscleId(int muscleId) {
        List<ExtendedExercisesAdapter.ItemHolder> list = new ArrayList<>();
        final List<Exercise> byPrimary =
                Exercise.getItemsByPrimaryIdAndProductId(muscleId, SettingsManager.getInstance().getCurrentProductId());
        final List<Exercise> bySecondary =
                Exercise.getItemsBySecondaryIdAndProductId(muscleId, SettingsManager.getInstance().getCurrentProductId());
        // Sorts the returned lists in place using Exercise's natural ordering.
        Collections.sort(byPrimary);
        Collections.sort(bySecondary);
        if (!byPrimary.isEmpty()) {
            ExerciseCategory category = new ExerciseCategory();
            category.title = getResources().getString(R.string.primarily_targeted);
            list.add(new ExtendedExercisesAdapter.ItemHolder(category, null));
            for (Exercise exercise : byPrimary)
                list.add(new ExtendedExercisesAdapter.ItemHolder(null, exercise));
        }
        if (!bySecondary.isEmpty()) {
            ExerciseCategory category = new ExerciseCategory();
            category.title = getResources().getString(R.string.secondarily_targeted);
            list.add(new ExtendedExercisesAdapter.ItemHolder(category, null));
            for (Exercise exercise : bySecondary)
                list.add(new ExtendedExercisesAdapter.ItemHolder(null, exercise));
        }
        return list;
    }

    private void initViews() {
        createOptions();
        createMainView();
    }

    @Override
    public void initToolbar(Toolbar toolbar) {
        super.initToolbar(toolbar);

        // On tablets only the targeted mode changes the toolbar. The alphabetical mode keeps
        // whatever the base class set.
        if(isTablet)
        {
            if(mode == Mode.MUSCLE_TARGETED_SORT) {
                toolbar.setNavType(Toolbar.NavType.BACK);
                toolbar.setTitle(muscle.name);
            }
        }
        else {
            toolbar.setTitle(mode == Mode.MUSCLE_TARGETED_SORT ? muscle.name : getString(R.string.exercise_library));
            toolbar.setNavType(mode == Mode.MUSCLE_TARGETED_SORT ? Toolbar.NavType.BACK : Toolbar.NavType.MENU);
        }

    }

    private void createOptions() {
        // Only the alphabetical mode gets a search box, so searchView stays null in targeted mode.
        if (mode == Mode.MUSCLE_TARGETED_SORT)
            return;

        searchView = new SearchView(getActivity());
        searchView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each keystroke refilters the adapter with the full current text.
                mAdapter.getFilter().filter(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        addOptionsView(searchView);
    }

    private void createMainView() {
        final View v = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_exercise_library_layout, null);
        addContentView(v);
    }

    public void onEventMainThread(final ExerciseFilteredEvent event) {
        // Called on the main thread for each filter event, including the sticky one delivered on
        // registration.
        if(!isTablet) {
            getToolbar().setHoistName(SettingsManager.getInstance().getCurrentProductName());
        }
        progressBar.setVisibility(View.GONE);
        // Targeted mode rebuilds the grouped list synchronously from the database.
        if (mode == Mode.MUSCLE_TARGETED_SORT)
            mAdapter.updateByMuscleTargeted(getExercisesByMuscleId(muscle.id));
        else {
            new Thread((new Runnable() {
                @Override
                public void run() {
                    // The query runs off the main thread, matching the event's product id and
                    // muscle category id.
                    final List<Exercise> exercises =
                            Exercise.getItemsThatContainsId(Exercise.PRODUCT_ID_COLUMN, event.getEntity().productId,
                                    Exercise.CATEGORY_ID_COLUMN, event.getEntity().muscleCategoryId);
                    // Skips the update if the fragment was detached while the query ran.
                    if (getActivity() == null)
                        return;
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Reapplies the current search text so a refreshed list stays filtered
                            // as typed.
                            if (!searchView.getText().isEmpty()) {
                                mAdapter.updateByAlphabet(exercises, true, searchView.getText());
                            } else
                                mAdapter.updateByAlphabet(exercises, true);
                        }
                    });

                }
            })).start();
        }
    }
}
