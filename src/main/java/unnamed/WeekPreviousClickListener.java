package unnamed;

import com.lantevio.breathenowfree.ChartActivity;

/**
 * Arrow of the charts screen that shows the previous week
 */
public class WeekPreviousClickListener extends WeekNextClickListener {

	public WeekPreviousClickListener(ChartActivity activity, long itemId) {
		super(activity, itemId);
		this.step = -13;
	}
}
