/*
 * Shows workout logs grouped by date, with a date list and a list of the logs for the checked
 * date. newInstance passes the map from date keys to log lists through fragment arguments, and
 * onCreate reads it back, so the map survives recreation. initViews sorts the dates in ascending
 * order, checks the first date and shows its logs, or shows the empty view when the map has no
 * dates. Tapping a date replaces the log adapter's contents with that date's list.
 */
package com.melvezo.myhoist.app.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melvezo.myhoist.app.R;
import com.melvezo.myhoist.app.adapters.WorkoutLogAdapter;
import com.melvezo.myhoist.app.adapters.WorkoutLogDatesAdapter;
import com.melvezo.myhoist.app.model.WorkoutLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * Dialog with workout logs for all dates.
 *
 */
public class WorkoutLogAllDatesDialog extends Dialog {

    @BindView(R.id.log_list)
    ListView logListView;

    @BindView(R.id.date_list)
    ListView dateList;

    @BindView(R.id.content)
    View content;

    @BindView(R.id.empty_view)
    View emptyView;

    /**
     * Date key to that date's logs; stays null when the fragment has no arguments.
     */
    private HashMap<Long, List<WorkoutLog>> logMap;

    /**
     * @return Returns a new instance of this dialog for the given logs grouped by date.
     */
    public static WorkoutLogAllDatesDialog newInstance(HashMap<Long, List<WorkoutLog>> logs) {
        WorkoutLogAllDatesDialog fragment = new WorkoutLogAllDatesDialog();
        Bundle args = new Bundle();
        // A HashMap is Serializable, so the whole map, including its lists, is stored in the
        // arguments Bundle.
        args.putSerializable("log_map", logs);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getTitleRes() {
        return R.string.workout_log;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() == null) {
            return;
        }
        logMap = (HashMap<Long, List<WorkoutLog>>) getArguments().getSerializable("log_map");
    }

    @Override
    protected View createContent(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.dialog_add_workout_log_all_dates, null);
        ButterKnife.bind(this, view);
        initViews();
        return view;
    }

    private void initViews() {
        List<Long> dates = new ArrayList<>();
        dates.addAll(logMap.keySet());
        // Ascending order of the keys, so keys 200 and 100 become [100, 200] and index 0 is the
        // smallest key.
        Collections.sort(dates);
        final WorkoutLogDatesAdapter datesAdapter = new WorkoutLogDatesAdapter(getActivity(), R.layout.item_list_dialog, dates);
        // Filled from the first date's list so the log list matches the row checked below.
        final List<WorkoutLog> logs = new ArrayList<>();
        if (dates.size() != 0) {
            logs.addAll(logMap.get(dates.get(0)));
        }
        final WorkoutLogAdapter logAdapter = new WorkoutLogAdapter(getActivity(), R.layout.workout_log_list_item, logs);
        logAdapter.setMode(WorkoutLogAdapter.Mode.DEFAULT);
        logListView.setAdapter(logAdapter);
        dateList.setAdapter(datesAdapter);
        // An empty map leaves no dates, so the content is hidden and the empty view is shown
        // instead.
        if (datesAdapter.getCount() == 0) {
            content.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        } else {
            dateList.setItemChecked(0, true);
        }

        dateList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // The position indexes the same sorted dates list the adapter was given, so row n
                // maps to the nth smallest key.
                logAdapter.update(logMap.get(dates.get(position)));
            }
        });
    }
}
