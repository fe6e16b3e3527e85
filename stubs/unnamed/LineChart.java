// Stand-in: replaces part of a chart library that no package registry serves. Written from its
// callers in this app (ChartFactory, ChartViews and the touch handlers), not from the library.
package unnamed;

/**
 * Base of the round (pie) chart: its data, its renderer, and where the last draw put the circle.
 */
public abstract class LineChart extends AbstractChart {
	final CategorySeries dataset;
	final BarRenderer renderer;
	/** Centre and radius of the last draw; the radius stays 0 until the chart is drawn. */
	float centerX;
	float centerY;
	float radius;

	LineChart(CategorySeries dataset, BarRenderer renderer) {
		this.dataset = dataset;
		this.renderer = renderer;
	}

	@Override
	public BarRenderer getRenderer() {
		return renderer;
	}
}
