// Stand-in: replaces part of a chart library that no package registry serves. Written from its
// callers in this app (ChartFactory, ChartViews and the touch handlers), not from the library.
package unnamed;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

/**
 * Base renderer: the settings shared by every chart, and the whole renderer of a pie. Each
 * comment says what the value does.
 */
public class BarRenderer {
	final List<SimpleSeriesRenderer> seriesRenderers = new ArrayList<SimpleSeriesRenderer>();
	String title = "";
	float titleSize = 15;
	float labelsSize = 10;
	float legendSize = 12;
	float startAngle;
	int[] margins = { 20, 30, 10, 20 };
	int backgroundColor = Color.BLACK;
	int axesColor = Color.LTGRAY;
	int labelsColor = Color.LTGRAY;
	int selectableBuffer = 15;
	boolean applyBackground;
	boolean showLabels = true;
	boolean showGrid;
	boolean showLegend = true;
	boolean zoomEnabled = true;
	boolean fitLegend;
	boolean clickEnabled;
	boolean displayValues;

	/** Adds the style of the next series (or slice). */
	public void addSeriesRenderer(SimpleSeriesRenderer r) {
		seriesRenderers.add(r);
	}

	public int getSeriesRendererCount() {
		return seriesRenderers.size();
	}

	/** Chart title. */
	public void setChartTitle(String title) {
		this.title = title;
	}

	/** Chart title text size. */
	public void setChartTitleTextSize(float size) {
		titleSize = size;
	}

	/** Label text size (axis labels, pie labels). */
	public void setLabelsTextSize(float size) {
		labelsSize = size;
	}

	/** Legend text size. */
	public void setLegendTextSize(float size) {
		legendSize = size;
	}

	/** Angle of the first pie slice, in degrees clockwise from 3 o'clock. */
	public void setStartAngle(float angle) {
		startAngle = angle;
	}

	/** Margins in pixels: top, left, bottom, right. */
	public void setMargins(int[] margins) {
		this.margins = margins;
	}

	/** Background colour (of the plot area of an XY chart, of the whole pie view). */
	public void setBackgroundColor(int color) {
		backgroundColor = color;
	}

	/** Axes colour. */
	public void setAxesColor(int color) {
		axesColor = color;
	}

	/** Colour of titles, legend and pie labels. */
	public void setLabelsColor(int color) {
		labelsColor = color;
	}

	/** Hit-test radius in pixels around a point. */
	public void setSelectableBuffer(int pixels) {
		selectableBuffer = pixels;
	}

	/** Paints the background colours. */
	public void setApplyBackgroundColor(boolean apply) {
		applyBackground = apply;
	}

	/** Shows the pie labels. */
	public void setShowLabels(boolean show) {
		showLabels = show;
	}

	/** Shows the grid. */
	public void setShowGrid(boolean show) {
		showGrid = show;
	}

	/** Shows the legend. */
	public void setShowLegend(boolean show) {
		showLegend = show;
	}

	/** Enables pinch zoom. */
	public void setZoomEnabled(boolean enabled) {
		zoomEnabled = enabled;
	}

	/** Fit-legend flag; kept only. */
	public void setFitLegend(boolean fit) {
		fitLegend = fit;
	}

	/** Enables clicks: touches then reach the view's OnClickListener. */
	public void setClickEnabled(boolean enabled) {
		clickEnabled = enabled;
	}

	/** Shows the values next to the pie labels. */
	public void setDisplayValues(boolean display) {
		displayValues = display;
	}

	/** A pie does not pan; the XY renderer overrides this. */
	public boolean isPanEnabled() {
		return false;
	}

	public boolean isZoomEnabled() {
		return zoomEnabled;
	}

	/** True when clicks are enabled, so touches pass through to the click listener. */
	public boolean isTouchPassThrough() {
		return clickEnabled;
	}
}
