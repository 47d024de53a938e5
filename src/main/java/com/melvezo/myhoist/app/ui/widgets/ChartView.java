/*
 * Draws line charts with AChartEngine of daily values over the last range days, ending today, and
 * builds a legend row from inflated items. Each update call first clears the shared dataset,
 * renderer and both containers. It then builds one series per line by walking the days and
 * matching each one against logs grouped by day, and sets the axis bounds from the largest value.
 * Last, it adds each series with its renderer and legend entry in the same order and places a
 * fresh chart view. Constructor setup fixes the colors, margins, stroke sizes and padding ratio
 * that every later update uses.
 */
package com.melvezo.myhoist.app.ui.widgets;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melvezo.myhoist.app.R;
import com.melvezo.myhoist.app.managers.SettingsManager;
import com.melvezo.myhoist.app.model.BodyMetrics;
import com.melvezo.myhoist.app.model.Log;
import com.melvezo.myhoist.app.model.WorkoutLog;
import com.melvezo.myhoist.app.utils.Utils;

import java.util.Calendar;
import java.util.List;
import java.util.Map;

import org.achartengine.ChartFactory;
import org.achartengine.chart.PointStyle;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

public class ChartView extends LinearLayout {

    /**
     * Reused across updates; addChart and addEmpty append series, and clear empties it.
     */
    private XYMultipleSeriesDataset dataset;
    /**
     * Holds one series renderer per dataset series, paired by index, so a series and its renderer
     * must always be added together.
     */
    private XYMultipleSeriesRenderer multipleRenderer;
    private LinearLayout legendContainer;
    private FrameLayout chartsContainer;
    private boolean isStatsMode;
    private float pointWidth;
    private float lineWidth;
    private boolean isTablet;
    /**
     * Divisor for axis padding: bounds are pushed past the data by value/sizeRatio, so a larger
     * ratio gives a thinner margin.
     */
    private float sizeRatio;

    public ChartView(Context context) {
        super(context);
        createView(context, null);
    }

    public ChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        createView(context, attrs);
    }

    public ChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        createView(context, attrs);
    }

    private void createView(Context context, AttributeSet attrs) {
        // Inflation must come first, because the legend and chart containers below are looked up
        // in this layout.
        inflate(context, R.layout.chart_view, this);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ChartView);
        // Stats mode gives a white background, a grid, and always uses the 200 axis padding ratio.
        isStatsMode = a.getBoolean(R.styleable.ChartView_isStatsMode, false);
        a.recycle();

        final Resources res = context.getResources();
        isTablet = res.getBoolean(R.bool.is_tablet);

        legendContainer = (LinearLayout) findViewById(R.id.legend_container);
        chartsContainer = (FrameLayout) findViewById(R.id.charts_container);

        dataset = new XYMultipleSeriesDataset();

        multipleRenderer = new XYMultipleSeriesRenderer();
        // The built-in legend is off because legendContainer shows one; pan and zoom are off so
        // the plotted range stays as set by setAxisesMax.
        multipleRenderer.setShowLegend(false);
        multipleRenderer.setPanEnabled(false, false);
        multipleRenderer.setZoomEnabled(false, false);

        // Setting axis options
        multipleRenderer.setYLabels(10);
        multipleRenderer.setYLabelsAlign(Paint.Align.RIGHT);
        multipleRenderer.setYLabelsPadding(res.getDimension(R.dimen.small_padding));

        final int grayColor = res.getColor(R.color.dark_gray);
        multipleRenderer.setXLabelsColor(grayColor);
        multipleRenderer.setYLabelsColor(0, grayColor);
        multipleRenderer.setAxesColor(res.getColor(R.color.dark_gray));

        multipleRenderer.setLabelsTextSize(getResources().getDimension(R.dimen.chart_label_text_size));

        multipleRenderer.setMargins(new int[]{(int) res.getDimension(R.dimen.chart_margin_top),
                (int) res.getDimension(R.dimen.chart_margin_left),
                (int) res.getDimension(R.dimen.chart_margin_bottom),
                (int) res.getDimension(R.dimen.chart_margin_right)});

        multipleRenderer.setPointSize(res.getInteger(R.integer.chart_point_size));
        pointWidth = res.getInteger(R.integer.chart_point_width);
        lineWidth = res.getInteger(R.integer.chart_line_width);
        // Tablets outside stats mode use 400, which halves the margin added around the data.
        sizeRatio = (isTablet && !isStatsMode) ? 400f : 200f;

        int color;
        if (isStatsMode) {
            color = Color.WHITE;
        } else {
            color = getResources().getColor(R.color.xx_light_gray);
        }

        // One color fills the view, the legend row and the chart margins, so they read as one
        // surface.
        setBackgroundColor(color);
        legendContainer.setBackgroundColor(color);
        multipleRenderer.setMarginsColor(color);

        if (isStatsMode) {
            multipleRenderer.setShowGrid(true);
            multipleRenderer.setShowGridY(true);
            multipleRenderer.setGridColor(res.getColor(R.color.xx_light_gray));
        }
    }

    /**
     * Plots average weight and max reps for each of the last range days. Index i is the day
     * range-1-i days before today, so with range 7, i=0 is six days ago and i=6 is today. A day
     * with no log group, or with a zero value, gets no point.
     */
    public void update(List<WorkoutLog> list, int range) {
        clear();
        Map<Long, List<WorkoutLog>> map = Utils.getGroupedListByDays(list);

        XYSeries seriaWeight = new XYSeries(getResources().getString(R.string.average_weight));
        XYSeries maxRepsSeries = new XYSeries(getResources().getString(R.string.max_reps));

        double maxY = 0;

        for (int i = 0; i < range; i++) {
            Calendar minusDay = Calendar.getInstance();
            minusDay.add(Calendar.DAY_OF_MONTH, -(range - 1 - i));

            int month = minusDay.get(Calendar.MONTH) + 1;
            int day = minusDay.get(Calendar.DAY_OF_MONTH);

            addXLabel(range, i, month, day);

            // For each day the groups are scanned in turn; break stops at the first group on that
            // calendar day.
            for (Map.Entry<Long, List<WorkoutLog>> entry : map.entrySet()) {
                Calendar date = Calendar.getInstance();
                date.setTimeInMillis(entry.getKey());
                int logMonth = date.get(Calendar.MONTH) + 1;

                // Days are matched by year, month and day of month.
                if (day == date.get(Calendar.DAY_OF_MONTH) && month == logMonth
                        && minusDay.get(Calendar.YEAR) == date.get(Calendar.YEAR)) {
                    float weight = WorkoutLog.getAverageWeight(entry.getValue());
                    addPoint(seriaWeight, i, weight);

                    if (weight > maxY) {
                        maxY = weight;
                    }

                    float reps = WorkoutLog.getMaxReps(entry.getValue());
                    addPoint(maxRepsSeries, i, reps);

                    if (reps > maxY) {
                        maxY = reps;
                    }

                    break;
                }
            }
        }

        // maxY covers both series, so one Y axis fits weight and reps alike.
        setAxisesMax(range - 1, maxY);

        addChart(seriaWeight, getResources().getColor(R.color.average_weight_chart));
        addChart(maxRepsSeries, getResources().getColor(R.color.max_reps_chart));

        // With no points in either series, a placeholder series is added so the dataset is not
        // empty when the chart view is built.
        if (seriaWeight.getItemCount() == 0 && maxRepsSeries.getItemCount() == 0) {
            addEmpty();
        }

        draw();
    }

    /**
     * Plots the daily average of the chosen body metric, or of weight when bodyMetric is null. It
     * adds flat min and max lines taken over the whole list and, for weight only, a flat target
     * line from settings.
     */
    public void update(List<Log> list, int range, BodyMetrics.Type bodyMetric) {
        clear();
        Map<Long, List<Log>> map = Utils.getGroupedListByDays(list);

        String averageName = (bodyMetric == null) ? getResources().getString(R.string.avg_weight) : bodyMetric.toStringWithAvg();
        XYSeries seriesWeight = new XYSeries(averageName);
        XYSeries seriesMin = new XYSeries(getResources().getString(R.string.min));
        XYSeries seriesMax = new XYSeries(getResources().getString(R.string.max));
        XYSeries seriesTarget = new XYSeries(getResources().getString(R.string.target));

        float min = Log.getMin(list, bodyMetric);
        float max = Log.getMax(list, bodyMetric);
        float targetWeight = SettingsManager.getInstance().getTargetWeight();

        for (int i = 0; i < range; i++) {
            Calendar minusDay = Calendar.getInstance();
            minusDay.add(Calendar.DAY_OF_MONTH, -(range - 1 - i));

            int month = minusDay.get(Calendar.MONTH) + 1;
            int day = minusDay.get(Calendar.DAY_OF_MONTH);

            addXLabel(range, i, month, day);

            // Min and max get a point on every day, which draws horizontal lines; a zero min or
            // max is dropped by addPoint and draws nothing.
            addPoint(seriesMin, i, min);
            addPoint(seriesMax, i, max);

            if (bodyMetric == null) {
                addPoint(seriesTarget, i, targetWeight);
            }

            for (Map.Entry<Long, List<Log>> entry : map.entrySet()) {
                Calendar date = Calendar.getInstance();
                date.setTimeInMillis(entry.getKey());
                int logMonth = date.get(Calendar.MONTH) + 1;

                if (day == date.get(Calendar.DAY_OF_MONTH) && month == logMonth
                        && minusDay.get(Calendar.YEAR) == date.get(Calendar.YEAR)) {
                    float weight = Log.getAverage(entry.getValue(), bodyMetric);
                    addPoint(seriesWeight, i, weight);
                    break;
                }
            }
        }

        // Example: max 80 and target 75 give 80, while target 90 gives 90, so the target line
        // stays inside the axis when weight is shown.
        double maxY = (bodyMetric == null && (targetWeight > max)) ? targetWeight : max;

        setAxisesMax(range - 1, maxY);

        addChart(seriesWeight, getResources().getColor(R.color.metric_chart));
        addChart(seriesMin, getResources().getColor(R.color.min_chart));
        addChart(seriesMax, getResources().getColor(R.color.max_chart));

        if (bodyMetric == null) {
            addChart(seriesTarget, getResources().getColor(R.color.target_weight_chart));
        }

        // seriesTarget is never filled when bodyMetric is set, so it counts as empty here.
        if (seriesTarget.getItemCount() == 0
                && seriesMin.getItemCount() == 0
                && seriesMax.getItemCount() == 0
                && seriesWeight.getItemCount() == 0) {
            addEmpty();
        }

        draw();
    }

    /**
     * Zero counts as no data, so such days leave a gap in the line instead of a point on the axis.
     */
    private void addPoint(XYSeries series, double xValue, double yValue) {
        if (yValue != 0) {
            series.add(xValue, yValue);
        }
    }

    private void clear() {
        legendContainer.removeAllViews();
        chartsContainer.removeAllViews();

        dataset.clear();
        multipleRenderer.removeAllRenderers();
        // With zero numeric x labels, only the text labels set by addXLabel appear on the x axis.
        multipleRenderer.setXLabels(0);
        multipleRenderer.clearXTextLabels();
    }

    /**
     * Every index gets a label, empty when hidden, so each day keeps its slot. On phones and in
     * stats mode: up to 7 days shows all, 14 every second (i=1,3,...), 28 every fourth, 56 the
     * first and every eighth. On tablets outside stats mode: up to 14 shows all, 28 every second,
     * longer ranges every fourth.
     */
    private void addXLabel(int range, int i, int month, int day) {
        boolean showXLabel = (isTablet && !isStatsMode) ? (range <= 14 || (range <= 28 && (i + 1) % 2 == 0)
                || (i + 1) % 4 == 0) : (range <= 7 || (i == 0 && range > 28) || (range <= 14 && (i + 1) % 2 == 0)
                || (range <= 28 && (i + 1) % 4 == 0) || (i + 1) % 8 == 0);

        if (showXLabel) {
            multipleRenderer.addXTextLabel(i, month + "/" + day);
        } else {
            multipleRenderer.addXTextLabel(i, "");
        }
    }

    /**
     * Y tops out at no less than 10, otherwise 5% above the data; both axes then extend by
     * value/sizeRatio below zero and past maxX. Example: maxY 100, maxX 27 and ratio 200 give Y
     * from -0.525 to 105 and X from -0.135 to 27.135.
     */
    private void setAxisesMax(double maxX, double maxY) {
        if (maxY < 10) {
            maxY = 10;
        } else {
            maxY = 1.05 * maxY;
        }

        final double maxYResized = (maxY / sizeRatio);
        final double maxXResized = (maxX / sizeRatio);

        multipleRenderer.setYAxisMin(-maxYResized);
        multipleRenderer.setXAxisMin(-maxXResized);
        multipleRenderer.setYAxisMax(maxY);
        multipleRenderer.setXAxisMax(maxX + maxXResized);
    }

    /**
     * Legend entry, series and renderer are added together, so the legend order matches the index
     * pairing of series and renderers.
     */
    private void addChart(XYSeries series, int color) {
        addLegend(color, series.getTitle());
        dataset.addSeries(series);

        XYSeriesRenderer renderer = new XYSeriesRenderer();
        renderer.setLineWidth(lineWidth);
        renderer.setColor(color);
        renderer.setPointStyle(PointStyle.CIRCLE);
        renderer.setPointStrokeWidth(pointWidth);

        multipleRenderer.addSeriesRenderer(renderer);
    }

    private void addLegend(int color, String title) {
        View legend = View.inflate(getContext(), R.layout.item_legend, null);
        GradientDrawable drawable = (GradientDrawable) legend.findViewById(R.id.label).getBackground();
        drawable.setColor(color);
        ((TextView) legend.findViewById(R.id.name)).setText(title);

        legendContainer.addView(legend);
    }

    /**
     * A one-point series at (0,0) drawn in POINT style, with its own renderer so the series and
     * renderer counts stay equal; it gets no legend entry.
     */
    private void addEmpty() {
        XYSeries series = new XYSeries("");
        series.add(0, 0);
        dataset.addSeries(series);

        XYSeriesRenderer renderer = new XYSeriesRenderer();
        renderer.setPointStyle(PointStyle.POINT);
        multipleRenderer.addSeriesRenderer(renderer);
    }

    private void draw() {
        // Builds a new chart view from the current dataset and renderer on each update; clear
        // removed the previous one.
        chartsContainer.addView(ChartFactory.getLineChartView(getContext(), dataset, multipleRenderer));
    }

    /**
     * Captures the view as drawn, legend included, through the drawing cache, which is turned off
     * again once the bitmap is created.
     */
    public Bitmap getBitmap() {
        setDrawingCacheEnabled(true);
        buildDrawingCache(true);
        Bitmap bitmap = Bitmap.createBitmap(getDrawingCache());
        setDrawingCacheEnabled(false);
        return bitmap;
    }
}
