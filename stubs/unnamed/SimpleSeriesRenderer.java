// Stand-in: replaces part of a chart library that no package registry serves. Written from its
// callers in this app (ChartFactory, ChartViews and the touch handlers), not from the library.
package unnamed;

import android.graphics.Color;

/**
 * Style of one series: of one pie slice, and the base of the line style XYSeriesRenderer.
 */
public class SimpleSeriesRenderer {
	int color = Color.BLUE;
	boolean displayValues;

	/** Sets the colour. */
	public void setColor(int color) {
		this.color = color;
	}

	/** Shows the values next to the points or slices. */
	public void setDisplayChartValues(boolean displayValues) {
		this.displayValues = displayValues;
	}
}
