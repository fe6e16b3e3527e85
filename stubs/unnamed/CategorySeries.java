// Stand-in: replaces part of a chart library that no package registry serves. Written from its
// callers in this app (ChartFactory, ChartViews and the touch handlers), not from the library.
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The slices of one pie: a category text and a value each.
 */
public class CategorySeries {
	final String title;
	final List<String> categories = new ArrayList<String>();
	final List<Double> values = new ArrayList<Double>();

	public CategorySeries(String title) {
		this.title = title;
	}

	/** Adds a slice. */
	public void add(String category, double value) {
		categories.add(category);
		values.add(value);
	}

	public int getItemCount() {
		return values.size();
	}
}
