package unnamed;

import android.app.AlertDialog;
import android.view.View;

import com.lantevio.breathenowfree.ManagePackActivity;
import com.lantevio.breathenowfree.R;

/**
 * Asks for confirmation before deleting the pack selected in the spinner.
 */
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
		// Only the delete image is handled.
		case R.id.image_delete:
			DeletePackConfirmListener confirmDelete = new DeletePackConfirmListener(this);
			AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);

			int textId = this.activity.getResources().getIdentifier(Integer.toString(R.string.yes), "string", this.activity.getPackageName());
			int textId2 = this.activity.getResources().getIdentifier(Integer.toString(R.string.no), "string", this.activity.getPackageName());
			int textId3 = this.activity.getResources().getIdentifier(Integer.toString(R.string.confirm), "string", this.activity.getPackageName());

			// Yes and No share one listener, which tells them apart by the button constant.
			builder.setMessage(this.activity.getResources().getString(textId3) + " ?")
					.setPositiveButton(
							this.activity.getResources().getString(textId),
							confirmDelete)
					.setNegativeButton(
							this.activity.getResources().getString(textId2),
							confirmDelete).show();
			break;
		}
	}
}
