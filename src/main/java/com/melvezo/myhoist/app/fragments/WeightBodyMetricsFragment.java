/*
 * Shows weight and body-metric logs in two tabs: a list of logs for the selected day range, and a
 * chart with a summary table for fixed 7, 14 and 30 day windows. allLogs holds the stored logs
 * clipped to the longest range, and logsInRange is the part of it inside the selected range. The
 * list and export read logsInRange, while the chart, table and compare dialog read allLogs. Saving
 * or deleting a log reloads from the database and redraws all three views, a range change only
 * refilters and redraws the list and graph, and picking a body metric redraws the graph and table.
 */
package com.melvezo.myhoist.app.fragments;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.melvezo.myhoist.app.R;
import com.melvezo.myhoist.app.adapters.LogsAdapter;
import com.melvezo.myhoist.app.dialogs.AddLogDialog;
import com.melvezo.myhoist.app.dialogs.CompareDialog;
import com.melvezo.myhoist.app.dialogs.ExportDialog;
import com.melvezo.myhoist.app.dialogs.OptionsDialog;
import com.melvezo.myhoist.app.dialogs.SettingsDialog;
import com.melvezo.myhoist.app.dialogs.ShareToSocialsDialog;
import com.melvezo.myhoist.app.dialogs.ViewLogDialog;
import com.melvezo.myhoist.app.managers.SettingsManager;
import com.melvezo.myhoist.app.model.BodyMetrics;
import com.melvezo.myhoist.app.model.Log;
import com.melvezo.myhoist.app.ui.widgets.ChartView;
import com.melvezo.myhoist.app.ui.widgets.RangesView;
import com.melvezo.myhoist.app.ui.widgets.Toolbar;
import com.melvezo.myhoist.app.ui.widgets.ToolbarBuilder;
import com.melvezo.myhoist.app.utils.Utils;

import java.util.List;

public class WeightBodyMetricsFragment extends TabsFragment {

    private LogsAdapter logsAdapter;

    /**
     * Stored logs limited to the maximum range of rangesView; the chart, table and compare dialog
     * all read this list.
     */
    private List<Log> allLogs;
    /**
     * Either the same list object as allLogs, when the maximum range is selected, or a filtered
     * subset; the list and the export dialog read it.
     */
    private List<Log> logsInRange;

    private ChartView chartView;
    private RangesView rangesView;
    private TableView tableView;

    private TextView weightColumnName;

    /**
     * Null means plain weight is charted and tabulated in the weight unit; any other type switches
     * the graph and table to that metric, with the table using the length unit.
     */
    private BodyMetrics.Type selectedBodyMetric = null;

    /**
     * Shared by the add dialog and the view-log dialog, so adding and editing a log take the same
     * path: persist, reload from the database, then redraw list, graph and table.
     */
    private AddLogDialog.LogSavingListener logSavingListener = new AddLogDialog.LogSavingListener() {
        @Override
        public void onSave(Log log) {
            log.saveToDB();
            updateLogsData(true);
            updateList();
            updateGraph();
            updateTable();
        }
    };

    @Override
    protected String getFirstTabName() {
        return getString(R.string.log);
    }

    @Override
    protected String getSecondTabName() {
        return getString(R.string.graph);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // createRanges must run before getAllLogsFromDB, because loading reads rangesView's
        // maximum range; here only the table is drawn directly.
        createRanges();
        getAllLogsFromDB();
        updateTable();
        rangesView.selectFirst();
        return view;
    }

    /**
     * A range change reuses the allLogs already in memory (updateLogsData(false)) and leaves the
     * table alone, since the table's 7/14/30 day windows do not depend on the selected range.
     */
    private void createRanges() {
        rangesView = new RangesView(getContext());
        rangesView.setStyle(!isTablet);
        rangesView.setOnRangeSelectedListener(new RangesView.OnRangeSelectedListener() {
            @Override
            public void onRangeSelected(int range) {
                updateLogsData(false);
                updateList();
                updateGraph();
            }
        });
        addOptionsView(rangesView, true);
    }

    @Override
    protected void initToolbar(Toolbar toolbar) {
        // On tablets the toolbar is left as it is.
        if (!isTablet) {
            toolbar.setTitle(R.string.navigation_drawer_weight_body_metrics);
            toolbar.setNavType(Toolbar.NavType.MENU);
            toolbar.hideHoistName();
        }
    }

    /**
     * Builds the log tab; tapping a row opens ViewLogDialog with the shared save listener and a
     * delete listener bound to that row.
     */
    @Override
    protected View createFirstView() {
        View view = View.inflate(getContext(), R.layout.view_log, null);
        weightColumnName = view.findViewById(R.id.weight_column_name);

        if (isTablet) {
            weightColumnName.setGravity(Gravity.CENTER);
            ((TextView) view.findViewById(R.id.body_metrics_column_name)).setGravity(Gravity.CENTER);
        }

        ListView list = view.findViewById(R.id.logs);
        list.setAdapter(logsAdapter = new LogsAdapter(getContext()));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                ViewLogDialog.LogDeletingListener listener = new ViewLogDialog.LogDeletingListener() {
                    @Override
                    public void onDelete() {
                        // The row is read again from the adapter by the position captured at click
                        // time, then deleted and everything reloaded as after a save.
                        final Log log = logsAdapter.getItem(position);
                        log.deleteFromDB();
                        updateLogsData(true);
                        updateList();
                        updateGraph();
                        updateTable();
                    }
                };

                Log log = logsAdapter.getItem(position);

                new ViewLogDialog().show(getActivity(), logSavingListener, listener, log);
            }
        });
        list.setEmptyView(view.findViewById(R.id.empty));
        return view;
    }

    @Override
    protected View createSecondView() {
        // The summary table is created in code and appended to the graph layout's root, which is
        // cast to ViewGroup, so it sits after the chart.
        View view = View.inflate(getContext(), R.layout.view_graph, null);
        chartView = view.findViewById(R.id.chart);
        tableView = new TableView(getContext());
        ((ViewGroup) view).addView(tableView);
        return view;
    }

    @Override
    protected ToolbarBuilder createFirstMenu() {
        ToolbarBuilder builder = new ToolbarBuilder(rootView);

        firstMenuContainer.add(builder.createButton(R.drawable.selector_add_menu_btn, R.string.action_add, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AddLogDialog().show(getActivity(), logSavingListener);
            }
        }, false));

        firstMenuContainer.add(builder.createButton(R.drawable.selector_pref_menu_btn, R.string.action_settings, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SettingsDialog.SettingsSelectedListener listener = new SettingsDialog.SettingsSelectedListener() {
                    @Override
                    public void onSettingsSelected() {
                        // Settings can change units, so all views are redrawn from the logs
                        // already loaded, without a database read.
                        updateList();
                        updateGraph();
                        updateTable();
                    }
                };

                new SettingsDialog().show(getActivity(), listener, true);
            }
        }, !isTablet));

        firstMenuContainer.add(builder.createButton(R.drawable.selector_export_menu_btn, R.string.action_export, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ExportDialog exporter = new ExportDialog();
                exporter.setMailSubject(getString(R.string.body_metrics_mail_subject));
                // Only logsInRange is passed, so the export covers just the currently selected
                // range.
                exporter.show(getActivity(), logsInRange);
            }
        }, !isTablet));

        return builder;
    }

    @Override
    protected ToolbarBuilder createSecondMenu() {
        ToolbarBuilder builder = new ToolbarBuilder(rootView);

        secondMenuContainer.add(builder.createButton(R.drawable.selector_options_menu_btn, R.string.action_options, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OptionsDialog.OptionsSelectedListener listener = new OptionsDialog.OptionsSelectedListener() {
                    @Override
                    public void onOptionsSelected(BodyMetrics.Type type) {
                        WeightBodyMetricsFragment.this.selectedBodyMetric = type;
                        updateGraph();
                        updateTable();
                    }
                };

                // The dialog gets -1 when weight is shown (no metric chosen), otherwise the
                // ordinal of the chosen type.
                int selected = selectedBodyMetric == null ? -1 : selectedBodyMetric.ordinal();
                new OptionsDialog().show(getActivity(), listener, selected);
            }
        }, false));

        secondMenuContainer.add(builder.createButton(R.drawable.selector_compare_menu_btn, R.string.action_compare, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new CompareDialog().show(getActivity(), allLogs);
            }
        }, false));

        secondMenuContainer.add(builder.createButton(R.drawable.selector_share_menu_btn, R.string.action_share, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String days = getString(R.string.n_days, rangesView.getSelectedRange());
                String product = SettingsManager.getInstance().getCurrentProductName();
                // Names the shown metric in lower case, using the weight string when
                // selectedBodyMetric is null; the days text comes from the selected range.
                String bodyMetrics = selectedBodyMetric == null ? getString(R.string.weight).toLowerCase() : selectedBodyMetric.toString().toLowerCase();
                String text = getString(R.string.share_text_graph, bodyMetrics, days, product);
                new ShareToSocialsDialog().show(getActivity(), text, chartView.getBitmap());
            }
        }, false));

        return builder;
    }

    /**
     * With fromDB false only the filtering step runs. For example, if the selected range equals
     * getMaxRange(), logsInRange becomes allLogs itself; for any shorter range it is
     * Utils.getDataInRange(allLogs, range).
     */
    private void updateLogsData(boolean fromDB) {
        if (fromDB)
            getAllLogsFromDB();
        int range = rangesView.getSelectedRange();
        logsInRange = range == rangesView.getMaxRange() ? allLogs : Utils.getDataInRange(allLogs, range);
    }

    private void getAllLogsFromDB() {
        allLogs = Utils.getDataInRange(Log.getAll(), rangesView.getMaxRange());
    }

    private void updateList() {
        String unit = SettingsManager.getInstance().getWeightUnit().toString();
        // The column header is rebuilt each time because the weight unit may have changed in
        // settings.
        weightColumnName.setText(getString(R.string.header_weight, unit));

        logsAdapter.update(logsInRange);
    }

    private void updateGraph() {
        // The chart receives the full allLogs list plus the selected range and metric, not
        // logsInRange.
        chartView.update(allLogs, rangesView.getSelectedRange(), selectedBodyMetric);
    }

    private void updateTable() {
        tableView.update(allLogs, selectedBodyMetric);
    }

    /**
     * Summary grid with one column per entry of RANGES and average, min and max rows; child 0 of
     * each row comes from the layout and init appends one cell per range after it.
     */
    private static class TableView extends LinearLayout {

        /**
         * Day windows for the table columns; entry i fills child i + 1 of each row, so 14 days
         * goes to child 2.
         */
        private static final int[] RANGES = new int[]{
                7,
                14,
                30
        };

        private LinearLayout averageRow;
        private LinearLayout minRow;
        private LinearLayout maxRow;

        public TableView(Context context) {
            super(context);
            init(context);
        }

        public TableView(Context context, AttributeSet attrs) {
            super(context, attrs);
            init(context);
        }

        public TableView(Context context, AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
            init(context);
        }

        private void init(Context context) {
            inflate(context, R.layout.table_weight_and_body_metrics, this);
            LinearLayout headerRow = findViewById(R.id.header);
            averageRow = findViewById(R.id.average_row);
            minRow = findViewById(R.id.min_row);
            maxRow = findViewById(R.id.max_row);

            TextView textView;

            for (int i = 0; i < RANGES.length; i++) {
                // The header cell is inflated without attaching so its typeface can be set before
                // addView; the row cells below are attached directly by inflate.
                textView = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.table_cell, headerRow, false);
                textView.setText(context.getString(R.string.n_days, RANGES[i]));
                textView.setTypeface(null, Typeface.NORMAL);
                headerRow.addView(textView);

                inflate(context, R.layout.table_cell, averageRow);
                inflate(context, R.layout.table_cell, minRow);
                inflate(context, R.layout.table_cell, maxRow);
            }
        }

        /**
         * For each window, filters allLogs to that many days and writes the average, min and max
         * of the chosen metric, or of weight when bodyMetric is null, each followed by a space and
         * the unit name.
         */
        public void update(List<Log> allLogs, BodyMetrics.Type bodyMetric) {
            List<Log> logs;

            SettingsManager settingsManager = SettingsManager.getInstance();
            String average, min, max, unit;
            // Weight uses the weight unit and any body metric uses the length unit, so one unit
            // string serves all nine cells.
            unit = " " + (bodyMetric == null ? settingsManager.getWeightUnit().toString() : settingsManager.getLengthUnit().toString());

            for (int i = 0; i < RANGES.length; i++) {
                logs = Utils.getDataInRange(allLogs, RANGES[i]);

                average = Log.getAverage(logs, bodyMetric) + unit;
                min = Log.getMin(logs, bodyMetric) + unit;
                max = Log.getMax(logs, bodyMetric) + unit;

                // the first cell of each row is its label
                ((TextView) averageRow.getChildAt(i + 1)).setText(average);
                ((TextView) minRow.getChildAt(i + 1)).setText(min);
                ((TextView) maxRow.getChildAt(i + 1)).setText(max);
            }
        }

    }

}
