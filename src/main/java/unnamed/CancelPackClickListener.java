/*
 * Closes the pack management screen without saving anything and plays the backward transition.
 */
package unnamed;

import android.view.View;

import com.lantevio.breathenowfree.ManagePackActivity;
import com.lantevio.breathenowfree.R;

public class CancelPackClickListener implements View.OnClickListener {

	final ManagePackActivity activity;

	public CancelPackClickListener(ManagePackActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		this.activity.finish();
		// Android applies a custom transition only when it is requested right after finish().
		this.activity.overridePendingTransition(R.anim.activity_prev_in, R.anim.activity_prev_out);
	}
}
