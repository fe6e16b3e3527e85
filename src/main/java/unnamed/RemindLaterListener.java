/*
 * Click handler for the later button: it pushes date_next_open to five days from now (432,000,000
 * ms added to the current time) and dismisses the dialog.
 */
package unnamed;

import android.content.SharedPreferences;
import android.view.View;

class RemindLaterListener implements View.OnClickListener {
    private final SharedPreferences.Editor editor;

    RemindLaterListener(SharedPreferences.Editor editor) {
        this.editor = editor;
    }

    @Override
    public void onClick(View v) {
        if (editor != null) {
            // 5 days
            editor.putLong("date_next_open", System.currentTimeMillis() + 5 * 24 * 60 * 60 * 1000);
            editor.commit();
        }

        RateDialog.dialog.dismiss();
    }
}
