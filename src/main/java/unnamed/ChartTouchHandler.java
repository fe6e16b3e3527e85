package unnamed;

import android.view.MotionEvent;

/**
 * Touch strategy that a chart delegates to. Implementations keep pointer state between events.
 */
public interface ChartTouchHandler {

	/**
	 * Handles a touch event.
	 * 
	 * @param event
	 *            the touch event
	 * @return true if the event is consumed
	 */
	boolean handleTouch(MotionEvent event);
}
