/*
 * Saves the quit date chosen in a settings dialog. The picker's year, month and day go into the
 * settings activity, then into shared preferences. The picker is then reset to them, and the
 * report schedule is recomputed before the dialog closes.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.widget.DatePicker;

import com.lantevio.breathenowfree.SettingsActivity;

public class DatePickerConfirmListener implements DialogInterface.OnClickListener {

	final SettingsActivity activity;

	private final DatePicker picker;
	private final SharedPreferences preferences;

	// Constructeur
	public DatePickerConfirmListener(SettingsActivity activity, DatePicker picker, SharedPreferences preferences) {
        this.activity = activity;
		this.picker = picker;
		this.preferences = preferences;
	}

	@Override
	public void onClick(DialogInterface dialog, int button) {

		// The activity fields are updated first because the preference values and the picker reset
		// below are read back from them.
		SettingsActivity.setPickerYear(this.activity, picker.getYear());
	    SettingsActivity.setPickerMonth(this.activity, picker.getMonth());
	    SettingsActivity.setPickerDay(this.activity, picker.getDayOfMonth());
	    SharedPreferences.Editor editor = this.preferences.edit();
	    editor.putLong("not_smoking_year", SettingsActivity.getPickerYear(this.activity));
	    // Stored one-based: a picker month of 2 (March) is saved as 3, as the readers' "yyyy-MM-dd" parse expects.
	    editor.putLong("not_smoking_month", SettingsActivity.getPickerMonth(this.activity) + 1);
	    editor.putLong("not_smoking_day", SettingsActivity.getPickerDay(this.activity));
	    // commit() writes synchronously, so the preferences hold the new date before reschedule()
	    // runs.
	    editor.commit();
	    this.picker.init(SettingsActivity.getPickerYear(this.activity), SettingsActivity.getPickerMonth(this.activity), SettingsActivity.getPickerDay(this.activity), null);
	    this.activity.reportScheduler.reschedule();
	    dialog.dismiss();
	}
}
