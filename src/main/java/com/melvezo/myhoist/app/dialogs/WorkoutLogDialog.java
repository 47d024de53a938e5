/*
 * Lets the user log, edit, delete and share sets for one exercise under the current product.
 * onCreate must run first, because it reads the exercise id that initViews uses to load that
 * exercise's logs into workoutMap, grouped by day start time. The adapter shows one day's list
 * from that map, and the date picker picks the day. The add button works in two modes: it either
 * creates and saves a new log and adds it to the map, or it rewrites the log held in its tag. The
 * edit menu button switches between these modes. Dismissing the dialog posts an event so the
 * history can refresh.
 */
package com.melvezo.myhoist.app.dialogs;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melvezo.myhoist.app.MyHoistApp;
import com.melvezo.myhoist.app.R;
import com.melvezo.myhoist.app.adapters.WorkoutLogAdapter;
import com.melvezo.myhoist.app.events.UpdateWorkoutHistoryEvent;
import com.melvezo.myhoist.app.managers.SettingsManager;
import com.melvezo.myhoist.app.model.Exercise;
import com.melvezo.myhoist.app.model.Product;
import com.melvezo.myhoist.app.model.RecentExercises;
import com.melvezo.myhoist.app.model.WorkoutLog;
import com.melvezo.myhoist.app.ui.widgets.DecimalEditText;
import com.melvezo.myhoist.app.ui.widgets.TwoStateButton;
import com.melvezo.myhoist.app.ui.widgets.datepicker.HorizontalDatePicker;
import com.melvezo.myhoist.app.utils.Utils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class WorkoutLogDialog extends DialogWithMenu {
    /**
     * UI Block
     */
    @BindView(R.id.btn_add_log)
    TwoStateButton addLogBtn;
    @BindView(R.id.weight_title)
    TextView weightTitle;
    @BindView(R.id.weight)
    DecimalEditText weight;
    @BindView(R.id.reps)
    EditText reps;
    @BindView(R.id.comment)
    EditText comment;
    @BindView(R.id.date_picker)
    HorizontalDatePicker datePicker;
    @BindView(R.id.exercise_log_list)
    ListView logList;
    @BindView(R.id.load_last_set)
    TextView loadLastSet;
    @BindView(R.id.switch_units)
    TextView switchUnits;
    @BindView(R.id.exercise_name)
    TextView exerciseName;
    /**
     * Business Logic Block
     */
    private HashMap<Long, List<WorkoutLog>> workoutMap;
    private WorkoutLogAdapter adapter;
    /**
     * Stays 0 when the dialog is built without arguments.
     */
    private int mExerciseId;

    /**
     * Puts the id in the arguments Bundle rather than a field, so the framework can restore it
     * when it recreates the fragment.
     */
    public static WorkoutLogDialog getInstance(int exerciseId) {
        WorkoutLogDialog dialog = new WorkoutLogDialog();
        Bundle args = new Bundle();
        args.putInt("exerciseId", exerciseId);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            mExerciseId = getArguments().getInt("exerciseId");
        }
    }

    @Override
    protected View createContent(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.dialog_add_workout_log, null);
        // Binding has to come before initViews, which reads every bound field.
        ButterKnife.bind(this, view);
        initViews();
        return view;
    }

    @Override
    protected void createMenuButtons() {
        // Hands over the live map, so that dialog shows every day loaded here, including logs
        // added in this session.
        addMenuButton(R.drawable.selector_menu_popup_btn, getString(R.string.action_menu), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WorkoutLogAllDatesDialog.newInstance(workoutMap).show(getActivity());
            }
        });
        addMenuButton(R.drawable.selector_edit_menu_btn, getString(R.string.action_edit), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each click flips the selected state. Edit mode lets a row be loaded into the
                // fields, and shipping mode ignores row clicks.
                v.setSelected(!v.isSelected());
                adapter.setMode(v.isSelected() ? WorkoutLogAdapter.Mode.EDITABLE : WorkoutLogAdapter.Mode.SHIPPABLE);
                adapter.notifyDataSetChanged();
                // Always drops back to add mode, so a log picked before the toggle is not
                // overwritten by the next press.
                addLogBtn.updateMode(false);
                if (!v.isSelected()) {
                    clearViews();
                }
            }
        });
        addMenuButton(R.drawable.selector_share_menu_btn, getString(R.string.action_share), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shares the latest log for this exercise, not the day picked in the date picker.
                WorkoutLog workoutLog = WorkoutLog.getLastItem(mExerciseId);
                if (workoutLog == null) {
                    Toast.makeText(getActivity(), R.string.no_log_for_exercise, Toast.LENGTH_SHORT).show();
                } else {
                    String exerciseName = String.valueOf(Exercise.getExerciseById(workoutLog.exerciseId).name);
                    String productName = SettingsManager.getInstance().getCurrentProductName();
                    new ShareToSocialsDialog().show(getActivity(), getString(R.string.share_text_workout_log, exerciseName,
                            productName, workoutLog.reps, workoutLog.getWeight(), SettingsManager.getInstance().getWeightUnit().toString()));
                }
            }
        }, !MyHoistApp.getInstance().isTablet());
    }

    private void initViews() {
        // The title is built again after a unit change in OnSwitchUnitsClickListener.
        weightTitle.setText(getContext().getString(R.string.weight_with_unit, SettingsManager.getInstance().getWeightUnit().toString()));
        addLogBtn.setOnClickListener(new OnAddLogClickListener());
        loadLastSet.setOnClickListener(new OnLoadLastSetListener());
        switchUnits.setOnClickListener(new OnSwitchUnitsClickListener());
        workoutMap = Utils.getGroupedListByDays(WorkoutLog.getWorkoutLogListByParams(mExerciseId,
                SettingsManager.getInstance().getCurrentProductId()));

        adapter = new WorkoutLogAdapter(getActivity(), R.layout.workout_log_list_item, new ArrayList<WorkoutLog>());
        adapter.setMode(WorkoutLogAdapter.Mode.SHIPPABLE);
        adapter.setOnDeleteItemClickListener(new OnDeleteWorkoutLogListener());

        // Shows today's logs at first. If today has no key, the map returns null and update gets
        // null.
        adapter.update(workoutMap.get(Utils.getStartDayTime(System.currentTimeMillis())));

        logList.setAdapter(adapter);
        logList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Row clicks do nothing while in shipping mode.
                if (adapter.getMode() == WorkoutLogAdapter.Mode.SHIPPABLE) return;
                // Position i indexes the selected day's list. This assumes the adapter shows that
                // list in the same order.
                final WorkoutLog workoutLog = workoutMap.get(Utils.getStartDayTime(datePicker.getSelectedDate())).get(i);
                weight.setText(String.valueOf(workoutLog.getWeight()));
                reps.setText(String.valueOf(workoutLog.reps));
                comment.setText(workoutLog.comment);
                addLogBtn.updateMode(adapter.getMode() == WorkoutLogAdapter.Mode.EDITABLE);
                // The tag holds the log that OnAddLogClickListener rewrites in update mode.
                addLogBtn.setTag(workoutLog);
            }
        });
        datePicker.setOnDateChangeListener(new HorizontalDatePicker.OnDateChangeListener() {
            @Override
            public void onDateChanged(Date date) {
                // Changing the day reloads the list, leaves update mode and clears the inputs, so
                // an edit is never carried over to another day.
                adapter.update(workoutMap.get(Utils.getStartDayTime(date.getTime())));
                addLogBtn.updateMode(false);
                clearViews();
            }
        });
        Exercise exercise = Exercise.getExerciseById(mExerciseId);
        Product product = Product.getById(SettingsManager.getInstance().getCurrentProductId());
        StringBuilder exerciseNameStringBuilder =  new StringBuilder();
        if (product != null && product.name != null) {
            // Splits the product name on "HOIST" plus whitespace and wraps each non-empty piece in
            // parentheses. For example, "HOIST X" splits into "" and "X", which gives "(X) ", and
            // the exercise name then makes it "(X) Squat".
            for (String str : product.name.split("HOIST\\s")) {
                if (!str.isEmpty()) {
                    exerciseNameStringBuilder.append(String.format("(%s) ", str));
                }
            }
        }
        if (exercise != null && exercise.name != null) {
            exerciseNameStringBuilder.append(exercise.name);
        }
        exerciseName.setText(exerciseNameStringBuilder.toString());
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Sent on every dismiss, whether or not anything changed.
        EventBus.getDefault().post(new UpdateWorkoutHistoryEvent());
    }

    @Override
    protected int getTitleRes() {
        return R.string.workout_log;
    }

    private void clearViews() {
        // Resets weight through setValue, not with empty text, so the field shows 0.
        weight.setValue(0f);
        reps.setText("");
        comment.setText("");
    }

    private class OnSwitchUnitsClickListener implements View.OnClickListener {
        /**
         * Captured on each click, before settings open, so the listener can tell whether the unit
         * changed.
         */
        private SettingsManager.WeightUnit previousWeightUnit;

        @Override
        public void onClick(View v) {
            previousWeightUnit = SettingsManager.getInstance().getWeightUnit();
            SettingsDialog.SettingsSelectedListener settingsListener = new SettingsDialog.SettingsSelectedListener() {
                @Override
                public void onSettingsSelected() {
                    // Converts the typed weight only on an actual unit change. It multiplies by
                    // the ratio for the new unit and rounds the result.
                    if (previousWeightUnit != SettingsManager.getInstance().getWeightUnit()) {
                        weight.setValue(Utils.round(weight.getValue() * SettingsManager.WeightUnit.getCommonRatio(SettingsManager.getInstance().getWeightUnit())));
                    }
                    weightTitle.setText(getContext().getString(R.string.weight_with_unit, SettingsManager.getInstance().getWeightUnit().toString()));
                    // Reloads the selected day so the rows show weights in the new unit.
                    adapter.update(workoutMap.get(Utils.getStartDayTime(datePicker.getSelectedDate())));
                    logList.deferNotifyDataSetChanged();
                }
            };
            new SettingsDialog().show(getActivity(), settingsListener, false);
        }
    }

    private class OnLoadLastSetListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            WorkoutLog lastLog = WorkoutLog.getLastItem(mExerciseId);
            if (lastLog == null) {
                Toast.makeText(getActivity(), R.string.no_log_for_exercise, Toast.LENGTH_SHORT).show();
            } else {
                weight.setValue(lastLog.getWeight());
                reps.setText(String.valueOf(lastLog.reps));
            }
        }
    }

    private class OnDeleteWorkoutLogListener implements WorkoutLogAdapter.OnDeleteClickListener {

        @Override
        public void onDeleteClicked(WorkoutLog workoutLog) {
            long dayStartTime = Utils.getStartDayTime(workoutLog.time);
            List<WorkoutLog> workoutLogs = workoutMap.get(dayStartTime);
            // Nothing happens if the log's day is not in the map.
            if (workoutLogs == null) {
                return;
            }
            if (workoutLogs.contains(workoutLog)) {
                // Removes the log from the shared list and from storage.
                workoutLogs.remove(workoutLog);
                workoutLog.delete();
                if (workoutLogs.isEmpty()) {
                    // An empty day loses its key, so the get below returns null for it.
                    workoutMap.remove(dayStartTime);
                } else {
                    workoutMap.put(dayStartTime, workoutLogs);
                }
                adapter.update(workoutMap.get(dayStartTime));
            }
        }
    }

    private class OnAddLogClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Weight and reps are required, and comment is optional.
            if (!validateFields()) {
                new AlertDialog().show(getActivity(), R.string.insert_values_at_fields);
                return;
            }
            TwoStateButton addBtn = (TwoStateButton) v;
            // Update mode rewrites the tagged log in place. An empty comment keeps the log's old
            // comment.
            if (addBtn.isUpdateMode()) {
                WorkoutLog workoutLog = (WorkoutLog) v.getTag();
                if (!comment.getText().toString().isEmpty()) {
                    workoutLog.comment = comment.getText().toString();
                }
                workoutLog.setWeight(Float.valueOf(weight.getText().toString()));
                workoutLog.reps = Integer.valueOf(reps.getText().toString());
                workoutLog.save();

                // Redraws the rows after the change, then goes back to add mode.
                adapter.notifyDataSetChanged();
                addBtn.updateMode(false);
            } else {
                WorkoutLog workoutLog = createWorkoutLog();
                // The new log's time is the selected date, so this reloads the day that is already
                // shown.
                adapter.update(workoutMap.get(Utils.getStartDayTime(workoutLog.time)));
                // Records this exercise as recently used.
                RecentExercises.addExerciseId(mExerciseId);
                clearViews();
            }
        }

        private boolean validateFields() {
            return !isEmpty(weight) && !isEmpty(reps);
        }

        private WorkoutLog createWorkoutLog() {
            WorkoutLog workoutLog = new WorkoutLog();
            workoutLog.setWeight(weight.getValue());
            // validateFields has already made sure reps is not blank.
            workoutLog.reps = Integer.valueOf(reps.getText().toString());
            if (!isEmpty(comment)) {
                workoutLog.comment = comment.getText().toString();
            }
            workoutLog.exerciseId = mExerciseId;
            // The time comes from the picker, so a set can be logged for a day other than today.
            workoutLog.time = datePicker.getSelectedDate();
            workoutLog.productId = SettingsManager.getInstance().getCurrentProductId();
            // The map is updated before saving, so the adapter update right after this sees the
            // new log.
            updateWorkoutMap(workoutLog);
            workoutLog.save();
            return workoutLog;
        }

        private void updateWorkoutMap(WorkoutLog workoutLog) {
            long dayStartTime = Utils.getStartDayTime(workoutLog.time);
            // Appends to the day's list, or starts a new list for the first log of that day.
            if (workoutMap.containsKey(dayStartTime)) {
                workoutMap.get(dayStartTime).add(workoutLog);
            } else {
                List<WorkoutLog> workoutLogs = new ArrayList<>();
                workoutLogs.add(workoutLog);
                workoutMap.put(dayStartTime, workoutLogs);
            }
        }

        private boolean isEmpty(EditText editText) {
            // Text made only of whitespace counts as empty.
            return editText.getText().toString().trim().length() == 0;
        }
    }
}
