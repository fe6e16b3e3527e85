/*
 * Keeps a date picker inside a range: whenever the user changes the date, it snaps the picker back
 * to the minimum or maximum date if the new date falls outside.
 */
package unnamed;

import android.widget.DatePicker;

import com.lantevio.breathenowfree.SettingsActivity;

import java.util.Calendar;
import java.util.GregorianCalendar;

public class DateRangeListener implements DatePicker.OnDateChangedListener {

	final SettingsActivity activity;

	private final GregorianCalendar minDate;
	private final int minYear;
	private final int minMonth;
	private final int minDay;
	private final GregorianCalendar maxDate;
	private final int maxYear;
	private final int maxMonth;
	private final int maxDay;

	// Constructeur
	public DateRangeListener(SettingsActivity activity,GregorianCalendar minDate, int minYear, int minMonth,
			int minDay, GregorianCalendar maxDate, int maxYear, int maxMonth,
			int maxDay) {
		this.activity = activity;
		this.minDate = minDate;
		this.minYear = minYear;
		this.minMonth = minMonth;
		this.minDay = minDay;
		this.maxDate = maxDate;
		this.maxYear = maxYear;
		this.maxMonth = maxMonth;
		this.maxDay = maxDay;
	}

	@Override
	public void onDateChanged(DatePicker picker, int newYear, int newMonth,
			int newDay) {
		Calendar newDate = Calendar.getInstance();
		// set(y, m, d) keeps the current time of day, so a picked date on the min or max day is
		// compared by that time against the stored calendars.
		newDate.set(newYear, newMonth, newDay);

		if (minDate.after(newDate)) {
			// Passing this keeps the listener attached after init() resets the picker.
			picker.init(minYear, minMonth, minDay, this);
		}

		if (newDate.after(maxDate)) {
			picker.init(maxYear, maxMonth, maxDay, this);
		}
	}
}
