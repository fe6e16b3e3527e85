package unnamed;

import android.view.View;

/**
 * Closes the tip dialog opened by the owner.
 */
class SmokeDismissListener implements View.OnClickListener {
	final SmokeClickListener owner;

	SmokeDismissListener(SmokeClickListener activity) {
		this.owner = activity;
	}

	@Override
	public void onClick(View view) {
		owner.messageDialog.dismiss();
	}
}
