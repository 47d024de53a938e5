// Stand-in for achartengine (org.achartengine), a chart library not served by the Maven registry:
// one titled series of (x, y) points, in the order they were added.
package org.achartengine.model;

import java.util.ArrayList;
import java.util.List;

public class XYSeries {

	private final String title;
	private final List<double[]> points = new ArrayList<>();

	public XYSeries(String title) {
		this.title = title;
	}

	public void add(double x, double y) {
		points.add(new double[]{x, y});
	}

	public int getItemCount() {
		return points.size();
	}

	public String getTitle() {
		return title;
	}

	public double getX(int index) {
		return points.get(index)[0];
	}

	public double getY(int index) {
		return points.get(index)[1];
	}
}
