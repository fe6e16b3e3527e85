/*
 * Asks before deleting a consumption row: a click opens a dialog whose yes button runs
 * DeleteConfirmListener with the captured record and positions, and whose no button does nothing.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import com.lantevio.breathenowfree.R;

/**
 * 
 * Listener when clicking on delete button for a row.
 * 
 */
class DeleteRowClickListener implements View.OnClickListener {

	final ConsumptionListAdapter adapter;
	private final ConsumptionRecord entry;
	private final int groupPosition,childPosition;

	DeleteRowClickListener(ConsumptionListAdapter adapter, ConsumptionRecord entry, int groupPosition, int childPosition) {
		this.adapter = adapter;
		this.entry = entry;
		this.groupPosition = groupPosition;
		this.childPosition = childPosition;
	}

	public void onClick(View v) {
		AlertDialog.Builder dlgAlert  = new AlertDialog.Builder(adapter.context);
		// The message is the localised delete word followed by a question mark.
		dlgAlert.setMessage((adapter.context.getString(R.string.delete)+" ?"));
		dlgAlert.setPositiveButton(adapter.context.getString(R.string.yes), new DeleteConfirmListener(this,entry,groupPosition,childPosition));
		dlgAlert.setNegativeButton(adapter.context.getString(R.string.no), new CancelDeleteListener(this));
		dlgAlert.show();
	}

}
