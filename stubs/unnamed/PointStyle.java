// Stand-in: replaces part of a chart library that no package registry serves. Written from its
// callers in this app (ChartFactory, ChartViews and the touch handlers), not from the library.
package unnamed;

/**
 * Marker drawn at each point of a line (XYSeriesRenderer).
 */
public enum PointStyle {
	CIRCLE, DIAMOND
}
