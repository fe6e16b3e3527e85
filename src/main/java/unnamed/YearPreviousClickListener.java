package unnamed;

import com.lantevio.breathenowfree.ChartActivity;

/**
 * Arrow of the charts screen that shows the previous year
 */
public class YearPreviousClickListener extends YearNextClickListener {

	public YearPreviousClickListener(ChartActivity activity, long itemId) {
		super(activity, itemId);
		this.step = -1;
	}
}
