/*
 * Decides when to ask the user for a rating and builds that dialog. maybeShow counts launches in
 * the default SharedPreferences and shows the dialog once the count reaches 15 and the stored
 * next-open time has passed, while a saved dontshowagain flag stops it for good. showDialog
 * inflates the layout, fills its texts from resources and attaches three listeners that share one
 * Editor and close the dialog through the static dialog field.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lantevio.breathenowfree.R;

public class RateDialog {

    static View dialogView = null;
    /**
     * Assigned in showDialog and dismissed by the listeners, so their clicks depend on showDialog
     * having run first.
     */
    static AlertDialog dialog = null;

    public static void maybeShow(Context context) {

        // cache values
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        boolean skip = prefs.getBoolean("dontshowagain", false);

        // already skipped
        if (skip) {
            return;
        }

        // initialize
        SharedPreferences.Editor editor = prefs.edit();
        long launch_count = prefs.getLong("launch_count", 0) + 1;
        // On the first call nothing is stored, so the default (now plus 345,600,000 ms, four days)
        // becomes the saved date; later calls read back and keep that value.
        long date_next_open = prefs.getLong("date_next_open", System.currentTimeMillis() + 4 * 24 * 60 * 60 * 1000);

        // increase values
        editor.putLong("launch_count", launch_count);
        // Both values are queued here and committed at the end of the method, after the show
        // check, so the date is written back unchanged on each launch.
        editor.putLong("date_next_open", date_next_open);

        // show dialog
        if (launch_count >= 15 && System.currentTimeMillis() >= date_next_open)
            showDialog(context, editor);


        // save
        editor.commit();
    }

    public static void showDialog(Context context, SharedPreferences.Editor editor) {
        // gather values
        String appname = context.getResources().getString(R.string.app_name);
        String txt_rate = context.getResources().getString(R.string.rate);
        String txt_rate_verb = context.getResources().getString(R.string.rate_verb);
        String txt_desc_1 = context.getResources().getString(R.string.rate_dialog_desc_1);
        String txt_desc_2 = context.getResources().getString(R.string.rate_dialog_desc_2);


        // inflate layout
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent and then handed to the builder as the dialog's whole content.
        dialogView = inflater.inflate(R.layout.dialog_rate, null);

        // create alert dialog
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(dialogView);
        builder.setCancelable(true);

        // configure button 1, 2, 3
        TextView editrate_title = (TextView) dialogView.findViewById(R.id.rate_title);
        editrate_title.setText(txt_rate);

        TextView editrate_description = (TextView) dialogView.findViewById(R.id.rate_description);
        editrate_description.setText(txt_desc_1 + " " + appname + ", " + txt_desc_2);

        Button button_1 = (Button) dialogView.findViewById(R.id.button_rate);
        button_1.setText(txt_rate_verb + " " + appname);
        // All three listeners share this editor and each commits on click, separately from the
        // commit at the end of maybeShow.
        button_1.setOnClickListener(new RateClickListener(editor, context));

        Button button_2 = (Button) dialogView.findViewById(R.id.button_later);
        button_2.setText(context.getResources().getString(R.string.remind_later));
        button_2.setOnClickListener(new RemindLaterListener(editor));

        Button button_3 = (Button) dialogView.findViewById(R.id.button_no);
        button_3.setText(context.getResources().getString(R.string.no_thanks));
        button_3.setOnClickListener(new NoThanksListener(editor));

        // show alert dialog
        dialog = builder.create();
        dialog.show();
    }
}
