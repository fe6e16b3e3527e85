/*
 * Runs when the OK button of the erase dialog is pressed. It reads two checkboxes from the dialog
 * view stored on the settings activity, clears the selected data through the DAO classes, reports
 * what was erased in a toast and closes the dialog. It needs EraseDataClickListener to have set
 * the activity's dialogView and dialog first.
 */
package unnamed;

import android.view.View;
import android.widget.CheckBox;
import android.widget.Toast;

import com.lantevio.breathenowfree.R;

class EraseConfirmClickListener implements android.view.View.OnClickListener {

	final EraseDataClickListener eraseListener;

	EraseConfirmClickListener(EraseDataClickListener eraseListener) {
		this.eraseListener = eraseListener;
	}

	@Override
	public void onClick(View v) {
		String message = "";
		
		// The checkbox states are copied into the activity's eraseConsumption and
		// eraseAchievements fields as 1 or 0, and the branches below test those fields.
		if (((CheckBox) eraseListener.settingsActivity.dialogView.findViewById(R.id.checkbox_consumption)).isChecked()) {
			eraseListener.settingsActivity.eraseConsumption = 1;
		} else {
			eraseListener.settingsActivity.eraseConsumption = 0;
		}
		if (((CheckBox) eraseListener.settingsActivity.dialogView.findViewById(R.id.checkbox_achievement)).isChecked()) {
			eraseListener.settingsActivity.eraseAchievements = 1;
		} else {
			eraseListener.settingsActivity.eraseAchievements = 0;
		}
		
		if (eraseListener.settingsActivity.eraseConsumption == 1) {
			ConsumptionDao consumptionDao = new ConsumptionDao(eraseListener.settingsActivity.getApplicationContext());
			
			consumptionDao.open();
			consumptionDao.deleteAll();
			consumptionDao.close();
			
			// With both boxes checked, the toast shows the consumption line, a line break, then
			// the achievement line; with only one box checked, it shows just that line.
			message += eraseListener.settingsActivity.getString(R.string.consumption) + " " + eraseListener.settingsActivity.getString(R.string.deleted_consumption) + "\n";
			
			eraseListener.settingsActivity.reportScheduler.reset();
		}
		
		if (eraseListener.settingsActivity.eraseAchievements == 1) {
			AchievementDao acheivementDao = new AchievementDao(eraseListener.settingsActivity.getApplicationContext());
			
			acheivementDao.open();
			acheivementDao.resetAll();
			acheivementDao.close();
			
			NotSmokedDao notSmokedDao = new NotSmokedDao(eraseListener.settingsActivity.getApplicationContext());
			notSmokedDao.open();
			notSmokedDao.deleteAll();
			notSmokedDao.close();
			
			message +=  eraseListener.settingsActivity.getString(R.string.menu_achievements) + " " + eraseListener.settingsActivity.getString(R.string.deleted_achievements);
		}
		
		// An empty message means neither box was checked, so no toast appears, but the dialog is
		// still dismissed.
		if (!message.equals("")) {
			Toast.makeText(eraseListener.settingsActivity.getBaseContext(), message, Toast.LENGTH_LONG).show();
		}
		
		eraseListener.settingsActivity.dialog.dismiss();
	}
}
