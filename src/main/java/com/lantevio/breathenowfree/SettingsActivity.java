package com.lantevio.breathenowfree;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TimePicker;
import android.widget.Toast;

import com.actionbarsherlock.app.SherlockPreferenceActivity;
import com.actionbarsherlock.view.MenuItem;
import com.lantevio.breathenowfree.tools.ReportService;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

import javax.crypto.Cipher;
import javax.crypto.CipherOutputStream;

import unnamed.AchievementChecker;
import unnamed.DatePickerConfirmListener;
import unnamed.DateRangeListener;
import unnamed.EraseDataClickListener;
import unnamed.FeedbackEmailClickListener;
import unnamed.FirstPreferenceClickListener;
import unnamed.SecondPreferenceClickListener;
import unnamed.SettingsActionClickListener;
import unnamed.SettingsSecondActionClickListener;
import unnamed.SuggestEmailClickListener;
import unnamed.TimePickerConfirmListener;

/**
 * <b>SettingsActivity</b> shows the preferences of res/xml/preferences.xml and wires their clickable rows:
 * quit date, report time, backup import and export, erase data, feedback and suggestion e-mails.
 * It is also where the report notification's Disable action lands.
 */
public class SettingsActivity extends SherlockPreferenceActivity {

	private SharedPreferences preferences;
	private int pickerYear;
	private int pickerMonth;
	private int pickerDay;
	private int pickerHour;
	private int pickerMinute;

	// Set by EraseDataClickListener, read by EraseConfirmClickListener.
	public View dialogView;
	public AlertDialog dialog;
	public int eraseConsumption;
	public int eraseAchievements;

	public final ReportScheduler reportScheduler = new ReportScheduler();

	/**
	 * Re-arms the report alarm of AchievementChecker.scheduleDailyReport, which does nothing while
	 * dailyReportEnable is set, or cancels it when the report is switched off.
	 */
	public class ReportScheduler implements Preference.OnPreferenceChangeListener {

		/** After a new quit date, report time or frequency: re-arms the report and toasts when it comes next. */
		public void reschedule() {
			preferences.edit().putBoolean("dailyReportEnable", false).commit();
			new AchievementChecker(SettingsActivity.this).scheduleDailyReport(preferences, true);
		}

		/** After the consumption is erased: re-arms the report without a toast. */
		public void reset() {
			preferences.edit().putBoolean("dailyReportEnable", false).commit();
			new AchievementChecker(SettingsActivity.this).scheduleDailyReport(preferences, false);
		}

		/** Cancels the report alarm (request code 1, as in AchievementChecker.scheduleDailyReport). */
		public void cancel() {
			preferences.edit().putBoolean("dailyReportEnable", false).commit();
			((AlarmManager) getSystemService(ALARM_SERVICE)).cancel(PendingIntent.getService(SettingsActivity.this, 1, new Intent(SettingsActivity.this, ReportService.class), 0));
		}

		/** Unticking the report cancels its alarm; a new frequency re-arms it while the report is on. */
		@Override
		public boolean onPreferenceChange(Preference preference, Object newValue) {
			if (preference.getKey().equals("report_notification") && newValue.equals(false)) {
				cancel();
			} else if (preference.getKey().equals("report_notification_frequency") && preferences.getBoolean("report_notification", false)) {
				// Stored first, because the alarm is armed from the stored frequency.
				preferences.edit().putString("report_notification_frequency", (String) newValue).commit();
				reschedule();
			}
			return true;
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result = true;

		int id = item.getItemId();
		switch(id) {

		case android.R.id.home:
			this.finish();
			overridePendingTransition(R.anim.activity_prev_in, R.anim.activity_prev_out);
			break;

		default:
			result = false;
			break;

		}
		return result;
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		overridePendingTransition(R.anim.activity_prev_in, R.anim.activity_prev_out);
	}

	@SuppressWarnings("deprecation")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		preferences = PreferenceManager.getDefaultSharedPreferences(this);

		getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.text_color_blue_action_bar)));
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		// The report notification's Disable action: remove that notification, switch the report
		// off and cancel its alarm. Done before the preferences are shown, so the report box
		// appears unticked.
		if (getIntent().hasExtra("CANCEL_NOTIFICATION")) {
			((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).cancel(getIntent().getIntExtra("IdNotification", 0));
			preferences.edit().putBoolean("report_notification", false).commit();
			reportScheduler.cancel();
		}

		addPreferencesFromResource(R.xml.preferences);
		findPreference("not_smoking_date").setOnPreferenceClickListener(new FirstPreferenceClickListener(this));
		findPreference("report_time").setOnPreferenceClickListener(new SecondPreferenceClickListener(this));
		findPreference("import").setOnPreferenceClickListener(new SettingsActionClickListener(this));
		findPreference("export").setOnPreferenceClickListener(new SettingsSecondActionClickListener(this));
		findPreference("erase_data").setOnPreferenceClickListener(new EraseDataClickListener(this));
		findPreference("feedback").setOnPreferenceClickListener(new FeedbackEmailClickListener(this));
		findPreference("suggest").setOnPreferenceClickListener(new SuggestEmailClickListener(this));
		findPreference("report_notification").setOnPreferenceChangeListener(reportScheduler);
		findPreference("report_notification_frequency").setOnPreferenceChangeListener(reportScheduler);
	}

	/**
	 * Quit date dialog, from the stored date or today, no later than today.
	 */
	public void showDatePickerDialog() {
		GregorianCalendar today = new GregorianCalendar();
		pickerYear = (int) preferences.getLong("not_smoking_year", today.get(Calendar.YEAR));
		// The stored month is one-based, the picker's zero-based.
		pickerMonth = (int) preferences.getLong("not_smoking_month", today.get(Calendar.MONTH) + 1) - 1;
		pickerDay = (int) preferences.getLong("not_smoking_day", today.get(Calendar.DAY_OF_MONTH));

		DatePicker picker = new DatePicker(this);
		GregorianCalendar minDate = new GregorianCalendar(1900, Calendar.JANUARY, 1);
		picker.init(pickerYear, pickerMonth, pickerDay, new DateRangeListener(this, minDate, 1900, Calendar.JANUARY, 1,
				today, today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH)));

		new AlertDialog.Builder(this)
			.setTitle(R.string.pref_not_smoking_date_title)
			.setView(picker)
			.setPositiveButton(android.R.string.ok, new DatePickerConfirmListener(this, picker, preferences))
			.setNegativeButton(android.R.string.cancel, null)
			.show();
	}

	/**
	 * Report time dialog, from the stored time or 20:00.
	 */
	@SuppressWarnings("deprecation")
	public void showTimePickerDialog() {
		pickerHour = (int) preferences.getLong("report_hour", 20);
		pickerMinute = (int) preferences.getLong("report_minute", 0);

		TimePicker picker = new TimePicker(this);
		picker.setCurrentHour(pickerHour);
		picker.setCurrentMinute(pickerMinute);

		new AlertDialog.Builder(this)
			.setTitle(R.string.pref_report_time_title)
			.setView(picker)
			.setPositiveButton(android.R.string.ok, new TimePickerConfirmListener(this, picker, preferences))
			.setNegativeButton(android.R.string.cancel, null)
			.show();
	}

	public static void openFileExplorer(SettingsActivity activity) {
		activity.startActivityForResult(new Intent(activity, FileExplorerActivity.class), 1);
		activity.overridePendingTransition(R.anim.activity_fade_in, R.anim.activity_fade_out);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		ManagePackActivity.importDatabase(this, requestCode, resultCode, data);
	}

	/**
	 * Writes the database, encrypted as the import expects, to a dated .save file on external storage.
	 */
	public static void exportDatabase(SettingsActivity activity) {
		try {
			File exportDB = new File(Environment.getExternalStorageDirectory(), "breathnow_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date()) + ".save");
			FileInputStream fis = new FileInputStream(activity.getDatabasePath("breathnow"));
			CipherOutputStream cos = new CipherOutputStream(new FileOutputStream(exportDB), ManagePackActivity.backupCipher(Cipher.ENCRYPT_MODE));
			int b;
			byte[] d = new byte[8];
			while ((b = fis.read(d)) != -1) {
				cos.write(d, 0, b);
			}
			cos.flush();
			cos.close();
			fis.close();

			Toast.makeText(activity.getBaseContext(), activity.getString(R.string.pref_export_done) + " : " + exportDB.toString(), Toast.LENGTH_LONG).show();
		} catch (Exception e) {
			Toast.makeText(activity.getBaseContext(), e.toString(), Toast.LENGTH_LONG).show();
		}
	}

	public static int getPickerYear(SettingsActivity activity) {
		return activity.pickerYear;
	}

	public static void setPickerYear(SettingsActivity activity, int year) {
		activity.pickerYear = year;
	}

	public static int getPickerMonth(SettingsActivity activity) {
		return activity.pickerMonth;
	}

	public static void setPickerMonth(SettingsActivity activity, int month) {
		activity.pickerMonth = month;
	}

	public static int getPickerDay(SettingsActivity activity) {
		return activity.pickerDay;
	}

	public static void setPickerDay(SettingsActivity activity, int day) {
		activity.pickerDay = day;
	}

	public static int getPickerHour(SettingsActivity activity) {
		return activity.pickerHour;
	}

	public static void setPickerHour(SettingsActivity activity, int hour) {
		activity.pickerHour = hour;
	}

	public static int getPickerMinute(SettingsActivity activity) {
		return activity.pickerMinute;
	}

	public static void setPickerMinute(SettingsActivity activity, int minute) {
		activity.pickerMinute = minute;
	}
}
