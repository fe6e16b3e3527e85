/*
 * Opens an email composer for feedback when its preference is tapped. The message goes to a fixed
 * support mailbox, with a subject built from two string resources.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.preference.Preference;

import com.lantevio.breathenowfree.R;
import com.lantevio.breathenowfree.SettingsActivity;

public class FeedbackEmailClickListener implements Preference.OnPreferenceClickListener {
	final SettingsActivity settingsActivity;
	
	public FeedbackEmailClickListener(SettingsActivity settingsActivity) {
		this.settingsActivity = settingsActivity;
	}

	@Override
	public boolean onPreferenceClick(Preference preference) {
		// ACTION_SENDTO with a mailto URI limits the offered apps to those that handle email
		// addresses.
		Intent i = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto","support@app.example", null));
	    // The subject is the app name, " - ", then the feedback label.
	    i.putExtra(Intent.EXTRA_SUBJECT, settingsActivity.getResources().getString(R.string.app_name) + " - " + settingsActivity.getResources().getString(R.string.feedbacks));
	    settingsActivity.startActivity(Intent.createChooser(i, settingsActivity.getResources().getString(R.string.send_email)));
		return true;
	}
}
