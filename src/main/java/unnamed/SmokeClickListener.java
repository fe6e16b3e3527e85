/*
 * Drives the two smoking buttons on the main screen. The smoked button builds a dialog preset to
 * today and the current hour. Its date view opens a date picker, and its Yes and No buttons are
 * handled by separate listeners that reach back through this object. The craving button shows a
 * tip dialog for this listener's category, records a not-smoked entry with the current timestamp,
 * runs the resistance achievement check and asks the activity to show a message. Both dialogs are
 * kept in fields so that the small dismiss and answer listeners can close them.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.AlertDialog.Builder;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.TimePicker;

import com.lantevio.breathenowfree.MainActivity;
import com.lantevio.breathenowfree.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;

@SuppressLint("SimpleDateFormat")
public class SmokeClickListener implements View.OnClickListener {

	final MainActivity activity;
	private NotSmokedDao database;

	/**
	 * Null until the craving dialog is built; SmokeDismissListener closes it through this field.
	 */
	AlertDialog messageDialog;
	/**
	 * Null until the smoked dialog is built; the Yes and No listeners close it through this field.
	 */
	AlertDialog smokedDialog;
	private int lastButtonId;
	private int lastMessageId;
	private int imageResId;
	private int smokedImageResId;
	private String message;
	private String category;

	/**
	 * Creates a new listener for the given activity
	 * 
	 * @param activity
	 *            Activity
	 */
	public SmokeClickListener(MainActivity activity, int smokedImageResId,
			int imageResId, String message, String category, int lastButtonId,
			int lastMessageId) {
		this.activity = activity;
		this.messageDialog = null;
		this.smokedDialog = null;
		this.lastButtonId = lastButtonId;
		this.lastMessageId = lastMessageId;
		this.imageResId = imageResId;
		this.smokedImageResId = smokedImageResId;
		this.message = message;
		this.category = category;
	}

	@Override
	public void onClick(View src) {
		switch (src.getId()) {
		// The dialog is rebuilt from scratch on every click, and the previous smokedDialog
		// reference is simply replaced.
		case R.id.btnSmoked:

			// *************************************************************************
			// ****************************** DIALOG SMOKED ****************************
			// *************************************************************************

			LayoutInflater inflaters = activity.getLayoutInflater();
			View dlg = inflaters.inflate(R.layout.dialog_smoked, null);
			Builder builder = new Builder(activity);
			builder.setView(dlg);
			builder.setCancelable(true);
			// The time picker is stored on the activity because the date listener and the Yes
			// listener read and move it later.
			activity.timePicker = (TimePicker) dlg
					.findViewById(R.id.timePicker);

			// Uses 24-hour mode when the device is set to it; only the hour is preset below, and
			// the minute is left as the picker starts.
			activity.timePicker.setIs24HourView(DateFormat
					.is24HourFormat(activity));
			activity.timePicker.setCurrentHour(Calendar.getInstance().get(
					Calendar.HOUR_OF_DAY));
			activity.timePicker.setOnTimeChangedListener(MainActivity
					.getTimeListener(activity));

			DatePickerLauncher dateLauncher = new DatePickerLauncher(activity);

			// ON CREER LA DATE ET L'HEURE PAR DEFAUT CORRESPONDANT AU JOUR ET A
			// L'HEURE ACTUELS
			Calendar c = Calendar.getInstance();
			SimpleDateFormat df = new SimpleDateFormat("EEEE d MMMM yyyy");
			MainActivity.setDateLabel(activity, df.format(c.getTime()));
			MainActivity.setDateLabel(activity,
					MainActivity.getDateLabel(activity).substring(0, 1)
							.toUpperCase()
							+ MainActivity.getDateLabel(activity).substring(1));
			// Mode 1 and today's day, zero-based month and year are the defaults; the date
			// listener overwrites them when another date is picked.
			MainActivity.setMode(activity, 1);
			MainActivity.setDay(activity, c.get(Calendar.DAY_OF_MONTH));
			MainActivity.setMonth(activity, c.get(Calendar.MONTH));
			MainActivity.setYear(activity, c.get(Calendar.YEAR));

			MainActivity.setDateView(activity,
					(TextView) dlg.findViewById(R.id.current_date));
			// The date text and the calendar icon share one launcher, so either of them opens the
			// date picker.
			MainActivity.getDateView(activity).setOnClickListener(dateLauncher);
			MainActivity.getDateView(activity).setText(
					MainActivity.getDateLabel(activity));

			ImageView icon_eye_date = (ImageView) dlg
					.findViewById(R.id.img_calendar);
			icon_eye_date.setImageResource(R.drawable.ic_calendar_big);
			icon_eye_date.setOnClickListener(dateLauncher);

			ImageView smokedImage = (ImageView) dlg
					.findViewById(R.id.smoked_image);
			smokedImage.setImageResource(smokedImageResId);

			TextView smokedConfirm = (TextView) dlg
					.findViewById(R.id.smoked_confirm);
			String myText = activity.getString(R.string.confirm);
			smokedConfirm.setText(myText + " ? ");

			TextView smokedQty = (TextView) dlg.findViewById(R.id.smoked_qty);
			String tmpValue = new String();
			int defaultQty = 1;

			// The quantity text always reads one cigarette; no control in this dialog changes it.
			tmpValue = defaultQty
					+ " "
					+ activity.getResources().getString(R.string.cigarette)
					+ " "
					+ activity.getResources().getString(R.string.at);

			smokedQty.setText((activity.getString(R.string.smoked_dialog) + " " + tmpValue));

			Button btnNo = (Button) dlg.findViewById(R.id.button_no);
			btnNo.setOnClickListener(new NoSmokeClickListener(this));

			Button btnYes = (Button) dlg.findViewById(R.id.button_yes);
			btnYes.setOnClickListener(new YesSmokeClickListener(this));

			// The dialog is assigned before show(), so the Yes and No listeners attached above
			// find it set by the time they can be clicked.
			this.smokedDialog = builder.create();

			this.smokedDialog.show();
			break;

		case R.id.btnWantSmoke:

			// *************************************************************************
			// ****************************** DIALOG TIPS ******************************
			// *************************************************************************

			LayoutInflater inflater = activity.getLayoutInflater();
			View layout = inflater.inflate(R.layout.dialog_message, null);

			Builder builderSmoke = new Builder(activity);
			builderSmoke.setView(layout);

			ImageView support_image_wanted = (ImageView) layout
					.findViewById(R.id.support_image);
			support_image_wanted.setImageResource(imageResId);

			TextView support_message_wanted = (TextView) layout
					.findViewById(R.id.support_message);
			support_message_wanted.setText(message);

			TextView support_title = (TextView) layout
					.findViewById(R.id.support_category);

			// A category other than these four leaves the title as the layout defines it.
			if (category.equals("winning")) {
				support_title.setText(activity.getString(R.string.winning_title));
			}
			else if (category.equals("stress")) {
				support_title.setText(activity.getString(R.string.stress_title));
			}
			else if (category.equals("in_shape")) {
				support_title.setText(activity.getString(R.string.in_shape_title));
			}
			else if (category.equals("resistance")) {
				support_title.setText(activity.getString(R.string.resistance_title));
			}

			builderSmoke.setCancelable(true);

			Button btnOK = (Button) layout.findViewById(R.id.button_ok);
			btnOK.setOnClickListener(new SmokeDismissListener(this));

			this.messageDialog = builderSmoke.create();

			this.messageDialog.show();

			// ON ENREGISTRE EN NOT SMOKED
			Calendar mCal = Calendar.getInstance();
			String mDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
					.format(mCal.getTime());
			// A new access object is opened and closed for this single insert, so no connection
			// stays open between clicks.
			this.database = new NotSmokedDao(activity.getApplicationContext());
			this.database.open();
			this.database.addNotSmoked(category, mDate);
			this.database.close();

			AchievementChecker achievementChecker = new AchievementChecker(
					activity);
			// The achievement check runs only after the not-smoked entry has been written and the
			// connection closed.
			achievementChecker.checkResistanceAchievements();

			// Mode and category are passed as null; only the two ids carry data.
			this.activity.showMessage(null, null, lastButtonId, lastMessageId);

			break;

		}
	}

}
