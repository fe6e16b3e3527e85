package unnamed;

import com.lantevio.breathenowfree.ChartActivity;

/**
 * Arrow of the charts screen that shows the previous month
 */
public class MonthPreviousClickListener extends MonthNextClickListener {

	public MonthPreviousClickListener(ChartActivity activity, long itemId) {
		super(activity, itemId);
		this.step = -1;
	}
}
