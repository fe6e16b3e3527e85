/*
 * Tests the settings screen end to end in Robolectric. Each test reaches it through the main
 * screen's menu, taps preference rows by key through the list adapter and answers the dialogs that
 * open. It then checks the default shared preferences, scheduled alarms, started intents, toasts,
 * database contents and, for the quit date, what other screens display. The tap and confirm
 * helpers idle the main looper after every click, so posted work has run before any assertion.
 */
package com.lantevio.breathenowfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Environment;
import android.os.Looper;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.TimePicker;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.AchievementChecker;
import unnamed.AchievementDao;
import unnamed.ConsumptionDao;

/**
 * The settings screen's jobs, through its real preference rows and dialogs.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
	/**
	 * The default preferences, written directly to preset state and read to check results.
	 */
	private final SharedPreferences prefs = PreferenceManager
			.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());

	/** Taps the row of the preference with that key in the settings list. */
	@SuppressWarnings("deprecation")
	private static void tap(SettingsActivity settings, String key) {
		// Idles first so the preference list adapter is populated before it is searched.
		shadowOf(Looper.getMainLooper()).idle();
		Preference preference = settings.findPreference(key);
		ListView list = settings.getListView();
		ListAdapter adapter = list.getAdapter();
		for (int i = 0; i < adapter.getCount(); i++) {
			// Rows are matched by identity with the Preference object, since the adapter's items
			// are the preferences themselves; a key with no visible row fails with an
			// AssertionError naming it.
			if (adapter.getItem(i) == preference) {
				shadowOf(list).performItemClick(i);
				shadowOf(Looper.getMainLooper()).idle();
				return;
			}
		}
		throw new AssertionError("no row " + key);
	}

	private static void confirm() {
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Runs the work the positive button posted before the caller asserts.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static SettingsActivity openFromMenu() {
		// Seeds a pack, builds the main screen, then builds the settings activity from the intent
		// its settings menu item starts, so the screen is reached by the same path a user takes.
		MainScreenTest.addPack("Red", 20, 10.0);
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		shadowOf(main).clickMenuItem(R.id.menu_settings);
		return Robolectric.buildActivity(SettingsActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
	}

	@Test
	public void nonSmokerQuitDateCountsOnTheMainScreen() {
		SettingsActivity settings = openFromMenu();
		// Tapping the non-smoker row stores true under its own key.
		tap(settings, "parent_not_smoker");
		assertTrue(prefs.getBoolean("parent_not_smoker", false));
		// With no date picked the quit date is today.
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// A quit date of today gives a count starting with "0 " on the main screen.
		assertTrue(((TextView) main.findViewById(R.id.last_cig)).getText().toString().startsWith("0 "));
		// So do the statistics and the achievement check.
		StatisticsActivity stats = Robolectric.buildActivity(StatisticsActivity.class).setup().get();
		// Statistics show the quit month as the current month's short name in the default locale,
		// upper-cased.
		assertEquals(new SimpleDateFormat("MMM").format(new Date()).toUpperCase(),
				((TextView) stats.findViewById(R.id.stop_month_literal)).getText().toString());
		// For a quit date of today, index 0 of the checker's smoke-free time is expected to be 0.
		assertEquals(0, new AchievementChecker(settings).getSmokeFreeTime("0", Calendar.getInstance(), prefs)[0]);

		tap(settings, "not_smoking_date");
		// The date dialog's content view is the DatePicker itself, so it is read back through the
		// shadow dialog.
		DatePicker picker = (DatePicker) shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getView();
		Calendar quit = Calendar.getInstance();
		// Forty days back; Calendar rolls the month and year as needed.
		quit.add(Calendar.DAY_OF_MONTH, -40);
		picker.updateDate(quit.get(Calendar.YEAR), quit.get(Calendar.MONTH), quit.get(Calendar.DAY_OF_MONTH));
		confirm();
		// Calendar months count from 0, while the stored not_smoking_month counts from 1, hence
		// the +1; the value is stored as a long.
		assertEquals(quit.get(Calendar.MONTH) + 1, prefs.getLong("not_smoking_month", -1));
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// A freshly built main screen reads the new date and shows 40 days.
		assertTrue(((TextView) main.findViewById(R.id.last_cig)).getText().toString().startsWith("40 "));
	}

	@Test
	public void reportTimeIsStoredAndTheAlarmReArmed() {
		// With both report flags on, the test expects a new report time to reschedule the alarm.
		prefs.edit().putBoolean("report_notification", true).putBoolean("dailyReportEnable", true).commit();
		SettingsActivity settings = openFromMenu();
		tap(settings, "report_time");
		TimePicker picker = (TimePicker) shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getView();
		// Sets 7:05 in 24-hour terms; the stored hour and minute and the next alarm's trigger time
		// must all match it.
		picker.setCurrentHour(7);
		picker.setCurrentMinute(5);
		confirm();
		assertEquals(7, prefs.getLong("report_hour", -1));
		assertEquals(5, prefs.getLong("report_minute", -1));
		AlarmManager alarms = (AlarmManager) settings.getSystemService(Context.ALARM_SERVICE);
		Calendar next = Calendar.getInstance();
		// The trigger time is read back through a local Calendar, so the check is on local hour
		// and minute.
		next.setTimeInMillis(shadowOf(alarms).getNextScheduledAlarm().triggerAtTime);
		assertEquals(7, next.get(Calendar.HOUR_OF_DAY));
		assertEquals(5, next.get(Calendar.MINUTE));
		// Only that a toast appeared is checked, not its text.
		assertNotNull(ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void reportFrequencyReArmsTheAlarmAndUntickingCancelsIt() {
		prefs.edit().putBoolean("report_notification", true).commit();
		SettingsActivity settings = openFromMenu();
		AlarmManager alarms = (AlarmManager) settings.getSystemService(Context.ALARM_SERVICE);
		// With the report on when the screen opens, the alarm starts with a daily repeat interval.
		assertEquals(AlarmManager.INTERVAL_DAY, shadowOf(alarms).peekNextScheduledAlarm().interval);

		tap(settings, "report_notification_frequency");
		// the fifth entry: every 7 days
		shadowOf(((AlertDialog) ShadowDialog.getLatestDialog()).getListView()).performItemClick(4);
		shadowOf(Looper.getMainLooper()).idle();
		// Still a single alarm: the old one must be replaced rather than joined by a second, and
		// its interval becomes 7 × INTERVAL_DAY.
		assertEquals(1, shadowOf(alarms).getScheduledAlarms().size());
		assertEquals(7 * AlarmManager.INTERVAL_DAY, shadowOf(alarms).peekNextScheduledAlarm().interval);

		// Tapping the checkbox row toggles it off, which must leave no alarm scheduled.
		tap(settings, "report_notification");
		assertFalse(prefs.getBoolean("report_notification", true));
		assertTrue(shadowOf(alarms).getScheduledAlarms().isEmpty());
	}

	@Test
	public void exportThenImportRestoresTheRecords() {
		SettingsActivity settings = openFromMenu();
		MainScreenTest.addRecord(MainScreenTest.hoursAgo(2), 0.5);
		tap(settings, "export");
		// The export must produce exactly one file ending in .save in the external storage root,
		// and the toast must name its path.
		File[] saves = Environment.getExternalStorageDirectory().listFiles((dir, name) -> name.endsWith(".save"));
		assertEquals(1, saves.length);
		assertTrue(ShadowToast.getTextOfLatestToast().contains(saves[0].getPath()));
		// Records are wiped after the export, so the one record found later can only come from the
		// import.
		ConsumptionDao records = new ConsumptionDao(settings);
		records.open();
		records.deleteAll();
		records.close();

		tap(settings, "import");
		// Import starts the file explorer for a result, and the test builds that activity from the
		// captured intent.
		Intent explorerIntent = shadowOf(settings).getNextStartedActivityForResult().intent;
		FileExplorerActivity explorer = Robolectric.buildActivity(FileExplorerActivity.class, explorerIntent).setup().get();
		ListView files = explorer.getListView();
		// Clicks each .save entry in the explorer list; with one export there is one, and
		// confirm() then answers the latest dialog.
		for (int i = 0; i < files.getAdapter().getCount(); i++) {
			if (files.getAdapter().getItem(i).toString().endsWith(".save")) {
				shadowOf(files).performItemClick(i);
			}
		}
		confirm();
		assertTrue(explorer.isFinishing());
		// Robolectric does not pass results between the two activities by itself, so the
		// explorer's result code and intent are handed back to the settings screen by hand.
		shadowOf(settings).receiveResult(explorerIntent, shadowOf(explorer).getResultCode(), shadowOf(explorer).getResultIntent());
		records.open();
		Cursor all = records.getAllRecords();
		// Exactly the one record added before the export must be back.
		assertEquals(1, all.getCount());
		all.close();
		records.close();
	}

	@Test
	public void eraseRemovesConsumptionAndResetsAchievements() {
		SettingsActivity settings = openFromMenu();
		MainScreenTest.addRecord(MainScreenTest.hoursAgo(2), 0.5);
		AchievementDao achievements = new AchievementDao(settings);
		achievements.open();
		// Unlocks one achievement so the reset has something to undo.
		achievements.markUnlocked("health_ach_1_title");
		tap(settings, "erase_data");
		((CheckBox) settings.dialogView.findViewById(R.id.checkbox_consumption)).setChecked(true);
		((CheckBox) settings.dialogView.findViewById(R.id.checkbox_achievement)).setChecked(true);
		// dialogView is the activity's field holding the erase dialog; both boxes are ticked
		// before OK, so both kinds of data are erased.
		settings.dialogView.findViewById(R.id.button_ok).performClick();
		assertEquals(0, achievements.countUnlocked());
		// Achievements are reset rather than removed: all 70 rows remain, and none is unlocked.
		assertEquals(70, achievements.countAll());
		achievements.close();
		ConsumptionDao records = new ConsumptionDao(settings);
		records.open();
		// No consumption day may be left after the erase.
		assertEquals(0, records.countDays());
		records.close();
	}

	@Test
	public void feedbackAndSuggestionOpenAMail() {
		SettingsActivity settings = openFromMenu();
		for (String key : new String[] { "feedback", "suggest" }) {
			tap(settings, key);
			// Each row starts a chooser whose EXTRA_INTENT is the mail intent, a SENDTO with a
			// mailto URI.
			Intent mail = shadowOf(settings).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
			assertEquals(Intent.ACTION_SENDTO, mail.getAction());
			assertEquals("mailto", mail.getData().getScheme());
		}
	}

	@Test
	public void disableActionSwitchesTheReportOff() {
		prefs.edit().putBoolean("report_notification", true).commit();
		NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.NOTIFICATION_SERVICE);
		// Posts a notification with id 42 so that its cancellation can be observed.
		manager.notify(42, new Notification.Builder(RuntimeEnvironment.getApplication())
				.setSmallIcon(R.drawable.ic_launcher).build());
		// Mimics the notification's disable action: the CANCEL_NOTIFICATION extra plus the id to
		// cancel.
		Intent disable = new Intent(RuntimeEnvironment.getApplication(), SettingsActivity.class)
				.putExtra("CANCEL_NOTIFICATION", "cancel").putExtra("IdNotification", 42);
		SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, disable).setup().get();
		// Opening the screen with that intent must cancel the notification, clear the preference
		// and show its checkbox unticked.
		assertEquals(0, shadowOf(manager).size());
		assertFalse(prefs.getBoolean("report_notification", true));
		assertFalse(((android.preference.CheckBoxPreference) settings.findPreference("report_notification")).isChecked());
	}
}
