/*
 * Closes the weather dialog when its OK button is clicked, through the reference kept by the
 * owning listener.
 */
package unnamed;

import android.view.View;

class WeatherDismissListener implements View.OnClickListener {
	final WeatherClickListener owner;

	WeatherDismissListener(WeatherClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View view) {
		owner.dialog.dismiss();
	}
}
