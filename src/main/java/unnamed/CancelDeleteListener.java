/*
 * Handles the negative button of the delete confirmation dialog; onClick does nothing, so the
 * record stays and the dialog just closes.
 */
package unnamed;

import android.content.DialogInterface;

/**
 * 
 * Listener when a delete is cancelled
 * 
 */
class CancelDeleteListener implements DialogInterface.OnClickListener {

	final DeleteRowClickListener parent;

	CancelDeleteListener(DeleteRowClickListener parent) {
		this.parent = parent;
	}

	public void onClick(DialogInterface dialog, int which) {
		
	}

}
