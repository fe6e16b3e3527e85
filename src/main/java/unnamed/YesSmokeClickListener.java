/*
 * Handles the Yes button of the smoked dialog: it records a cigarette at the hour and minute on
 * the shared time picker, then closes the dialog and refreshes the smoked button.
 */
package unnamed;

import android.view.View;

class YesSmokeClickListener implements View.OnClickListener {
	final SmokeClickListener owner;

	YesSmokeClickListener(SmokeClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View view) {
		int hours;
		int minutes;

		hours = owner.activity.timePicker.getCurrentHour();
		minutes = owner.activity.timePicker.getCurrentMinute();
		owner.activity.recordCigarette(owner.activity.getCurrentFocus(),
				hours, minutes);
		owner.smokedDialog.dismiss();
		owner.activity.decorateSmokedButton();
	}
}
