/*
 * Asks for confirmation before a pack is deleted in the pack management screen. The deletion
 * itself runs in the confirm listener, which receives this listener so it can reach the activity.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import com.lantevio.breathenowfree.ManagePackActivity;
import com.lantevio.breathenowfree.R;

public class DeletePackClickListener implements View.OnClickListener {

	final ManagePackActivity activity;

	public DeletePackClickListener(ManagePackActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Pack packTemp = (Pack) ManagePackActivity.getPackSpinner(
				this.activity).getSelectedItem();
		final long packId = packTemp.getId();
		switch (v.getId()) {
		case R.id.image_delete:
			// One confirm listener serves both buttons and tells them apart by the button code it
			// receives.
			DeletePackConfirmListener confirmDelete = new DeletePackConfirmListener(this);
			AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);

			int yesId = this.activity.getResources().getIdentifier(Integer.toString(R.string.yes), "string", this.activity.getPackageName());
			int noId = this.activity.getResources().getIdentifier(Integer.toString(R.string.no), "string", this.activity.getPackageName());
			int confirmId = this.activity.getResources().getIdentifier(Integer.toString(R.string.confirm), "string", this.activity.getPackageName());

			// The message is the localized confirm string followed by " ?"; show() builds and
			// displays the dialog in one call.
			builder.setMessage(this.activity.getResources().getString(confirmId) + " ?")
					.setPositiveButton(
							this.activity.getResources().getString(yesId),
							confirmDelete)
					.setNegativeButton(
							this.activity.getResources().getString(noId),
							confirmDelete).show();
			break;
		}
	}
}
