/*
 * Validates the pack form and saves it. The name, price and count fields are checked, and every
 * failure message is collected into one toast. On success the pack is updated when the selected
 * spinner item has a positive id, or inserted otherwise, and then the screen closes.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.lantevio.breathenowfree.ManagePackActivity;
import com.lantevio.breathenowfree.R;

public class SavePackClickListener implements View.OnClickListener {

	final ManagePackActivity activity;

	public SavePackClickListener(ManagePackActivity activity) {
		this.activity = activity;
	}

	@SuppressLint("ResourceAsColor")
	@Override
	public void onClick(View v) {

		Pack packTemp = (Pack) ManagePackActivity.getPackSpinner(this.activity)
				.getSelectedItem();
		final long packId = packTemp.getId();

		// The three fields are looked up again and stored on the activity, so the getters below
		// read the current views.
		ManagePackActivity.setNameEdit(this.activity,
				(EditText) this.activity
						.findViewById(R.id.edit_name_pack));
		ManagePackActivity.setCountEdit(this.activity,
				(EditText) this.activity.findViewById(R.id.nbCig));
		ManagePackActivity.setPriceEdit(this.activity,
				(EditText) this.activity.findViewById(R.id.price));

		String error = "";
		boolean isError = false;
		final String packName = ManagePackActivity.getNameEdit(this.activity)
				.getText().toString();
		if (packName.trim().length() == 0) {
			error = error
					+ this.activity.getResources().getString(
							R.string.enter_pack_name) + "\n";
			isError = true;
		}

		// The pattern is checked before Float.valueOf, so text such as "5,20" is rejected without
		// a parse error. "5.20" passes, "0" and "0.00" fail as zero, and leading or trailing
		// spaces fail the pattern.
		if ((ManagePackActivity.getPriceEdit(this.activity).getText()
				.toString().trim().length() == 0) || 
				(!(ManagePackActivity.getPriceEdit(this.activity).getText().toString().matches("\\d+(\\.\\d+)?"))) || 
				(Float.valueOf(ManagePackActivity.getPriceEdit(this.activity).getText().toString()) == 0)) {
			error = error
					+ this.activity.getResources().getString(
							R.string.enter_pack_price) + "\n";
			isError = true;
		}

		// ON TESTE DONC SI LE NB DE CIG. EST BIEN INJECTE
		int countDB = 0;
		// One to nine digits, so the count fits an int; "0" and "00" are rejected as zero.
		if ((ManagePackActivity.getCountEdit(this.activity).getText()
				.toString().trim().length() == 0) || 
				(!(ManagePackActivity.getCountEdit(this.activity).getText().toString().matches("\\d{1,9}"))) ||
				(Integer.valueOf(ManagePackActivity.getCountEdit(this.activity).getText().toString()) == 0)) {
			error = error
					+ this.activity.getResources().getString(
							R.string.enter_nb_cig) + "\n";
			isError = true;
		} 	

		if (!isError) {
			ManagePackActivity.setDatabase(this.activity, new PackDao(this.activity));
			ManagePackActivity.getDatabase(this.activity).open();
			countDB = Integer.valueOf(ManagePackActivity.getCountEdit(this.activity).getText().toString());
			double priceDB = Double.valueOf(ManagePackActivity.getPriceEdit(this.activity).getText().toString());

			// Called with the selected id before the write, on both the update and the insert
			// path.
			ManagePackActivity.getDatabase(this.activity).deactivateOthers(packId);

			// A positive id means an existing pack was selected; any other id leads to an insert
			// of a new pack.
			if (packId > 0) {
				ManagePackActivity.getDatabase(this.activity).updatePack(packId, packName, countDB, priceDB);
				Toast.makeText(
						this.activity.getApplicationContext(),
						packName + " "
								+ this.activity.getResources().getString(R.string.updated),
						Toast.LENGTH_SHORT).show();
			}
			else {
				ManagePackActivity.getDatabase(this.activity).insertPack(packName, countDB, priceDB);
				Toast.makeText(
						this.activity.getApplicationContext(),
						packName + " "
								+ this.activity.getResources().getString(R.string.added),
								Toast.LENGTH_SHORT).show();
			}
			// The database is opened only when validation passes, so it is closed only here.
			ManagePackActivity.getDatabase(this.activity).close();
			this.activity.finish();
			this.activity.overridePendingTransition(R.anim.activity_prev_in,
					R.anim.activity_prev_out);
		} else {
			// Each failed check appended its message and a newline, so all problems show at once
			// and nothing is opened or saved.
			Toast.makeText(this.activity, error, Toast.LENGTH_SHORT).show();
		}
	}
}
