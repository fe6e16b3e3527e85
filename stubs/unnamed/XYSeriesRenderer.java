// Stand-in: replaces part of a chart library that no package registry serves. Written from its
// callers in this app (ChartFactory, ChartViews and the touch handlers), not from the library.
package unnamed;

/**
 * Style of one line of the time chart: fill, marker, marker filling, line width and value labels.
 */
public class XYSeriesRenderer extends SimpleSeriesRenderer {
	FillOutsideLine fill;
	PointStyle pointStyle;
	boolean fillPoints;
	float valuesSize = 10;
	float valuesSpacing = 5;
	float lineWidth = 1;

	/** Adds a fill under the line. */
	public void addFillOutsideLine(FillOutsideLine fill) {
		this.fill = fill;
	}

	/** Sets the point marker. */
	public void setPointStyle(PointStyle pointStyle) {
		this.pointStyle = pointStyle;
	}

	/** Fills the markers instead of outlining them. */
	public void setFillPoints(boolean fillPoints) {
		this.fillPoints = fillPoints;
	}

	/** Sets the text size of the value labels. */
	public void setChartValuesTextSize(float size) {
		valuesSize = size;
	}

	/** Sets the distance between a point and its value label. */
	public void setChartValuesSpacing(float spacing) {
		valuesSpacing = spacing;
	}

	/** Sets the line width. */
	public void setLineWidth(float width) {
		lineWidth = width;
	}
}
