/*
 * Lists past workout days, filtered by a range picked in a RangesView above the list. onCreateView
 * builds the range selector, loads every day's logs limited to the largest range into allLogs,
 * builds the list and then selects the first range. Picking a range filters allLogs and refills
 * the adapter with formatted day strings, newest first. A tapped day string is parsed back to
 * milliseconds and opens WorkoutHistoryDetailFragment. The export button queries the selected
 * range again from storage, and an UpdateWorkoutHistoryEvent reloads allLogs and reapplies the
 * current range.
 */
package com.melvezo.myhoist.app.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.melvezo.myhoist.app.R;
import com.melvezo.myhoist.app.activities.MainActivity;
import com.melvezo.myhoist.app.dialogs.ExportDialog;
import com.melvezo.myhoist.app.events.UpdateWorkoutHistoryEvent;
import com.melvezo.myhoist.app.model.WorkoutLog;
import com.melvezo.myhoist.app.ui.widgets.RangesView;
import com.melvezo.myhoist.app.ui.widgets.Toolbar;
import com.melvezo.myhoist.app.ui.widgets.ToolbarBuilder;
import com.melvezo.myhoist.app.utils.Utils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class WorkoutHistoryFragment extends BaseFragment {

    private RangesView rangesView;
    /**
     * Logs of the selected range; it is the same list as allLogs when the largest range is chosen.
     */
    private List<WorkoutLog> logsInRange;
    private ArrayAdapter<String> logsAdapter;
    /**
     * Every grouped log within the largest range; the source that each range filter reads.
     */
    private List<WorkoutLog> allLogs;

    public static WorkoutHistoryFragment newInstance() {
        Bundle args = new Bundle();
        WorkoutHistoryFragment fragment = new WorkoutHistoryFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        createRanges();
        // rangesView must exist here, which is why createRanges runs first.
        allLogs = Utils.getDataInRange(WorkoutLog.getAllGroupedByDay(), rangesView.getMaxRange());
        createListView();
        // This call comes after createListView so that logsAdapter exists if the selection runs
        // getLogDataByRange.
        rangesView.selectFirst();
        return v;
    }
    @Override
    protected void initToolbar(Toolbar toolbar) {
        if(!isTablet){
            toolbar.setTitle(R.string.navigation_drawer_workout_history);
            toolbar.setNavType(Toolbar.NavType.MENU);
            toolbar.hideHoistName();
        }
    }

    @Override
    protected void createMenu() {
        ToolbarBuilder builder = new ToolbarBuilder(rootView);
        builder.createButton(R.drawable.selector_export_menu_btn, R.string.action_export, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                long endDate = System.currentTimeMillis();
                // The export covers the span from the start of the day that getPrevDaysStartTime
                // gives for the selected range up to now, read fresh from storage rather than from
                // allLogs.
                long startDate = Utils.getStartDayTime(Utils.getPrevDaysStartTime(endDate, rangesView.getSelectedRange()));
                Map<Long, List<Map<String, List<WorkoutLog>>>> workoutLogs = WorkoutLog
                        .getWorkoutLogsGroupedByDay(WorkoutLog.getWorkoutLogListByDatePeriod(startDate, endDate));

                ExportDialog dialog = new ExportDialog();
                dialog.setMailSubject(getString(R.string.history_mail_subject));
                dialog.show(getActivity(), workoutLogs);
            }
        }, false);
    }

    private void createRanges() {
        rangesView = new RangesView(getContext());
        rangesView.setStyle(true);
        rangesView.setOnRangeSelectedListener(new RangesView.OnRangeSelectedListener() {
            @Override
            public void onRangeSelected(int range) {
                getLogDataByRange(range);
            }
        });
        addOptionsView(rangesView);
    }

    private void getLogDataByRange(int range) {
        // The largest range reuses allLogs as is; smaller ranges are filtered again from it.
        logsInRange = range == rangesView.getMaxRange() ? allLogs : Utils.getDataInRange(allLogs, range);
        logsAdapter.clear();
        List<Long> logDayTimes = new ArrayList<>();
        // One entry per log, using its time. For example, times t1 < t2 < t3 are sorted ascending
        // and then added as t3, t2, t1.
        for (WorkoutLog log : logsInRange) {
            logDayTimes.add(log.time);
        }
        Collections.sort(logDayTimes);
        // newest day first
        for (int i = logDayTimes.size() - 1; i >= 0; i--) {
            logsAdapter.add(Utils.longToDateString(logDayTimes.get(i), Utils.DATE_DAY_FORMAT));
        }
    }

    private void createListView() {
        View v = View.inflate(getContext(), R.layout.list_with_empty_view, null);
        ListView logsLV = (ListView) v.findViewById(R.id.list);
        TextView emptyTV = (TextView) v.findViewById(R.id.empty);
        emptyTV.setText(getString(R.string.empty_data));
        logsAdapter = new ArrayAdapter<>(getActivity(), R.layout.item_list_forward, R.id.name);
        logsLV.setAdapter(logsAdapter);
        logsLV.setEmptyView(emptyTV);
        logsLV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row text is formatted with DATE_DAY_FORMAT and parsed back here, so
                // formatDateToMillis must read that format; the context is cast to MainActivity to
                // add the fragment.
                WorkoutHistoryDetailFragment fragment = WorkoutHistoryDetailFragment.newInstance(Utils.formatDateToMillis(((TextView) view.findViewById(R.id.name)).getText().toString()));
                ((MainActivity)getContext()).addFragment(fragment);
            }
        });
        addContentView(v);
    }

    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    public void onEventMainThread(UpdateWorkoutHistoryEvent event) {
        // The full list is rebuilt first, so that the selected range then filters fresh data.
        allLogs = Utils.getDataInRange(WorkoutLog.getAllGroupedByDay(), rangesView.getMaxRange());
        getLogDataByRange(rangesView.getSelectedRange());
    }

}
