/*
 * Shows the workout logs of one day as a pinned-section list with a total-weight footer, and lets
 * them be shared. The day, in milliseconds, arrives through the fragment arguments and is read in
 * onCreate. LoadData queries that day's logs off the main thread, stores the grouped map in
 * mWorkoutLogs, sets alreadyLoaded and then calls initData, which builds the header and log rows.
 * mWorkoutLogs and alreadyLoaded are shared by the view setup, the share button and the reload
 * paths: hiding the fragment or an UpdateWorkoutHistoryEvent clears them, and a new load sets them
 * again.
 */
package com.melvezo.myhoist.app.fragments;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.melvezo.myhoist.app.R;
import com.melvezo.myhoist.app.adapters.ExtendedWorkoutHistoryDetailAdapter;
import com.melvezo.myhoist.app.dialogs.ExportDialog;
import com.melvezo.myhoist.app.dialogs.WorkoutLogDialog;
import com.melvezo.myhoist.app.events.UpdateWorkoutHistoryEvent;
import com.melvezo.myhoist.app.helpers.DateFormatHelper;
import com.melvezo.myhoist.app.managers.WorkoutManager;
import com.melvezo.myhoist.app.model.WorkoutLog;
import com.melvezo.myhoist.app.ui.widgets.Toolbar;
import com.melvezo.myhoist.app.ui.widgets.ToolbarBuilder;
import com.melvezo.myhoist.app.ui.widgets.dslv.PinnedSectionListView;
import com.melvezo.myhoist.app.utils.Utils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class WorkoutHistoryDetailFragment extends BaseFragment {

    /**
     * Argument key under which newInstance stores the day as milliseconds.
     */
    static final String HISTORY_DATE_KEY = "history_date_key";
    private long date;
    /**
     * Day key to a list of maps; each map is keyed by a "first-second" string and holds that
     * group's logs. The field is null until a load finishes and after hiding or an update.
     */
    private Map<Long, List<Map<String, List<WorkoutLog>>>> mWorkoutLogs;
    private View historyListFooterView;
    /**
     * Set only in onPostExecute, so a recreated view can be rebuilt from mWorkoutLogs without a
     * second query.
     */
    private boolean alreadyLoaded = false;
    /**
     * Content view inflated in createMainView; LoadData checks it for null before toggling the
     * progress bar.
     */
    View currentView;

    public static WorkoutHistoryDetailFragment newInstance(long date) {
        Bundle args = new Bundle();
        WorkoutHistoryDetailFragment fragment = new WorkoutHistoryDetailFragment();
        args.putLong(HISTORY_DATE_KEY, date);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments is read without a check, so the fragment must be made through newInstance.
        date = getArguments().getLong(HISTORY_DATE_KEY);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        initViews();
        // The first view starts a load; a view recreated after a finished load is filled at once
        // from the stored logs.
        if (!alreadyLoaded) {
            new LoadData().execute();
        } else {
            initData();
        }
        return v;
    }

    private void initViews() {
        createMainView();
    }

    private void createMainView() {
        currentView = View.inflate(getContext(), R.layout.item_workout_history_detail, null);
        addContentView(currentView);
    }

    @Override
    protected void createMenu() {
        ToolbarBuilder builder = new ToolbarBuilder(rootView);
        builder.createButton(R.drawable.selector_share_menu_btn, R.string.action_share, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing to share until the day's logs are loaded.
                if (mWorkoutLogs == null) {
                    return;
                }
                ExportDialog dialog = new ExportDialog();
                Bundle bundle = new Bundle();
                bundle.putSerializable("mode", ExportDialog.Mode.WITH_SOCIAL_BTN);
                dialog.setArguments(bundle);
                dialog.setMailSubject(getString(R.string.history_mail_subject));
                // The dialog gets the raw grouped logs plus the summary text that getSharedText
                // builds from them.
                dialog.show(getActivity(), mWorkoutLogs, getSharedText());
            }
        }, false);
    }

    @Override
    protected void initToolbar(Toolbar toolbar) {
        // The title is the loaded day, formatted with Utils.DATE_DAY_FORMAT.
        toolbar.setTitle(Utils.longToDateString(date, Utils.DATE_DAY_FORMAT));
        toolbar.setNavType(Toolbar.NavType.BACK);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // A load starts only when the fragment is shown and nothing is loaded yet. Hiding clears
        // the flag and logs so that the next showing loads again.
        if (!hidden && !alreadyLoaded) {
            new LoadData().execute();
        } else if (hidden) {
            alreadyLoaded = false;
            mWorkoutLogs = null;
        }
    }



    private void initData() {
        PinnedSectionListView historyListView = (PinnedSectionListView) currentView.findViewById(R.id.history_lv);
        // The footer is inflated and attached once per list view. Later loads just update its
        // total text. It is attached before setAdapter below, which older platform versions require.
        if (historyListView.getFooterViewsCount() == 0) {
            LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            historyListFooterView = inflater.inflate(R.layout.workout_history_details_footer_view, null, false);
            historyListView.addFooterView(historyListFooterView, null, false);
        }
        TextView totalWeightTV = (TextView) historyListFooterView.findViewById(R.id.total_weight_tv);
        // The footer total is computed over every log of the day, flattened by
        // extractAllWorkoutLogToList.
        totalWeightTV.setText(getString(R.string.total_weight, WorkoutManager.calcTotalLiftedWeight(extractAllWorkoutLogToList())));
        final ExtendedWorkoutHistoryDetailAdapter adapter = new ExtendedWorkoutHistoryDetailAdapter(getActivity());
        List<ExtendedWorkoutHistoryDetailAdapter.ItemHolder> items = new ArrayList<>();
        // Rows come out per day, per map and per key: one header and then one row per log with its
        // index. For example, key "3-5" with two logs gives header(3, 5), log 0 at index 0 and log
        // 1 at index 1. Each key must be two integers joined by '-', or the parse throws.
        for (long logsDate : mWorkoutLogs.keySet()) {
            List<Map<String, List<WorkoutLog>>> listOfMapLists = mWorkoutLogs.get(logsDate);
            for (Map<String, List<WorkoutLog>> logs : listOfMapLists) {
                for (String key : logs.keySet()) {
                    // section header built from the "first-second" key parts
                    items.add(new ExtendedWorkoutHistoryDetailAdapter.ItemHolder(Integer.parseInt(key.split("-")[0]), Integer.parseInt(key.split("-")[1]), null, 0));
                    for (int i = 0; i < logs.get(key).size(); i++) {
                        items.add(new ExtendedWorkoutHistoryDetailAdapter.ItemHolder(0, 0, logs.get(key).get(i), i));
                    }
                }
            }
        }
        adapter.setItems(items);
        historyListView.setAdapter(adapter);

        historyListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only view type 1 rows hold a log; header rows, which have no log, ignore the
                // tap. A log row opens WorkoutLogDialog for that log's exerciseId.
                if (adapter.getItemViewType(position) == 1) {
                    WorkoutLogDialog.getInstance(adapter.getItem(position).getWorkoutLog().exerciseId)
                            .show(getActivity());
                }
            }
        });
    }

    /**
     * Clearing first makes the share button a no-op until the new load has finished.
     */
    private void updateData() {
        alreadyLoaded = false;
        mWorkoutLogs = null;
        new LoadData().execute();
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

    /**
     * Any change to the workout history reloads the day, but only while the fragment is started.
     */
    public void onEventMainThread(UpdateWorkoutHistoryEvent event) {
        updateData();
    }

    class LoadData extends AsyncTask<Void, Void, Integer> {

        private final int RESULT_OK = 1;
        private final int RESULT_NULL = 2;
        private final int RESULT_EMPTY = 3;
        /**
         * Filled in doInBackground and copied to mWorkoutLogs in onPostExecute.
         */
        private Map<Long, List<Map<String, List<WorkoutLog>>>> logs;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The task can run before the view exists, for example when it is started from
            // onHiddenChanged.
            if (currentView != null) {
                currentView.findViewById(R.id.progress_bar).setVisibility(View.VISIBLE);
            }
        }

        @Override
        protected Integer doInBackground(Void... params) {
            // Runs off the main thread, so the result is handed to mWorkoutLogs, which initData and
            // the share text read, only in onPostExecute on the main thread.
            logs = WorkoutLog.getWorkoutLogsGroupedByDay(WorkoutLog
                    .getWorkoutLogListByDatePeriod(Utils.getStartDayTime(date),
                            Utils.getEndDayTime(date)));
            // A null map and an empty map get separate result codes, but both are still stored by
            // onPostExecute.
            if (logs == null) {
                return RESULT_NULL;
            }
            if (logs.size() == 0) return RESULT_EMPTY;
            return RESULT_OK;
        }

        @Override
        protected void onPostExecute(Integer result) {
            if (currentView != null) {
                currentView.findViewById(R.id.progress_bar).setVisibility(View.GONE);
            }
            // Every result code ends the same way: the flag is set and the list is rebuilt from
            // mWorkoutLogs, unless the fragment has left its activity meanwhile.
            switch (result) {
                case RESULT_OK:
                    break;
                case RESULT_NULL:
                    break;
                case RESULT_EMPTY:
                    break;
            }
            mWorkoutLogs = logs;
            alreadyLoaded = true;
            // initData needs the activity for inflating views and reading strings, so a fragment
            // that is no longer added keeps the data and builds no list.
            if (isAdded()) {
                initData();
            }
        }
    }

    private List<WorkoutLog> extractAllWorkoutLogToList() {
        List<WorkoutLog> allLogs = new ArrayList<>();
        // Flattens the days, maps and keys into one list, which calcTotalLiftedWeight uses for the
        // footer total.
        for (List<Map<String, List<WorkoutLog>>> logsList : mWorkoutLogs.values()) {
            for (Map<String, List<WorkoutLog>> logsMap : logsList) {
                for (List<WorkoutLog> logs : logsMap.values()) {
                    allLogs.addAll(logs);
                }
            }
        }
        return allLogs;
    }

    private String getSharedText() {
        List<WorkoutLog> allLogs = new ArrayList<>();
        List<Integer> productIds = new ArrayList<>();
        String text = "";
        // The label is reset for each key, so the last day iterated wins; a load covers one day,
        // so that is the shown day, as "today" or as "on" plus the date.
        for (long logsDate : mWorkoutLogs.keySet()) {
            if (DateUtils.isToday(logsDate))
                text = getString(R.string.today);
            else
                text = getString(R.string.on_text) + DateFormatHelper.getFormattedDate(logsDate);
        }
        for (List<Map<String, List<WorkoutLog>>> logsList : mWorkoutLogs.values()) {
            for (Map<String, List<WorkoutLog>> logsMap : logsList) {
                for (List<WorkoutLog> logs : logsMap.values()) {
                    allLogs.addAll(logs);
                    // Each group's product id is taken from its first log, and ids are kept
                    // distinct before they are turned into machine names.
                    if (!productIds.contains(logs.get(0).productId))
                        productIds.add(logs.get(0).productId);
                }
            }
        }
        String machines = WorkoutManager.formatMachineNames(productIds);
        // The share text joins the day label, the total lifted weight and the machine names.
        return getString(R.string.share_text_total_lifted_weight, text, WorkoutManager.calcTotalLiftedWeight(allLogs), machines);
    }

}
