/*
 * Shows one workout's exercises in a drag-sortable list that opens exercise details on tap. A
 * predefined workout gets an image and instructions header and no menu. A user workout gets
 * toolbar actions to rename it, add section headers, add exercises, toggle a delete and drag edit
 * mode, and share its exercise names. The workout and mode arrive in the arguments bundle from
 * newInstance and are read in onCreate. onCreateView adds the content layout, then binds views,
 * then builds the adapter, which needs the bound list. Renames are reported through
 * OnWorkoutNameChangeListener.
 */
package com.melvezo.myhoist.app.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melvezo.myhoist.app.R;
import com.melvezo.myhoist.app.activities.MainActivity;
import com.melvezo.myhoist.app.adapters.WorkoutExerciseAdapter;
import com.melvezo.myhoist.app.dialogs.AddNameDialog;
import com.melvezo.myhoist.app.dialogs.ShareToSocialsDialog;
import com.melvezo.myhoist.app.managers.SettingsManager;
import com.melvezo.myhoist.app.model.CommonWorkout;
import com.melvezo.myhoist.app.model.Exercise;
import com.melvezo.myhoist.app.model.UserWorkout;
import com.melvezo.myhoist.app.model.UserWorkoutSection;
import com.melvezo.myhoist.app.model.Workout;
import com.melvezo.myhoist.app.ui.widgets.Toolbar;
import com.melvezo.myhoist.app.ui.widgets.ToolbarBuilder;
import com.melvezo.myhoist.app.ui.widgets.dslv.DragListView;
import com.melvezo.myhoist.app.utils.Utils;

import java.util.List;

public class WorkoutDetailsFragment extends BaseFragment {


    /**
     * Chooses between the user-workout layout and menu and the predefined layout with its details
     * header.
     */
    private Mode mode;

    @BindView(R.id.workoutExercisesLv)
    DragListView listView;

    @BindView(R.id.empty)
    View empty;

    private CommonWorkout workout;

    private WorkoutExerciseAdapter adapter;
    private OnWorkoutNameChangeListener mListener;


    /**
     * Stores the workout's parcelable form under "workout" and the mode under "mode"; onCreate
     * reads both back by the same keys.
     */
    public static WorkoutDetailsFragment newInstance(CommonWorkout workout, Mode mode) {
        WorkoutDetailsFragment fragment = new WorkoutDetailsFragment();
        Bundle args = new Bundle();
        args.putParcelable("workout", workout.getParcelable());
        args.putSerializable("mode", mode);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, workout and mode stay null.
        if (getArguments() == null) {
            return;
        }
        workout = (CommonWorkout) getArguments().getParcelable("workout");
        mode = (Mode) getArguments().getSerializable("mode");

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        // The content layout is added before binding so the bound ids can be found under v, and
        // binding comes before initComponents, which uses listView and empty.
        initViews();
        ButterKnife.bind(this, v);
        initComponents();
        return v;
    }

    private void initViews() {
        View workout_view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_workout_details_layout, null);
        // Any mode other than USER_WORKOUT casts workout to Workout to read its metaInfo.
        if (mode == Mode.USER_WORKOUT) {
            workout_view.findViewById(R.id.workout_details).setVisibility(View.GONE);
        } else {
            workout_view.findViewById(R.id.workout_details).setVisibility(View.VISIBLE);
            workout_view.findViewById(R.id.workout_details).setBackgroundResource(R.color.x_light_gray);
            ImageView photo = (ImageView) workout_view.findViewById(R.id.image);
            // The photo is set to a 48dp square with a small top margin, and the description may
            // wrap over several lines.
            LinearLayout.LayoutParams photoParams = new LinearLayout.LayoutParams((int) Utils.pxFromDp(getActivity(), 48),
                    (int) Utils.pxFromDp(getActivity(), 48));
            photoParams.setMargins(0, (int) getResources().getDimension(R.dimen.small_padding), 0, 0);
            photo.setLayoutParams(photoParams);
            TextView desriptionTv = (TextView) workout_view.findViewById(R.id.name);
            ((ImageView) workout_view.findViewById(R.id.right_arrow)).setVisibility(View.GONE);
            desriptionTv.setSingleLine(false);
            // The image is decoded only when both the encoded image and the instructions are
            // present.
            if (((Workout) workout).metaInfo.imageBase64 != null && ((Workout) workout).metaInfo.instructions != null) {
                photo.setImageBitmap(Utils.decodeImage(((Workout) workout).metaInfo.imageBase64));
            }
            desriptionTv.setText(((Workout) workout).metaInfo.instructions);
        }
        addContentView(workout_view);
    }

    @Override
    protected void initToolbar(Toolbar toolbar) {
        super.initToolbar(toolbar);
        toolbar.setTitle(workout.getName());
        toolbar.setNavType(Toolbar.NavType.BACK);
    }

    @Override
    protected void createMenu() {
        // Predefined workouts get no toolbar buttons at all.
        if (mode == Mode.PREDEFINED_WORKOUT) {
            return;
        }
        ToolbarBuilder builder = new ToolbarBuilder(rootView);
        builder.createButton(R.drawable.selector_name_menu_btn, R.string.action_name, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final AddNameDialog dialog = AddNameDialog.newInstance(R.string.workout_name, R.string.enter_workout_name, workout.getName());
                dialog.setListener(new AddNameDialog.OnAddClickListener() {
                    @Override
                    public void onAddClicked(String name) {
                        // An empty name is refused with a toast and the dialog stays open;
                        // otherwise the name is applied to the workout and the toolbar, the dialog
                        // closes, and the listener, if set, is told.
                        if (!name.isEmpty()) {
                            workout.setName(name);
                            setToolbarText(name);
                            dialog.dismiss();
                            if (mListener != null) {
                                mListener.onWorkoutNameChanged();
                            }
                        } else {
                            Toast.makeText(getActivity(), R.string.enter_workout_name_error, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                dialog.show(getActivity());
            }
        }, !isTablet);
        builder.createButton(R.drawable.selector_header_menu_btn, R.string.action_header, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final AddNameDialog dialog = AddNameDialog.newInstance(R.string.header_name, R.string.enter_header_name);
                dialog.setListener(new AddNameDialog.OnAddClickListener() {
                    @Override
                    public void onAddClicked(String name) {
                        // The new section's order_id equals the adapter's current count, placing
                        // it after every existing row; it is saved before being added to the
                        // adapter.
                        UserWorkoutSection section = new UserWorkoutSection();
                        section.name = name;
                        section.userWorkoutId = (int) workout.getWorkoutId();
                        section.order_id = adapter.getCount();
                        section.save();
                        final WorkoutExerciseAdapter.ItemHolder itemHolder = new WorkoutExerciseAdapter.ItemHolder(section);
                        adapter.addSectionItem(itemHolder);
                        dialog.dismiss();
                    }
                });
                dialog.show(getActivity());
            }
        }, !isTablet);
        builder.createButton(R.drawable.selector_add_menu_btn, R.string.action_add, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The add button is reached only for user workouts, so workout is cast to
                // UserWorkout.
                SwitchWorkoutExercisesFragment fragment = SwitchWorkoutExercisesFragment.newInstance((UserWorkout) workout);
                ((MainActivity) getActivity()).addFragment(fragment);
            }
        }, false);

        builder.createButton(R.drawable.selector_edit_menu_btn, R.string.action_edit, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button's selected state is the edit flag: selected switches the adapter to
                // deletable drag mode and enables dragging, unselected restores both.
                v.setSelected(!v.isSelected());
                adapter.setMode(v.isSelected() ? WorkoutExerciseAdapter.Mode.DELETABLE_DRAG : WorkoutExerciseAdapter.Mode.DEFAULT);
                listView.setDragEnabled(v.isSelected());
            }
        }, false);
        builder.createButton(R.drawable.selector_share_menu_btn, R.string.action_share, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String product = SettingsManager.getInstance().getCurrentProductName();
                UserWorkout userWorkout = (UserWorkout) workout;
                // Names are read from the stored attachments, not from the adapter, and only ITEM
                // holders contribute, each followed by ", ".
                List<WorkoutExerciseAdapter.ItemHolder> holders = userWorkout.getAttachedExercises(userWorkout.getWorkoutId());
                String exercisesNames = "";
                for (WorkoutExerciseAdapter.ItemHolder holder : holders) {
                    if (holder.mode == WorkoutExerciseAdapter.ItemHolder.Mode.ITEM) {
                        exercisesNames += (holder.item.getAttachExerciseName()) + ", ";
                    }
                }
                String text = getString(R.string.share_text_workout_details, product, exercisesNames);
                new ShareToSocialsDialog().show(getActivity(), text);
            }
        }, !isTablet);
    }

    private void initComponents() {
        adapter = new WorkoutExerciseAdapter(getActivity(), workout, WorkoutExerciseAdapter.Mode.DEFAULT);
        listView.setAdapter(adapter);
        listView.setEmptyView(empty);
        listView.setDropListener(new OnWorkoutDragListener());
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Rows of view type 0 do nothing; other rows are ItemHolders whose exercise id is
                // looked up to open its details fragment.
                if (parent.getAdapter().getItemViewType(position) == 0) {
                    return;
                }
                ExerciseDetailsFragment fragment = ExerciseDetailsFragment.newInstance(Exercise.getExerciseById(((WorkoutExerciseAdapter.ItemHolder) parent.getAdapter().getItem(position)).item.getExerciseId()));
                ((MainActivity) getActivity()).addFragment(fragment);
            }
        });
    }

    public void setListener(OnWorkoutNameChangeListener listener) {
        mListener = listener;
    }

    /**
     * Hands the drag source and target positions to the adapter, which reorders its items.
     */
    private class OnWorkoutDragListener implements DragListView.DropListener {
        @Override
        public void drop(int from, int to) {
            adapter.changeItemsPosition(from, to);
        }
    }

    public enum Mode {
        USER_WORKOUT,
        PREDEFINED_WORKOUT
    }

    /**
     * Callback for a successful rename from the name dialog.
     */
    public interface OnWorkoutNameChangeListener {
        void onWorkoutNameChanged();
    }
}
