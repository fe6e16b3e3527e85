/*
 * Sets the "dontshowagain" flag, opens the store page for this package through a market URI, and
 * dismisses the shared RateDialog.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;

/**
 * Opens this app's store page to rate it; once rated, the prompt does not appear again.
 */
class RateClickListener implements View.OnClickListener {
    private final SharedPreferences.Editor editor;
    private final Context context;

    RateClickListener(SharedPreferences.Editor editor, Context context) {
        this.editor = editor;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        // With a null editor the flag is not stored, so the prompt can appear again, but the store
        // page still opens.
        if (editor != null) {
            editor.putBoolean("dontshowagain", true);
            editor.commit();
        }
        context.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + context.getPackageName())));

        // RateDialog.dialog is static and must already hold the shown dialog when the click
        // arrives.
        RateDialog.dialog.dismiss();
    }
}
