package unnamed;

import android.content.Context;

import org.achartengine.GraphicalView;

/**
 * Static factories that validate a dataset against its renderer, then wrap the chart in an
 * achartengine GraphicalView.
 */
public class ChartViews {

	/**
	 * Builds a chart view for a category series.
	 * 
	 * @param context
	 *            the context
	 * @param dataset
	 *            the category series dataset
	 * @param renderer
	 *            the series renderer
	 * @return the graphical view
	 */
	public static final GraphicalView createChart(Context context,
			CategorySeries dataset, BarRenderer renderer) {
		// Throws IllegalArgumentException before any view exists, so a mismatched pair never
		// reaches drawing.
		checkDatasets(dataset, renderer);
		ChartSeriesView view = new ChartSeriesView(dataset, renderer);
		return new GraphicalView(context, view);
	}

	/**
	 * Builds a chart view for a multiple series dataset.
	 * 
	 * @param context
	 *            the context
	 * @param dataset
	 *            the series dataset
	 * @param renderer
	 *            the series renderer
	 * @param format
	 *            the date pattern of the x labels
	 * @return the graphical view
	 */
	public static final GraphicalView createChart(Context context,
			MultiSeriesDataset dataset, ChartRenderer renderer, String format) {
		checkSeriesDatasets(dataset, renderer);
		ChartSeriesRenderer view = new ChartSeriesRenderer(dataset, renderer);
		view.setDateFormat(format);
		return new GraphicalView(context, view);
	}

	/**
	 * Checks if the datasets and the renderers are not null and have the same
	 * count of items.
	 * 
	 * @param dataset
	 *            the dataset
	 * @param renderer
	 *            the renderer
	 */
	private static void checkDatasets(CategorySeries dataset,
			BarRenderer renderer) {
		// A category series needs one series renderer per item. For example, 5 items need 5
		// renderers.
		if (dataset == null
				|| renderer == null
				|| dataset.getItemCount() != renderer.getSeriesRendererCount()) {
			throw new IllegalArgumentException(
					"Dataset and renderer should be not null and the dataset number of items "
							+ "should be equal to the number of series renderers");
		}
	}

	/**
	 * Checks if the datasets and the renderers are not null and have the same
	 * number of series.
	 * 
	 * @param dataset
	 *            the dataset
	 * @param renderer
	 *            the renderer
	 */
	private static void checkSeriesDatasets(MultiSeriesDataset dataset,
			ChartRenderer renderer) {
		// A multi-series dataset needs one renderer per series, so 3 series need 3 renderers. Item
		// counts inside a series are not compared.
		if (dataset == null || renderer == null
				|| dataset.getSeriesCount() != renderer.getSeriesRendererCount()) {
			throw new IllegalArgumentException("Dataset and renderer should be not null "
					+ "and should have the same number of series");
		}
	}
}
