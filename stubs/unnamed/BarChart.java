// Stand-in: replaces part of a chart library that no package registry serves. Written from its
// callers in this app (ChartFactory, ChartViews and the touch handlers), not from the library.
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * Base of the XY chart: the shown range, the pixel transform, background, grid, y labels, axes,
 * titles, legend, pan, zoom and the hit test. Subclasses draw the x labels and the series.
 */
public abstract class BarChart extends AbstractChart {
	private static final double HALF_DAY = 12 * 3600 * 1000;

	final MultiSeriesDataset dataset;
	final ChartRenderer renderer;
	/** Shown range: min x, max x, min y, max y. */
	final double[] range = new double[4];
	/** The range of the data, set at the first draw and by a reset; pan and zoom stay inside it. */
	final double[] full = new double[4];
	private boolean ranged;
	/** Plot area of the last draw, in pixels. */
	float left, top, right, bottom;
	private boolean drawn;

	BarChart(MultiSeriesDataset dataset, ChartRenderer renderer) {
		this.dataset = dataset;
		this.renderer = renderer;
	}

	@Override
	public ChartRenderer getRenderer() {
		return renderer;
	}

	/** Width of the widest x label in the paint's text size. */
	abstract float widestXLabel(Paint paint);

	/** Draws the x labels (and their grid lines) below the plot. */
	abstract void drawXLabels(Canvas canvas, Paint paint);

	/** Draws the series inside the plot. */
	abstract void drawSeries(Canvas canvas, Paint paint);

	/** Shows all the data: every x, and y from min(0, lowest value) to the y maximum. */
	public void resetRange() {
		double x0 = Double.MAX_VALUE, x1 = -Double.MAX_VALUE, y0 = 0, y1 = -Double.MAX_VALUE;
		for (TimeSeries s : dataset.series) {
			for (int i = 0; i < s.size(); i++) {
				x0 = Math.min(x0, s.getX(i));
				x1 = Math.max(x1, s.getX(i));
				y0 = Math.min(y0, s.getY(i));
				y1 = Math.max(y1, s.getY(i));
			}
		}
		if (x0 > x1) {
			x0 = 0;
			x1 = 1;
		} else if (x0 == x1) {
			x0 -= HALF_DAY;
			x1 += HALF_DAY;
		}
		if (!Double.isNaN(renderer.yMax)) {
			y1 = Math.max(y1, renderer.yMax);
		}
		if (!(y1 > y0)) {
			y1 = y0 + 1;
		}
		double[] r = { x0, x1, y0, y1 };
		System.arraycopy(r, 0, full, 0, 4);
		System.arraycopy(r, 0, range, 0, 4);
		ranged = true;
	}

	public float toScreenX(double x) {
		return (float) (left + (x - range[0]) * (right - left) / (range[1] - range[0]));
	}

	public float toScreenY(double y) {
		return (float) (bottom - (y - range[2]) * (bottom - top) / (range[3] - range[2]));
	}

	/** Moves the shown range with a drag of dx, dy pixels, on the axes the renderer lets pan. */
	void pan(float dx, float dy) {
		if (!drawn) {
			return;
		}
		if (renderer.panX) {
			double span = range[1] - range[0];
			keepInside(0, range[0] - dx * span / (right - left), span);
		}
		if (renderer.panY) {
			double span = range[3] - range[2];
			keepInside(2, range[2] + dy * span / (bottom - top), span);
		}
	}

	/** Divides the shown span by factor: x around its centre, y from its bottom. */
	void zoom(double factor, int axis) {
		if (!ranged) {
			return;
		}
		for (int a = 0; a <= 2; a += 2) {
			if ((a == 0 && axis == 2) || (a == 2 && axis == 1)) {
				continue;
			}
			double fullSpan = full[a + 1] - full[a];
			double span = Math.max(fullSpan / 20, Math.min(fullSpan * 2, (range[a + 1] - range[a]) / factor));
			keepInside(a, a == 0 ? (range[0] + range[1] - span) / 2 : range[2], span);
		}
	}

	/** Sets axis a (0 x, 2 y) to min..min+span, moved so it stays over the data range. */
	private void keepInside(int a, double min, double span) {
		double lo = Math.min(full[a], full[a + 1] - span);
		double hi = Math.max(full[a], full[a + 1] - span);
		range[a] = Math.max(lo, Math.min(hi, min));
		range[a + 1] = range[a] + span;
	}

	@Override
	public void draw(Canvas canvas, int x, int y, int width, int height, Paint paint) {
		if (!ranged) {
			resetRange();
		}
		ChartRenderer r = renderer;
		int[] m = r.margins;
		paint.setAntiAlias(true);
		paint.setStrokeWidth(0);
		float legendHeight = r.showLegend ? r.legendSize * 1.8f : 0;
		top = y + Math.max(m[0], r.titleSize * 1.6f);
		bottom = y + height - Math.max(m[2], r.labelsSize + r.axisTitleSize * 1.5f + 8) - legendHeight;
		double[] ticks = yTicks(Math.max(2, (int) ((bottom - top) / (r.labelsSize * 3))));
		paint.setTextSize(r.labelsSize);
		float labelWidth = 0;
		for (double t : ticks) {
			labelWidth = Math.max(labelWidth, paint.measureText(format(t)));
		}
		left = x + Math.max(m[1], labelWidth + r.axisTitleSize * 1.5f + 8);
		// room for half of the last x label, which is centred on the right end
		right = x + width - Math.max(m[3], widestXLabel(paint) / 2 + 2);
		if (right - left < 2 || bottom - top < 2) {
			return;
		}
		drawn = true;

		paint.setStyle(Paint.Style.FILL);
		if (r.applyBackground) {
			paint.setColor(r.marginsColor);
			canvas.drawRect(x, y, x + width, y + height, paint);
			paint.setColor(r.backgroundColor);
			canvas.drawRect(left, top, right, bottom, paint);
		}

		// horizontal grid and y labels
		paint.setTextAlign(r.yLabelsAlign);
		float labelX = r.yLabelsAlign == Paint.Align.RIGHT ? left - 4
				: r.yLabelsAlign == Paint.Align.LEFT ? left - 4 - labelWidth : left - 4 - labelWidth / 2;
		for (double t : ticks) {
			float sy = toScreenY(t);
			if (r.showGrid) {
				paint.setColor(r.gridColor);
				canvas.drawLine(left, sy, right, sy, paint);
			}
			paint.setColor(r.yLabelsColor);
			canvas.drawText(format(t), labelX, sy + r.labelsSize / 3, paint);
		}
		paint.setTextAlign(Paint.Align.CENTER);
		drawXLabels(canvas, paint);

		paint.setStyle(Paint.Style.FILL);
		paint.setColor(r.axesColor);
		canvas.drawLine(left, bottom, right, bottom, paint);
		canvas.drawLine(left, top, left, bottom, paint);

		// the series, clipped to the plot with room for markers and value labels
		float pad = r.pointSize + 2;
		float topPad = pad;
		for (SimpleSeriesRenderer q : r.seriesRenderers) {
			if (q.displayValues && q instanceof XYSeriesRenderer) {
				topPad = Math.max(topPad, ((XYSeriesRenderer) q).valuesSpacing / 2 + ((XYSeriesRenderer) q).valuesSize);
			}
		}
		canvas.save();
		canvas.clipRect(left - pad, Math.max(y, top - topPad), x + width, bottom + pad);
		drawSeries(canvas, paint);
		canvas.restore();

		drawTitle(canvas, paint, r, x + width / 2f, y, top);
		paint.setTextSize(r.axisTitleSize);
		canvas.drawText(r.xTitle, (left + right) / 2, bottom + r.labelsSize + r.axisTitleSize * 1.3f + 6, paint);
		canvas.save();
		float titleX = x + r.axisTitleSize;
		canvas.rotate(-90, titleX, (top + bottom) / 2);
		canvas.drawText(r.yTitle, titleX, (top + bottom) / 2, paint);
		canvas.restore();
		if (r.showLegend) {
			drawLegend(canvas, paint, y + height - legendHeight / 2 + r.legendSize / 3);
		}
	}

	/** About count+1 round y values from the bottom to the top of the shown range. */
	private double[] yTicks(int count) {
		double raw = (range[3] - range[2]) / count;
		double magnitude = Math.pow(10, Math.floor(Math.log10(raw)));
		double n = raw / magnitude;
		double step = (n <= 1 ? 1 : n <= 2 ? 2 : n <= 5 ? 5 : 10) * magnitude;
		double first = Math.ceil(range[2] / step) * step;
		int k = (int) Math.floor((range[3] - first) / step + 1e-9) + 1;
		double[] ticks = new double[Math.max(k, 0)];
		for (int i = 0; i < ticks.length; i++) {
			ticks[i] = first + i * step;
		}
		return ticks;
	}

	/** One entry per series: a short line in its colour and its title. */
	private void drawLegend(Canvas canvas, Paint paint, float baseline) {
		paint.setTextSize(renderer.legendSize);
		paint.setTextAlign(Paint.Align.LEFT);
		float lx = left;
		for (int i = 0; i < dataset.series.size(); i++) {
			paint.setColor(renderer.seriesRenderers.get(i).color);
			paint.setStrokeWidth(3);
			canvas.drawLine(lx, baseline - renderer.legendSize / 3, lx + 30, baseline - renderer.legendSize / 3, paint);
			paint.setStrokeWidth(0);
			paint.setColor(renderer.labelsColor);
			String title = dataset.series.get(i).title;
			canvas.drawText(title, lx + 36, baseline, paint);
			lx += 36 + paint.measureText(title) + 20;
		}
	}

	/**
	 * The shown point nearest to (x, y) within the renderer's hit radius: its series index (the
	 * order of adding), its x (epoch milliseconds) and its y. On a tie the first series wins.
	 */
	@Override
	public SeriesPoint getSeriesAndPointForScreenCoordinate(float x, float y) {
		if (!drawn) {
			return null;
		}
		SeriesPoint best = null;
		double bestDistance = renderer.selectableBuffer + 1e-3;
		for (int si = 0; si < dataset.series.size(); si++) {
			TimeSeries s = dataset.series.get(si);
			for (int i = 0; i < s.size(); i++) {
				double px = s.getX(i);
				double py = s.getY(i);
				if (px < range[0] || px > range[1]) {
					continue;
				}
				double d = Math.hypot(toScreenX(px) - x, toScreenY(py) - y);
				if (d < bestDistance) {
					bestDistance = d;
					best = new SeriesPoint(si, px, py);
				}
			}
		}
		return best;
	}
}
