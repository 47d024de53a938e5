// Stand-in for achartengine (org.achartengine), a chart library not served by the Maven registry:
// the settings of a whole XY chart (axis ranges, margins, labels, axes, grid) and the renderer of
// each series, by index.
package org.achartengine.renderer;

import android.graphics.Color;
import android.graphics.Paint;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class XYMultipleSeriesRenderer {

	private final List<XYSeriesRenderer> renderers = new ArrayList<>();
	private final Map<Double, String> xTextLabels = new LinkedHashMap<>();
	private double xAxisMin;
	private double xAxisMax;
	private double yAxisMin;
	private double yAxisMax;
	/** top, left, bottom, right */
	private int[] margins = {20, 30, 10, 20};
	private int marginsColor = Color.TRANSPARENT;
	private int yLabels = 5;
	private Paint.Align yLabelsAlign = Paint.Align.CENTER;
	private float yLabelsPadding;
	private int xLabelsColor = Color.LTGRAY;
	private int yLabelsColor = Color.LTGRAY;
	private int axesColor = Color.LTGRAY;
	private float labelsTextSize = 10;
	private float pointSize = 3;
	private boolean showGridX;
	private boolean showGridY;
	private int gridColor = Color.LTGRAY;

	/** The chart draws no legend. */
	public void setShowLegend(boolean showLegend) {
	}

	/** The chart is not panned. */
	public void setPanEnabled(boolean enabledX, boolean enabledY) {
	}

	/** The chart is not zoomed. */
	public void setZoomEnabled(boolean enabledX, boolean enabledY) {
	}

	/** The chart labels the x axis with the text labels only. */
	public void setXLabels(int xLabels) {
	}

	public void addSeriesRenderer(XYSeriesRenderer renderer) {
		renderers.add(renderer);
	}

	public void removeAllRenderers() {
		renderers.clear();
	}

	public void addXTextLabel(double x, String text) {
		xTextLabels.put(x, text);
	}

	public void clearXTextLabels() {
		xTextLabels.clear();
	}

	public void setXAxisMin(double min) {
		xAxisMin = min;
	}

	public void setXAxisMax(double max) {
		xAxisMax = max;
	}

	public void setYAxisMin(double min) {
		yAxisMin = min;
	}

	public void setYAxisMax(double max) {
		yAxisMax = max;
	}

	public void setMargins(int[] margins) {
		this.margins = margins;
	}

	public void setMarginsColor(int color) {
		marginsColor = color;
	}

	/** How many value labels the y axis gets, at most: rounded steps are taken. */
	public void setYLabels(int yLabels) {
		this.yLabels = yLabels;
	}

	public void setYLabelsAlign(Paint.Align align) {
		yLabelsAlign = align;
	}

	public void setYLabelsPadding(float padding) {
		yLabelsPadding = padding;
	}

	public void setXLabelsColor(int color) {
		xLabelsColor = color;
	}

	/** The chart has one y scale. */
	public void setYLabelsColor(int scale, int color) {
		yLabelsColor = color;
	}

	public void setAxesColor(int color) {
		axesColor = color;
	}

	public void setLabelsTextSize(float textSize) {
		labelsTextSize = textSize;
	}

	public void setPointSize(float size) {
		pointSize = size;
	}

	/** Grid lines across both axes. */
	public void setShowGrid(boolean showGrid) {
		showGridX = showGrid;
		showGridY = showGrid;
	}

	/** Grid lines at the y labels. */
	public void setShowGridY(boolean showGrid) {
		showGridY = showGrid;
	}

	public void setGridColor(int color) {
		gridColor = color;
	}

	public int getSeriesRendererCount() {
		return renderers.size();
	}

	public XYSeriesRenderer getSeriesRendererAt(int index) {
		return renderers.get(index);
	}

	public Map<Double, String> getXTextLabels() {
		return xTextLabels;
	}

	public double getXAxisMin() {
		return xAxisMin;
	}

	public double getXAxisMax() {
		return xAxisMax;
	}

	public double getYAxisMin() {
		return yAxisMin;
	}

	public double getYAxisMax() {
		return yAxisMax;
	}

	public int[] getMargins() {
		return margins;
	}

	public int getMarginsColor() {
		return marginsColor;
	}

	public int getYLabels() {
		return yLabels;
	}

	public Paint.Align getYLabelsAlign() {
		return yLabelsAlign;
	}

	public float getYLabelsPadding() {
		return yLabelsPadding;
	}

	public int getXLabelsColor() {
		return xLabelsColor;
	}

	public int getYLabelsColor() {
		return yLabelsColor;
	}

	public int getAxesColor() {
		return axesColor;
	}

	public float getLabelsTextSize() {
		return labelsTextSize;
	}

	public float getPointSize() {
		return pointSize;
	}

	public boolean isShowGridX() {
		return showGridX;
	}

	public boolean isShowGridY() {
		return showGridY;
	}

	public int getGridColor() {
		return gridColor;
	}
}
