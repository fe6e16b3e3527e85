/*
 * Builds and shows the erase-data confirmation dialog when its preference is tapped, and wires the
 * dialog's OK button to EraseConfirmClickListener.
 */
package unnamed;

import android.app.AlertDialog;
import android.preference.Preference;
import android.view.LayoutInflater;
import android.widget.Button;

import com.lantevio.breathenowfree.R;
import com.lantevio.breathenowfree.SettingsActivity;

public class EraseDataClickListener implements Preference.OnPreferenceClickListener {
	final SettingsActivity settingsActivity;
	
	public EraseDataClickListener(SettingsActivity settingsActivity) {
		this.settingsActivity = settingsActivity;
	}

	@Override
	public boolean onPreferenceClick(Preference preference) {
		LayoutInflater adbInflater = settingsActivity.getLayoutInflater();
		// The inflated view, and below it the created dialog, are stored on the activity because
		// the confirm listener reads the checkboxes from dialogView and dismisses dialog.
		settingsActivity.dialogView = adbInflater.inflate(R.layout.dialog_erase, null);

		AlertDialog.Builder builder = new AlertDialog.Builder(settingsActivity);
		builder.setView(settingsActivity.dialogView);
		
		Button button_ok = (Button)settingsActivity.dialogView.findViewById(R.id.button_ok);
		button_ok.setOnClickListener(new EraseConfirmClickListener(this));
		
		settingsActivity.dialog = builder.create();
		
		settingsActivity.dialog.show();
		
		// Returning true marks the click as handled.
		return true;
	}
}
