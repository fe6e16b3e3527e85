// Stand-in: replaces part of a chart library that no package registry serves. Written from its
// callers in this app (ChartFactory, ChartViews and the touch handlers), not from the library.
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The time chart: dates on x, labelled in a date pattern, and per series a filled area, a line,
 * point markers and, if asked, the values.
 */
public class ChartSeriesRenderer extends BarChart {
	private SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM");

	public ChartSeriesRenderer(MultiSeriesDataset dataset, ChartRenderer renderer) {
		super(dataset, renderer);
	}

	/** Sets the SimpleDateFormat pattern of the x labels. */
	public void setDateFormat(String pattern) {
		dateFormat = new SimpleDateFormat(pattern);
	}

	/** The x label of a date in epoch milliseconds. */
	String formatXLabel(double x) {
		return dateFormat.format(new Date((long) x));
	}

	@Override
	float widestXLabel(Paint paint) {
		float widest = 0;
		TimeSeries s = dataset.series.isEmpty() ? new TimeSeries("") : dataset.series.get(0);
		for (int i = 0; i < s.size(); i++) {
			widest = Math.max(widest, paint.measureText(formatXLabel(s.getX(i))));
		}
		return widest;
	}

	/** Labels the points of the first series, every k-th one so that the labels do not overlap. */
	@Override
	void drawXLabels(Canvas canvas, Paint paint) {
		if (dataset.series.isEmpty() || dataset.series.get(0).size() == 0) {
			return;
		}
		TimeSeries s = dataset.series.get(0);
		int n = s.size();
		paint.setTextSize(renderer.labelsSize);
		float widest = widestXLabel(paint);
		float pixelsPerPoint = n > 1 ? Math.abs(toScreenX(s.getX(n - 1)) - toScreenX(s.getX(0))) / (n - 1) : right - left;
		int step = Math.max(1, (int) Math.ceil((widest + 10) / Math.max(pixelsPerPoint, 1e-3f)));
		for (int i = 0; i < n; i += step) {
			double x = s.getX(i);
			if (x < range[0] || x > range[1]) {
				continue;
			}
			float sx = toScreenX(x);
			if (renderer.showGrid) {
				paint.setColor(renderer.gridColor);
				canvas.drawLine(sx, top, sx, bottom, paint);
			}
			paint.setColor(renderer.xLabelsColor);
			canvas.drawText(formatXLabel(x), sx, bottom + renderer.labelsSize + 4, paint);
		}
	}

	@Override
	void drawSeries(Canvas canvas, Paint paint) {
		float base = Math.max(top, Math.min(bottom, toScreenY(0)));
		for (int si = 0; si < dataset.series.size(); si++) {
			TimeSeries s = dataset.series.get(si);
			XYSeriesRenderer st = (XYSeriesRenderer) renderer.seriesRenderers.get(si);
			int n = s.size();
			if (n == 0) {
				continue;
			}
			Path line = new Path();
			for (int i = 0; i < n; i++) {
				float px = toScreenX(s.getX(i));
				float py = toScreenY(s.getY(i));
				if (i == 0) {
					line.moveTo(px, py);
				} else {
					line.lineTo(px, py);
				}
			}
			if (st.fill != null) {
				Path area = new Path(line);
				area.lineTo(toScreenX(s.getX(n - 1)), base);
				area.lineTo(toScreenX(s.getX(0)), base);
				area.close();
				paint.setStyle(Paint.Style.FILL);
				paint.setColor(st.fill.color);
				canvas.drawPath(area, paint);
			}
			paint.setStyle(Paint.Style.STROKE);
			paint.setStrokeJoin(Paint.Join.ROUND);
			paint.setStrokeWidth(st.lineWidth);
			paint.setColor(st.color);
			canvas.drawPath(line, paint);
			paint.setStrokeWidth(0);
			for (int i = 0; i < n; i++) {
				float px = toScreenX(s.getX(i));
				float py = toScreenY(s.getY(i));
				drawMarker(canvas, paint, st, px, py, renderer.pointSize);
				if (st.displayValues) {
					paint.setStyle(Paint.Style.FILL);
					paint.setTextSize(st.valuesSize);
					paint.setTextAlign(Paint.Align.CENTER);
					canvas.drawText(format(s.getY(i)), px, py - Math.max(st.valuesSpacing / 2, renderer.pointSize + 2), paint);
				}
			}
		}
		paint.setStyle(Paint.Style.FILL);
	}

	private static void drawMarker(Canvas canvas, Paint paint, XYSeriesRenderer st, float x, float y, float size) {
		paint.setStyle(st.fillPoints ? Paint.Style.FILL : Paint.Style.STROKE);
		paint.setColor(st.color);
		if (st.pointStyle == PointStyle.CIRCLE) {
			canvas.drawCircle(x, y, size, paint);
		} else if (st.pointStyle == PointStyle.DIAMOND) {
			float d = size * 1.3f;
			Path diamond = new Path();
			diamond.moveTo(x, y - d);
			diamond.lineTo(x + d, y);
			diamond.lineTo(x, y + d);
			diamond.lineTo(x - d, y);
			diamond.close();
			canvas.drawPath(diamond, paint);
		}
	}
}
