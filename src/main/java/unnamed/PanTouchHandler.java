/*
 * Turns touch events on a chart view into panning and zoom-button presses. A down event records
 * the touch point and, if zoom is enabled and the point falls in the zoom rectangle, runs zoom in,
 * zoom out or reset depending on which third was hit. Each move event after that drags the chart
 * by the distance from the last point, stores the new point and repaints. An up event resets the
 * stored point.
 */
package unnamed;

import android.graphics.RectF;
import android.view.MotionEvent;

import org.achartengine.GraphicalView;

public class PanTouchHandler implements ChartTouchHandler {
	/** The last x mouse/touch point. */
	private float lastX;
	/** The last y mouse/touch point. */
	private float lastY;
	/** The range for the zoom in/out buttons, if they are active. */
	private RectF zoomRect = new RectF();
	/** The pan tool. */
	private PanTool panTool;
	private GraphicalView chartView;
	private BarRenderer renderer;

	/**
	 * The renderer comes from the chart, which is cast to LineChart whenever it is not a BarChart.
	 * A PanTool is created only when panning is enabled at construction time.
	 */
	public PanTouchHandler(GraphicalView chartView, AbstractChart chart) {
		this.chartView = chartView;
		zoomRect = this.chartView.getZoomRectangle();
		if (chart instanceof BarChart) {
			renderer = ((BarChart) chart).getRenderer();
		} else {
			renderer = ((LineChart) chart).getRenderer();
		}
		if (renderer.isPanEnabled()) {
			panTool = new PanTool(chart);
		}
	}

	@Override
	public boolean handleTouch(MotionEvent event) {
		int action = event.getAction();
		if (renderer != null && action == MotionEvent.ACTION_MOVE) {
			// The stored point starts at 0 and is reset to 0 on up, so this check passes unless a
			// coordinate is negative.
			if (lastX >= 0 || lastY >= 0) {
				float x = event.getX();
				float y = event.getY();
				if (renderer.isPanEnabled()) {
					panTool.drag(lastX, lastY, x, y);
				}
				lastX = x;
				lastY = y;
				chartView.repaint();
				return true;
			}
		} else if (action == MotionEvent.ACTION_DOWN) {
			lastX = event.getX();
			lastY = event.getY();
			if (renderer != null && renderer.isZoomEnabled() && zoomRect.contains(lastX, lastY)) {
				// The zoom rectangle is split into thirds across its width. With left 0 and width
				// 300, x below 100 zooms in, x below 200 zooms out, and anything else resets.
				if (lastX < zoomRect.left + zoomRect.width() / 3) {
					chartView.zoomIn();
					return true;
				} else if (lastX < zoomRect.left + zoomRect.width() * 2 / 3) {
					chartView.zoomOut();
					return true;
				} else {
					chartView.zoomReset();
					return true;
				}
			}
		} else if (action == MotionEvent.ACTION_UP) {
			lastX = 0;
			lastY = 0;
		}
		// Events not consumed above are reported as handled unless the renderer passes touches
		// through.
		return !renderer.isTouchPassThrough();
	}
}
