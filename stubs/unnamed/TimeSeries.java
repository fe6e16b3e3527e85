// Stand-in: replaces part of a chart library that no package registry serves. Written from its
// callers in this app (ChartFactory, ChartViews and the touch handlers), not from the library.
package unnamed;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Time series: a title and (date, value) points; x is the date in epoch milliseconds.
 */
public class TimeSeries {
	final String title;
	final List<double[]> points = new ArrayList<double[]>();

	public TimeSeries(String title) {
		this.title = title;
	}

	/** Adds a point. */
	public void add(Date date, double value) {
		points.add(new double[] { date.getTime(), value });
	}

	int size() {
		return points.size();
	}

	double getX(int i) {
		return points.get(i)[0];
	}

	double getY(int i) {
		return points.get(i)[1];
	}
}
