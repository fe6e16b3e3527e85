// Stand-in: replaces part of a chart library that no package registry serves. Written from its
// callers in this app (ChartFactory, ChartViews and the touch handlers), not from the library.
package unnamed;

/**
 * Pans an XY chart with a one-finger drag. Pies do not pan.
 */
public class PanTool {
	private final AbstractChart chart;

	public PanTool(AbstractChart chart) {
		this.chart = chart;
	}

	/** Moves the shown range by the drag from (oldX, oldY) to (newX, newY), in pixels. */
	public void drag(float oldX, float oldY, float newX, float newY) {
		if (chart instanceof BarChart) {
			((BarChart) chart).pan(newX - oldX, newY - oldY);
		}
	}
}
