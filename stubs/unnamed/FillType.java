// Stand-in: replaces part of a chart library that no package registry serves. Written from its
// callers in this app (ChartFactory, ChartViews and the touch handlers), not from the library.
package unnamed;

/**
 * How the area of a line is filled (FillOutsideLine). Both are drawn the same way: the area between the line
 * and the zero line, or the plot bottom when zero is out of view.
 */
public enum FillType {
	BOUNDS_ALL, BELOW
}
