/*
 * Handles one- and two-finger touch gestures on a chart view. A single finger drags the chart
 * through PanTool. Two fingers compare their new spacing with their previous spacing to set a zoom
 * scale and mode on ZoomTool. A down event inside the zoom rectangle triggers the zoom in, zoom
 * out or reset buttons. The last positions of both pointers persist between events and are reset
 * when a pointer goes up.
 */
package unnamed;

import android.graphics.RectF;
import android.view.MotionEvent;

import org.achartengine.GraphicalView;

public class ZoomPanTouchHandler implements ChartTouchHandler {
	/** The last x mouse/touch point. */
	private float lastX;
	/** The last y mouse/touch point. */
	private float lastY;
	private float lastX2;
	private float lastY2;
	/** The range for the zoom in/out buttons, if they are active. */
	private RectF zoomRect = new RectF();
	/** The zoom tool. */
	private ZoomTool zoomTool;
	/** The pan tool. */
	private PanTool panTool;
	private GraphicalView chartView;
	private BarRenderer renderer;

	public ZoomPanTouchHandler(GraphicalView chartView, AbstractChart chart) {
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
		if (renderer.isZoomEnabled()) {
			// ZoomTool and PanTool are created only when zoom or pan is enabled at construction
			// time.
			zoomTool = new ZoomTool(chart, true, 1.0f);
		}
	}

	/**
	 * Applies the zoom.
	 * 
	 * @param factor
	 *            the zoom factor
	 * @param zoomMode
	 *            the new zoom mode
	 */
	private void applyZoom(float factor, int zoomMode) {
		// The factor is clamped to [0.9, 1.1], and only values strictly inside that range are
		// stored. So 1.05 is kept, while 1.5, clamped to 1.1, is dropped.
		factor = Math.min(Math.max(factor, 0.9f), 1.1f);
		if (factor > 0.9 && factor < 1.1) {
			zoomTool.setZoomScale(factor);
			zoomTool.setZoomMode(zoomMode);
		}
	}

	@Override
	public boolean handleTouch(MotionEvent event) {
		int action = event.getActionMasked();
		if (renderer != null && action == MotionEvent.ACTION_MOVE) {
			if (lastX >= 0 || lastY >= 0) {
				float x = event.getX(0);
				float y = event.getY(0);
				if (event.getPointerCount() > 1 && (lastX2 >= 0 || lastY2 >= 0)
						&& renderer.isZoomEnabled()) {
					float newX2 = event.getX(1);
					float newY2 = event.getY(1);
					float zoomRateX = Math.abs(x - newX2);
					float zoomRateY = Math.abs(y - newY2);
					float oldZoomRateX = Math.abs(lastX - lastX2);
					float oldZoomRateY = Math.abs(lastY - lastY2);
					// The ratios compare vertical to horizontal movement for each pointer. If both
					// are at most 0.25, the X spacing ratio is used with mode 1. If both are at
					// least 3.73, the Y spacing ratio is used with mode 2. Otherwise mode 0 uses
					// the axis the first pointer moved along most.
					float newRateX = Math.abs(y - lastY) / Math.abs(x - lastX);
					float newRate2X = Math.abs(newY2 - lastY2)	/ Math.abs(newX2 - lastX2);
					if (newRateX <= 0.25 && newRate2X <= 0.25) {
						applyZoom(zoomRateX / oldZoomRateX,	1);
					} else if (newRateX >= 3.73	&& newRate2X >= 3.73) {
						applyZoom(zoomRateY / oldZoomRateY,	2);
					} else {
						float zoom = Math.abs(x - lastX) >= Math.abs(y - lastY)	? zoomRateX / oldZoomRateX : zoomRateY / oldZoomRateY;
						applyZoom(zoom, 0);
					}
					lastX2 = newX2;
					lastY2 = newY2;
				} else if (renderer.isPanEnabled()) {
					panTool.drag(lastX, lastY, x, y);
					// Resetting the second pointer to 0 keeps the check above passing, so a later
					// two-finger move compares spacing against 0.
					lastX2 = 0;
					lastY2 = 0;
				}
				lastX = x;
				lastY = y;
				chartView.repaint();
				return true;
			}
		} else if (action == MotionEvent.ACTION_DOWN) {
			lastX = event.getX(0);
			lastY = event.getY(0);
			if (renderer != null && renderer.isZoomEnabled() && zoomRect.contains(lastX, lastY)) {
				if (lastX < zoomRect.left + zoomRect.width() / 3) {
					chartView.zoomIn();
				} else if (lastX < zoomRect.left + zoomRect.width() * 2 / 3) {
					chartView.zoomOut();
				} else {
					chartView.zoomReset();
				}
				// A touch inside the zoom rectangle is consumed whichever third was hit.
				return true;
			}
		} else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_POINTER_UP) {
			lastX = 0;
			lastY = 0;
			lastX2 = 0;
			lastY2 = 0;
			// After one of several fingers lifts, the first pointer is set to -1. Later move
			// events then fail the check above and are ignored until the next down event.
			if (action == MotionEvent.ACTION_POINTER_UP) {
				lastX = -1;
				lastY = -1;
			}
		}
		return !renderer.isTouchPassThrough();
	}
}
