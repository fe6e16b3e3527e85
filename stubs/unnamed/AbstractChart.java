// Stand-in: replaces part of a chart library that no package registry serves. Written from its
// callers in this app (ChartFactory, ChartViews and the touch handlers), not from the library.
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;

import java.text.DecimalFormat;

/**
 * A chart that draws itself on a canvas and finds the point under a screen coordinate.
 */
public abstract class AbstractChart {

	/** Draws the chart into the rectangle x, y, width, height. */
	public abstract void draw(Canvas canvas, int x, int y, int width, int height, Paint paint);

	/** The point (or slice) at a screen coordinate of the last draw, or null. */
	public abstract SeriesPoint getSeriesAndPointForScreenCoordinate(float x, float y);

	public abstract BarRenderer getRenderer();

	/** A value as a label: whole numbers without decimals, others with at most two. */
	static String format(double value) {
		if (value == Math.rint(value) && Math.abs(value) < 1e15) {
			return Long.toString((long) value);
		}
		return new DecimalFormat("#.##").format(value);
	}

	/** Draws the chart title centred in the band from y to top. */
	static void drawTitle(Canvas canvas, Paint paint, BarRenderer r, float centerX, float y, float top) {
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(r.labelsColor);
		paint.setTextSize(r.titleSize);
		paint.setTextAlign(Paint.Align.CENTER);
		canvas.drawText(r.title, centerX, (y + top) / 2 + r.titleSize / 3, paint);
	}
}
