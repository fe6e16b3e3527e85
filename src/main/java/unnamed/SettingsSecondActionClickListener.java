/*
 * Forwards a tap on its preference to the static SettingsActivity.exportDatabase with the owning
 * activity and returns true so the click counts as handled.
 */
package unnamed;

import android.preference.Preference;

import com.lantevio.breathenowfree.SettingsActivity;

public class SettingsSecondActionClickListener implements Preference.OnPreferenceClickListener {
    final SettingsActivity settingsActivity;

    public SettingsSecondActionClickListener(SettingsActivity settingsActivity) {
        this.settingsActivity = settingsActivity;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        SettingsActivity.exportDatabase(settingsActivity);
        return true;
    }
}
