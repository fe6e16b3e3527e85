/*
 * Click handler for the rating dialog's decline button: it saves dontshowagain as true, which
 * makes RateDialog.maybeShow return early on later calls, and then dismisses the shared static
 * dialog.
 */
package unnamed;

import android.content.SharedPreferences;
import android.view.View;

class NoThanksListener implements View.OnClickListener {
    private final SharedPreferences.Editor editor;

    NoThanksListener(SharedPreferences.Editor editor) {
        this.editor = editor;
    }

    @Override
    public void onClick(View v) {
        if (editor != null) {
            editor.putBoolean("dontshowagain", true);
            editor.commit();
        }

        RateDialog.dialog.dismiss();
    }
}
