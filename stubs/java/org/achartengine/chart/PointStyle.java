// Stand-in for achartengine (org.achartengine), a chart library not served by the Maven registry:
// how ChartFactory's line chart marks each point of a series.
package org.achartengine.chart;

public enum PointStyle {
	/** A filled circle of the renderer's point size. */
	CIRCLE,
	/** A dot as wide as the series' point stroke. */
	POINT
}
