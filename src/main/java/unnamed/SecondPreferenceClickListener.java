package unnamed;

import android.preference.Preference;

import com.lantevio.breathenowfree.SettingsActivity;

/**
 * Opens the report time picker from the settings screen.
 */
public class SecondPreferenceClickListener implements Preference.OnPreferenceClickListener {

	final SettingsActivity activity;

	/**
	 * Creates a new listener for the given activity
	 * 
	 * @param activity
	 *            Activity
	 */
	public SecondPreferenceClickListener(SettingsActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onPreferenceClick(Preference preference) {
	    activity.showTimePickerDialog();
	    // Returning true tells the preference framework the click was handled.
	    return true;
	}
}
