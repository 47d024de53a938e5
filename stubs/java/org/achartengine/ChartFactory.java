// Stand-in for achartengine (org.achartengine), a chart library not served by the Maven registry:
// makes the view of a line chart, which draws each series of the dataset as a line through its
// points in its renderer's colour, inside the renderer's axis range and margins, with the axes,
// the y value labels, the x text labels and the grid lines the renderer asks for.
package org.achartengine;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import org.achartengine.chart.PointStyle;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

import java.util.Locale;
import java.util.Map;

public class ChartFactory {

	public static View getLineChartView(Context context, XYMultipleSeriesDataset dataset, XYMultipleSeriesRenderer renderer) {
		return new LineChartView(context, dataset, renderer);
	}

	private static class LineChartView extends View {

		private final XYMultipleSeriesDataset dataset;
		private final XYMultipleSeriesRenderer renderer;
		private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		private RectF plot;
		private double minX, minY, spanX, spanY;

		LineChartView(Context context, XYMultipleSeriesDataset dataset, XYMultipleSeriesRenderer renderer) {
			super(context);
			this.dataset = dataset;
			this.renderer = renderer;
		}

		@Override
		protected void onDraw(Canvas canvas) {
			int[] margins = renderer.getMargins();
			plot = new RectF(margins[1], margins[0], getWidth() - margins[3], getHeight() - margins[2]);
			if (plot.width() <= 0 || plot.height() <= 0) {
				return;
			}
			minX = renderer.getXAxisMin();
			minY = renderer.getYAxisMin();
			spanX = renderer.getXAxisMax() > minX ? renderer.getXAxisMax() - minX : 1;
			spanY = renderer.getYAxisMax() > minY ? renderer.getYAxisMax() - minY : 1;

			paint.setStyle(Paint.Style.FILL);
			paint.setColor(renderer.getMarginsColor());
			canvas.drawRect(0, 0, getWidth(), plot.top, paint);
			canvas.drawRect(0, plot.bottom, getWidth(), getHeight(), paint);
			canvas.drawRect(0, plot.top, plot.left, plot.bottom, paint);
			canvas.drawRect(plot.right, plot.top, getWidth(), plot.bottom, paint);

			drawLabelsAndGrid(canvas);

			paint.setColor(renderer.getAxesColor());
			paint.setStrokeWidth(1);
			canvas.drawLine(plot.left, plot.bottom, plot.right, plot.bottom, paint);
			canvas.drawLine(plot.left, plot.top, plot.left, plot.bottom, paint);

			// Unlike achartengine, which throws IllegalArgumentException when the dataset and
			// renderer are null or hold different numbers of series, this stub draws only as many
			// series as both hold and drops the rest without an error.
			for (int i = 0; i < dataset.getSeriesCount() && i < renderer.getSeriesRendererCount(); i++) {
				drawSeries(canvas, dataset.getSeriesAt(i), renderer.getSeriesRendererAt(i));
			}
		}

		private void drawLabelsAndGrid(Canvas canvas) {
			paint.setTextSize(renderer.getLabelsTextSize());
			paint.setStrokeWidth(1);

			int count = renderer.getYLabels();
			if (count > 0) {
				double step = labelStep(spanY / count);
				int decimals = Math.max(0, (int) -Math.floor(Math.log10(step)));
				paint.setTextAlign(renderer.getYLabelsAlign());
				for (long k = (long) Math.ceil(minY / step); k * step <= minY + spanY; k++) {
					float y = toY(k * step);
					if (renderer.isShowGridY()) {
						paint.setColor(renderer.getGridColor());
						canvas.drawLine(plot.left, y, plot.right, y, paint);
					}
					paint.setColor(renderer.getYLabelsColor());
					String text = String.format(Locale.getDefault(), "%." + decimals + "f", k * step);
					canvas.drawText(text, plot.left - renderer.getYLabelsPadding(), y + paint.getTextSize() / 3, paint);
				}
			}

			paint.setTextAlign(Paint.Align.CENTER);
			for (Map.Entry<Double, String> label : renderer.getXTextLabels().entrySet()) {
				float x = toX(label.getKey());
				if (renderer.isShowGridX()) {
					paint.setColor(renderer.getGridColor());
					canvas.drawLine(x, plot.top, x, plot.bottom, paint);
				}
				paint.setColor(renderer.getXLabelsColor());
				canvas.drawText(label.getValue(), x, plot.bottom + paint.getTextSize() * 4 / 3, paint);
			}
		}

		/** The smallest of 1, 2, 5 times a power of ten that is at least raw. */
		private static double labelStep(double raw) {
			double magnitude = Math.pow(10, Math.floor(Math.log10(raw)));
			for (int m : new int[]{1, 2, 5}) {
				if (m * magnitude >= raw) {
					return m * magnitude;
				}
			}
			return 10 * magnitude;
		}

		private void drawSeries(Canvas canvas, XYSeries series, XYSeriesRenderer seriesRenderer) {
			paint.setColor(seriesRenderer.getColor());

			// Lines are clipped to the plot; points outside the axis range are left out.
			canvas.save();
			canvas.clipRect(plot);
			paint.setStyle(Paint.Style.STROKE);
			paint.setStrokeWidth(seriesRenderer.getLineWidth());
			for (int j = 1; j < series.getItemCount(); j++) {
				canvas.drawLine(toX(series.getX(j - 1)), toY(series.getY(j - 1)), toX(series.getX(j)), toY(series.getY(j)), paint);
			}
			canvas.restore();

			paint.setStrokeWidth(seriesRenderer.getPointStrokeWidth());
			for (int j = 0; j < series.getItemCount(); j++) {
				if (series.getX(j) < minX || series.getX(j) > minX + spanX || series.getY(j) < minY || series.getY(j) > minY + spanY) {
					continue;
				}
				float x = toX(series.getX(j));
				float y = toY(series.getY(j));
				if (seriesRenderer.getPointStyle() == PointStyle.CIRCLE) {
					paint.setStyle(Paint.Style.FILL_AND_STROKE);
					canvas.drawCircle(x, y, renderer.getPointSize(), paint);
				} else {
					canvas.drawPoint(x, y, paint);
				}
			}
		}

		private float toX(double x) {
			return (float) (plot.left + (x - minX) / spanX * plot.width());
		}

		private float toY(double y) {
			return (float) (plot.bottom - (y - minY) / spanY * plot.height());
		}
	}
}
