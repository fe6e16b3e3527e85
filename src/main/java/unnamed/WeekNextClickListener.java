package unnamed;

import android.view.View;

import com.lantevio.breathenowfree.ChartActivity;

import java.util.Calendar;

/**
 * Arrow of the charts screen that shows the next week
 */
public class WeekNextClickListener implements View.OnClickListener {

	/** Activity for which this listener is defined */
	final ChartActivity activity;

	/** Item of the period list the arrow belongs to. */
	final long itemId;

	/** Days from the last day of the shown week to the first day of the week to show. */
	int step = 1;

	public WeekNextClickListener(ChartActivity activity, long itemId) {
		this.activity = activity;
		this.itemId = itemId;
	}

	@Override
	public void onClick(View src) {
		// showWeek leaves the stored calendar on the last day of the shown week; the day after is
		// the first day of the next week, 13 days back the first day of the previous one.
		Calendar cal = ChartActivity.getWeekCalendar(activity);
		cal.add(Calendar.DATE, step);
		int week = cal.get(Calendar.WEEK_OF_YEAR);
		int month = cal.get(Calendar.MONTH);
		int year = cal.get(Calendar.YEAR);
		// The fields hold the week, month and year of the week's first day. The activity and the
		// fullscreen screen resolve December with week 1 in the next year; a January day in week
		// 52/53 belongs to the previous year's numbering, so that year is stored.
		if (month == Calendar.JANUARY && week >= 52) {
			year--;
		}
		ChartActivity.setWeek(activity, week);
		ChartActivity.setMonth(activity, month);
		ChartActivity.setYear(activity, year);
		ChartActivity.setYearStartFlag(activity, 0);
		ChartActivity.setYearEndFlag(activity, 0);
		// Called only after the fields are set, because showWeek reads them for the fullscreen
		// listener. It moves cal on to the last day of the new week.
		activity.showWeek(cal);
	}
}
