/*
 * Handles the No button of the smoked dialog: it closes the dialog without recording anything and
 * refreshes the smoked button.
 */
package unnamed;

import android.view.View;

class NoSmokeClickListener implements View.OnClickListener {
	final SmokeClickListener owner;

	NoSmokeClickListener(SmokeClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View view) {
		owner.smokedDialog.dismiss();
		owner.activity.decorateSmokedButton();
	}
}
