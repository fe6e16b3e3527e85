package unnamed;

import android.view.View;

import com.lantevio.breathenowfree.ChartActivity;

import java.util.Calendar;

/**
 * Arrow of the charts screen that shows the next month
 */
public class MonthNextClickListener implements View.OnClickListener {

	/** Activity for which this listener is defined */
	final ChartActivity activity;

	/** Item of the period list the arrow belongs to. */
	final long itemId;

	/** Months to move by. */
	int step = 1;

	public MonthNextClickListener(ChartActivity activity, long itemId) {
		this.activity = activity;
		this.itemId = itemId;
	}

	@Override
	public void onClick(View src) {
		// The fields are changed first, because showMonth reads them for the chart and the
		// fullscreen extras. Months are 0-based and wrap into the next or previous year.
		int month = ChartActivity.getMonth(activity) + step;
		int year = ChartActivity.getYear(activity);
		if (month < 0) {
			month = Calendar.DECEMBER;
			year--;
		} else if (month > Calendar.DECEMBER) {
			month = Calendar.JANUARY;
			year++;
		}
		ChartActivity.setMonth(activity, month);
		ChartActivity.setYear(activity, year);
		// Only YEAR and MONTH are set after clear(), so cal is on the first of the month, as
		// showMonth requires.
		Calendar cal = Calendar.getInstance();
		cal.clear();
		cal.set(Calendar.YEAR, year);
		cal.set(Calendar.MONTH, month);
		activity.showMonth(cal);
	}
}
