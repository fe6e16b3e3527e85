// Stand-in: replaces part of a chart library that no package registry serves. Written from its
// callers in this app (ChartFactory, ChartViews and the touch handlers), not from the library.
package unnamed;

/**
 * Result of a hit test: the series index and the x and y of the point touched. For a pie, x is the
 * slice index and y its value.
 */
public class SeriesPoint {
	private final int seriesIndex;
	private final double x;
	private final double y;

	public SeriesPoint(int seriesIndex, double x, double y) {
		this.seriesIndex = seriesIndex;
		this.x = x;
		this.y = y;
	}

	public int getSeriesIndex() {
		return seriesIndex;
	}

	public double getX() {
		return x;
	}

	public double getY() {
		return y;
	}
}
