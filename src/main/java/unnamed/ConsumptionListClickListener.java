/*
 * Opens the consumption list screen from the main screen and plays the forward transition; the
 * listener reacts to one view id and ignores clicks from any other view.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.lantevio.breathenowfree.ConsumptionListActivity;
import com.lantevio.breathenowfree.MainActivity;
import com.lantevio.breathenowfree.R;

public class ConsumptionListClickListener implements View.OnClickListener {

	final MainActivity activity;

	/**
	 * Creates a new listener for the given activity
	 * 
	 * @param activity
	 *            Activity
	 */
	public ConsumptionListClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.go_list:
			Intent intent = new Intent(activity.getBaseContext(),
					ConsumptionListActivity.class);
			activity.startActivity(intent);
			// This is called right after startActivity, so the forward animation replaces the
			// default one.
			activity.overridePendingTransition(R.anim.activity_next_in,
					R.anim.activity_next_out);
			break;
		}
	}
}
