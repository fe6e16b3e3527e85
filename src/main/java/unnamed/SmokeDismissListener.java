/*
 * Closes the craving tip dialog when its OK button is clicked, through the dialog reference held
 * by the owning listener.
 */
package unnamed;

import android.view.View;

class SmokeDismissListener implements View.OnClickListener {
	final SmokeClickListener owner;

	SmokeDismissListener(SmokeClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View view) {
		owner.messageDialog.dismiss();
	}
}
