// Stand-in: replaces part of a chart library that no package registry serves. Written from its
// callers in this app (ChartFactory, ChartViews and the touch handlers), not from the library.
package unnamed;

/**
 * Zooms an XY chart by a scale. Pies do not zoom.
 */
public class ZoomTool {
	private final AbstractChart chart;
	private final boolean zoomIn;
	private float scale;

	public ZoomTool(AbstractChart chart, boolean zoomIn, float scale) {
		this.chart = chart;
		this.zoomIn = zoomIn;
		this.scale = scale;
	}

	/** Sets the scale the next setZoomMode applies; above 1 shows less of the data. */
	public void setZoomScale(float scale) {
		this.scale = scale;
	}

	/** Applies the zoom to both axes (0), to x (1) or to y (2). */
	public void setZoomMode(int axis) {
		if (chart instanceof BarChart && scale > 0) {
			((BarChart) chart).zoom(zoomIn ? scale : 1 / scale, axis);
		}
	}
}
