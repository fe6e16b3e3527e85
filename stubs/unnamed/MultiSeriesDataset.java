// Stand-in: replaces part of a chart library that no package registry serves. Written from its
// callers in this app (ChartFactory, ChartViews and the touch handlers), not from the library.
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The series of one time chart. The order of adding is the series index a hit test reports.
 */
public class MultiSeriesDataset {
	final List<TimeSeries> series = new ArrayList<TimeSeries>();

	/** Adds a series. */
	public void addSeries(TimeSeries s) {
		series.add(s);
	}

	public int getSeriesCount() {
		return series.size();
	}
}
