// Stand-in: replaces part of a chart library that no package registry serves. Written from its
// callers in this app (ChartFactory, ChartViews and the touch handlers), not from the library.
package unnamed;

/**
 * Fill under one line: its type and colour.
 */
public class FillOutsideLine {
	final FillType type;
	int color = 0x400099cc;

	public FillOutsideLine(FillType type) {
		this.type = type;
	}

	/** Sets the fill colour (alpha included). */
	public void setColor(int color) {
		this.color = color;
	}
}
