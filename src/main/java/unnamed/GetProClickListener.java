package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.lantevio.breathenowfree.AchievementActivity;

/**
 * Opens the store page of the paid version, whose id is this app's without "free". It unlocks
 * nothing here.
 */
public class GetProClickListener implements View.OnClickListener {
	final AchievementActivity activity;

	public GetProClickListener(AchievementActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="
				+ activity.getPackageName().replace("free", ""))));
	}
}
