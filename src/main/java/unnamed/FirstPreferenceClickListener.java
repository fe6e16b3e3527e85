package unnamed;

import android.preference.Preference;

import com.lantevio.breathenowfree.SettingsActivity;

/**
 * Opens the not-smoking start date picker from the settings screen.
 */
public class FirstPreferenceClickListener implements Preference.OnPreferenceClickListener {

	final SettingsActivity activity;

	/**
	 * Creates a new listener for the given activity
	 * 
	 * @param activity
	 *            Activity
	 */
	public FirstPreferenceClickListener(SettingsActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onPreferenceClick(Preference preference) {
	    activity.showDatePickerDialog();
	    // Returning true tells the preference framework the click was handled.
	    return true;
	}
}
