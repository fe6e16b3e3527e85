// Stand-in: replaces part of a chart library that no package registry serves. Written from its
// callers in this app (ChartFactory, ChartViews and the touch handlers), not from the library.
package unnamed;

import android.graphics.Color;
import android.graphics.Paint;

/**
 * Renderer of an XY (time) chart: the base settings plus axis titles, y maximum, label colours,
 * pan axes, point size and grid and margin colours.
 */
public class ChartRenderer extends BarRenderer {
	String xTitle = "";
	String yTitle = "";
	double yMax = Double.NaN;
	Paint.Align yLabelsAlign = Paint.Align.RIGHT;
	boolean panX = true;
	boolean panY = true;
	float axisTitleSize = 12;
	float pointSize = 3;
	int marginsColor = Color.TRANSPARENT;
	int gridColor = Color.argb(75, 200, 200, 200);
	int xLabelsColor = Color.LTGRAY;
	int yLabelsColor = Color.LTGRAY;

	/** X axis title. */
	public void setXTitle(String title) {
		xTitle = title;
	}

	/** Y axis title. */
	public void setYTitle(String title) {
		yTitle = title;
	}

	/** Top of the y axis (raised to the data maximum if below it). */
	public void setYAxisMax(double max) {
		yMax = max;
	}

	/** Alignment of the y labels against the axis. */
	public void setYLabelsAlign(Paint.Align align) {
		yLabelsAlign = align;
	}

	/** Enables panning along x and y. */
	public void setPanEnabled(boolean x, boolean y) {
		panX = x;
		panY = y;
	}

	/** Axis title text size. */
	public void setAxisTitleTextSize(float size) {
		axisTitleSize = size;
	}

	/** Point marker size (radius) in pixels. */
	public void setPointSize(float size) {
		pointSize = size;
	}

	/** Colour around the plot area. */
	public void setMarginsColor(int color) {
		marginsColor = color;
	}

	/** Grid colour. */
	public void setGridColor(int color) {
		gridColor = color;
	}

	/** X label colour. */
	public void setXLabelsColor(int color) {
		xLabelsColor = color;
	}

	/** Y label colour of a scale; there is only scale 0. */
	public void setYLabelsColor(int scale, int color) {
		yLabelsColor = color;
	}

	@Override
	public boolean isPanEnabled() {
		return panX || panY;
	}
}
