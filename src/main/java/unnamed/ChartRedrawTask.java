/*
 * Runnable that calls invalidate on a GraphicalView so the chart is redrawn when the task runs.
 */
package unnamed;

import org.achartengine.GraphicalView;

public class ChartRedrawTask implements Runnable {
	final GraphicalView chartView;

	public ChartRedrawTask(GraphicalView chartView) {
		this.chartView = chartView;
	}

	@Override
	public void run() {
		chartView.invalidate();
	}
}
