/*
 * On Yes, deletes the selected pack unless it is the last one. A fresh data access object is
 * opened and the pack is removed. If the deleted pack was active, another pack is made active. The
 * spinner is then rebuilt before the data access object is closed.
 */
package unnamed;

import android.content.DialogInterface;
import android.database.Cursor;
import android.widget.Spinner;
import android.widget.Toast;

import com.lantevio.breathenowfree.ManagePackActivity;
import com.lantevio.breathenowfree.R;

class DeletePackConfirmListener implements DialogInterface.OnClickListener {

	final DeletePackClickListener owner;

	DeletePackConfirmListener(DeletePackClickListener owner) {
		this.owner = owner;
	}

	@SuppressWarnings("deprecation")
	@Override
	public void onClick(DialogInterface dialog, int which) {
		switch (which) {
		case DialogInterface.BUTTON_POSITIVE:
			String text = "";
			ManagePackActivity.setDatabase(this.owner.activity, new PackDao(this.owner.activity));
			ManagePackActivity.getDatabase(this.owner.activity).open();
			// At least one pack must remain, so with a single pack left only a warning toast
			// appears.
			if (ManagePackActivity.getDatabase(this.owner.activity).countPacks() > 1) {
				Pack pack = (Pack) ManagePackActivity.getPackSpinner(this.owner.activity).getSelectedItem();
				final long packId = pack.getId();
				Cursor cursor = ManagePackActivity.getDatabase(this.owner.activity).getActivePacks();
				cursor.moveToFirst();
				// Only the first row of the active packs is read; the selected pack counts as
				// active when its id matches that row.
				Pack packActive = ManagePackActivity.getDatabase(this.owner.activity).readPack(cursor);
				boolean packIsActive = packActive.getId() == packId;
				if (packIsActive) {
					this.owner.activity.deletePack(packId);
					// ON IMPOSE LE 1er PACK EN ACTIF
					String firstPackName = ManagePackActivity.getDatabase(
							this.owner.activity).activateFirstPackName();
					// The leading newline puts the new active pack's name on its own line under
					// the deletion message.
					text = "\n" + this.owner.activity.getResources().getString(R.string.new_active_pack) + " " + firstPackName;
				} else {
					// ON SUPPRIMER SIMPLEMENT LE PACK
					this.owner.activity.deletePack(packId);
				}
				Toast.makeText(
						this.owner.activity.getApplicationContext(),
						this.owner.activity.getResources().getString(R.string.pack_deleted) + text, Toast.LENGTH_SHORT)
						.show();
				// The spinner is looked up and refilled so the deleted pack no longer appears, and
				// the activity is registered again as its selection listener.
				ManagePackActivity.setPackSpinner(this.owner.activity, (Spinner) this.owner.activity.findViewById(R.id.packs_list));
				ManagePackActivity.refreshPackSpinner(this.owner.activity);
				ManagePackActivity.getPackSpinner(this.owner.activity).setOnItemSelectedListener(this.owner.activity);
				cursor.close();
			} else {
				Toast.makeText(
						this.owner.activity.getApplicationContext(),
						this.owner.activity.getResources().getString(R.string.at_least_one_pack),
						Toast.LENGTH_SHORT).show();
			}
			break;
		case DialogInterface.BUTTON_NEGATIVE:
			break;
		}
		ManagePackActivity.getDatabase(this.owner.activity).close();
	}
}
