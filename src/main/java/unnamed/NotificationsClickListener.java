/*
 * Starts SettingsActivity from the achievements screen with no extras, so the settings open as
 * usual. They do not take the CANCEL_NOTIFICATION path that turns the report off.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.lantevio.breathenowfree.AchievementActivity;
import com.lantevio.breathenowfree.R;
import com.lantevio.breathenowfree.SettingsActivity;

/**
 * Opens the settings, where the achievement notifications are switched on or off.
 */
public class NotificationsClickListener implements View.OnClickListener {
	final AchievementActivity activity;

	public NotificationsClickListener(AchievementActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(activity, SettingsActivity.class));
		// Called right after startActivity so that the forward slide applies to this launch.
		activity.overridePendingTransition(R.anim.activity_next_in, R.anim.activity_next_out);
	}
}
