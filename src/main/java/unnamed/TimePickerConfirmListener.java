/*
 * Stores the confirmed hour and minute on the settings activity and writes them to shared
 * preferences. It then syncs the picker, reschedules the report and closes the dialog.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.widget.TimePicker;

import com.lantevio.breathenowfree.SettingsActivity;

/**
 * Saves the confirmed daily report time to preferences and reschedules the report.
 */
public class TimePickerConfirmListener implements DialogInterface.OnClickListener {
	
	final SettingsActivity activity;
	
    private final TimePicker picker;
    private final SharedPreferences preferences;

    // Constructeur
    public TimePickerConfirmListener(SettingsActivity activity, TimePicker picker, SharedPreferences preferences) {
        this.activity = activity;
        this.picker = picker;
        this.preferences = preferences;
    }

    @SuppressWarnings("deprecation")
    @Override
	public void onClick(DialogInterface dialog, int button) {
    	// getCurrentHour() gives 0 to 23 whatever the picker's 12- or 24-hour display, so the
    	// stored hour is always in that range.
    	SettingsActivity.setPickerHour(this.activity, picker.getCurrentHour());
    	SettingsActivity.setPickerMinute(this.activity, picker.getCurrentMinute());
		
        // save in shared preference.
        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong("report_hour", SettingsActivity.getPickerHour(this.activity));
        editor.putLong("report_minute", SettingsActivity.getPickerMinute(this.activity));
        // commit() writes synchronously, so the new time is stored before reschedule() runs below.
        editor.commit();

        // update the time picker with the new values.
        picker.setCurrentHour(SettingsActivity.getPickerHour(this.activity));
        picker.setCurrentMinute(SettingsActivity.getPickerMinute(this.activity));
        this.activity.reportScheduler.reschedule();

        // close the dialog
        dialog.dismiss();
    }
}
