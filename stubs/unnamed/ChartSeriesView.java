// Stand-in: replaces part of a chart library that no package registry serves. Written from its
// callers in this app (ChartFactory, ChartViews and the touch handlers), not from the library.
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

/**
 * The pie: one slice per category from the start angle clockwise, each in its slice colour, with
 * a leader line and its label (and value) outside the circle.
 */
public class ChartSeriesView extends LineChart {

	public ChartSeriesView(CategorySeries dataset, BarRenderer renderer) {
		super(dataset, renderer);
	}

	private double total() {
		double total = 0;
		for (double v : dataset.values) {
			total += Math.max(v, 0);
		}
		return total;
	}

	private String label(int i) {
		String text = dataset.categories.get(i);
		if (renderer.displayValues && renderer.seriesRenderers.get(i).displayValues) {
			text += ": " + format(dataset.values.get(i));
		}
		return text;
	}

	@Override
	public void draw(Canvas canvas, int x, int y, int width, int height, Paint paint) {
		BarRenderer r = renderer;
		int[] m = r.margins;
		paint.setAntiAlias(true);
		paint.setStrokeWidth(0);
		paint.setStyle(Paint.Style.FILL);
		if (r.applyBackground) {
			paint.setColor(r.backgroundColor);
			canvas.drawRect(x, y, x + width, y + height, paint);
		}
		float top = y + Math.max(m[0], r.titleSize * 1.6f);
		drawTitle(canvas, paint, r, x + width / 2f, y, top);
		float bottom = y + height - m[2];

		paint.setTextSize(r.labelsSize);
		float labelWidth = 0;
		for (int i = 0; r.showLabels && i < dataset.getItemCount(); i++) {
			labelWidth = Math.max(labelWidth, paint.measureText(label(i)));
		}
		centerX = x + width / 2f;
		centerY = (top + bottom) / 2;
		radius = Math.min(width / 2f - (r.showLabels ? labelWidth + 30 : m[3]), (bottom - top) / 2 - r.labelsSize);
		radius = Math.max(radius, Math.min(width, bottom - top) / 6f);
		double total = total();
		if (total <= 0 || radius <= 0) {
			return;
		}

		RectF oval = new RectF(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
		float angle = r.startAngle;
		float lineHeight = r.labelsSize * 1.2f;
		float lastRight = -Float.MAX_VALUE;
		float lastLeft = Float.MAX_VALUE;
		for (int i = 0; i < dataset.getItemCount(); i++) {
			double value = Math.max(dataset.values.get(i), 0);
			float sweep = (float) (value / total * 360);
			paint.setStyle(Paint.Style.FILL);
			paint.setColor(r.seriesRenderers.get(i).color);
			canvas.drawArc(oval, angle, sweep, true, paint);
			if (r.showLabels && value > 0) {
				double mid = Math.toRadians(angle + sweep / 2);
				float cos = (float) Math.cos(mid);
				float sin = (float) Math.sin(mid);
				float lx = centerX + (radius + 15) * cos;
				float ly = centerY + (radius + 15) * sin;
				boolean rightSide = cos >= 0;
				// keep labels of small neighbouring slices apart (slices run clockwise)
				if (rightSide) {
					ly = Math.max(ly, lastRight + lineHeight);
					lastRight = ly;
				} else {
					ly = Math.min(ly, lastLeft - lineHeight);
					lastLeft = ly;
				}
				float tx = lx + (rightSide ? 10 : -10);
				paint.setColor(r.labelsColor);
				canvas.drawLine(centerX + radius * cos, centerY + radius * sin, lx, ly, paint);
				canvas.drawLine(lx, ly, tx, ly, paint);
				paint.setTextAlign(rightSide ? Paint.Align.LEFT : Paint.Align.RIGHT);
				canvas.drawText(label(i), tx + (rightSide ? 3 : -3), ly + r.labelsSize / 3, paint);
			}
			angle += sweep;
		}
	}

	/** The slice under (x, y): series 0, x = slice index, y = its value. */
	@Override
	public SeriesPoint getSeriesAndPointForScreenCoordinate(float x, float y) {
		double total = total();
		if (radius <= 0 || total <= 0) {
			return null;
		}
		float dx = x - centerX;
		float dy = y - centerY;
		if (Math.hypot(dx, dy) > radius + renderer.selectableBuffer) {
			return null;
		}
		double angle = Math.toDegrees(Math.atan2(dy, dx)) - renderer.startAngle;
		angle = (angle % 360 + 360) % 360;
		double start = 0;
		for (int i = 0; i < dataset.getItemCount(); i++) {
			double value = Math.max(dataset.values.get(i), 0);
			start += value / total * 360;
			if (angle < start) {
				return new SeriesPoint(0, i, dataset.values.get(i));
			}
		}
		return null;
	}
}
