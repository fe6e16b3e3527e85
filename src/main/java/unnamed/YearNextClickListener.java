package unnamed;

import android.view.View;

import com.lantevio.breathenowfree.ChartActivity;

import java.util.Calendar;

/**
 * Arrow of the charts screen that shows the next year
 */
public class YearNextClickListener implements View.OnClickListener {

	/** Activity for which this listener is defined */
	final ChartActivity activity;

	/** Item of the period list the arrow belongs to. */
	final long itemId;

	/** Years to move by. */
	int step = 1;

	public YearNextClickListener(ChartActivity activity, long itemId) {
		this.activity = activity;
		this.itemId = itemId;
	}

	@Override
	public void onClick(View src) {
		int year = ChartActivity.getYear(activity) + step;
		ChartActivity.setYear(activity, year);
		// DAY_OF_YEAR set last wins over MONTH, so cal is on the first of January, as showYear
		// requires.
		Calendar cal = Calendar.getInstance();
		cal.clear();
		cal.set(Calendar.YEAR, year);
		cal.set(Calendar.MONTH, Calendar.FEBRUARY);
		cal.set(Calendar.DAY_OF_YEAR, 1);
		activity.showYear(cal);
	}
}
