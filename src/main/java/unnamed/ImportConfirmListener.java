package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.lantevio.breathenowfree.FileExplorerActivity;
import com.lantevio.breathenowfree.R;

/**
 * Hands the confirmed file back to the screen that opened the file explorer, as the extra
 * "GetPath" with RESULT_OK, and closes the explorer.
 */
public class ImportConfirmListener implements DialogInterface.OnClickListener {

	final FileExplorerActivity activity;

	public ImportConfirmListener(FileExplorerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		this.activity.setResult(Activity.RESULT_OK, new Intent().putExtra("GetPath", FileExplorerActivity.getSelectedFile(this.activity).getPath()));
		this.activity.finish();
		this.activity.overridePendingTransition(R.anim.activity_prev_in, R.anim.activity_prev_out);
	}
}
