/*
 * Click listener that ignores clicks, set on the share buttons of locked achievements.
 */
package unnamed;

import android.view.View;

class NoOpClickListener implements View.OnClickListener {

	final AchievementListAdapter adapter;

	NoOpClickListener(AchievementListAdapter adapter) {
		this.adapter = adapter;
	}

	public void onClick(View v) {
	}
}
