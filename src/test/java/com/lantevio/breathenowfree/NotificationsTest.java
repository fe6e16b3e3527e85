/*
 * Tests run the achievement and report services and read the notifications they post from the
 * shadow NotificationManager. They also check what those notifications' actions and taps open.
 * seed writes a pack and records a given number of minutes ago. run starts a service and drains
 * its AsyncTask on a paused executor before idling the main looper. The main screen is also
 * checked to schedule an alarm for each service when both preferences are on.
 */
package com.lantevio.breathenowfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import com.lantevio.breathenowfree.tools.NotificationService;
import com.lantevio.breathenowfree.tools.ReportService;

import unnamed.AchievementDao;
import unnamed.ConsumptionDao;
import unnamed.PackDao;

/**
 * Jobs 13 and 14: the background services post the achievement and report notifications.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationsTest {
	private final Application app = RuntimeEnvironment.getApplication();

	/**
	 * Always inserts one pack of 20 for 10.0, which is 0.50 a cigarette. It then adds one 0.50
	 * record for each argument, that many minutes back. Called with no arguments, it adds only the
	 * pack.
	 */
	private void seed(int... minutesAgo) {
		PackDao packs = new PackDao(app);
		packs.open();
		packs.insertPack("Red", 20, 10.0);
		packs.close();
		ConsumptionDao records = new ConsumptionDao(app);
		records.open();
		for (int minutes : minutesAgo) {
			Calendar when = Calendar.getInstance();
			when.add(Calendar.MINUTE, -minutes);
			records.addRecord(1, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(when.getTime()), 1, 0.5);
		}
		records.close();
	}

	/** Starts the service, runs its AsyncTask in the background, then its end on the main thread. */
	private List<Notification> run(Class<? extends Service> serviceClass) {
		PausedExecutorService background = new PausedExecutorService();
		// With a paused executor, the AsyncTask's background part runs only at runAll. The
		// main-thread part it posts runs only when the looper is idled, so the two steps must come
		// in this order.
		ShadowPausedAsyncTask.overrideExecutor(background);
		Service service = Robolectric.buildService(serviceClass).create().startCommand(0, 1).get();
		background.runAll();
		shadowOf(Looper.getMainLooper()).idle();
		// Each service stops itself once its task is done.
		assertTrue(shadowOf(service).isStoppedBySelf());
		// The notifications the manager holds at this point, including any from an earlier run in
		// the same test.
		return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
	}

	/**
	 * The action's pending intent holds a chooser; the text to share is in the chooser's
	 * EXTRA_INTENT.
	 */
	private static Intent shared(Notification.Action action) {
		Intent chooser = shadowOf(action.actionIntent).getSavedIntent();
		return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
	}

	@Test
	public void theMainScreenArmsBothAlarmsWhenTheyAreSwitchedOn() {
		seed(30);
		PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("achievement_notification", true)
				.putBoolean("report_notification", true).commit();
		// Setting up the main screen is what schedules the alarms.
		Robolectric.buildActivity(MainActivity.class).setup();
		java.util.Set<String> started = new java.util.HashSet<String>();
		for (org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm alarm
				: shadowOf((android.app.AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms()) {
			// Records the target class of every scheduled alarm's pending intent, whatever its
			// time.
			started.add(shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
		}
		assertTrue(started.contains(NotificationService.class.getName()));
		assertTrue(started.contains(ReportService.class.getName()));
	}

	@Test
	public void anUnlockPostsANotificationThatSharesAndOpensTheEntry() {
		seed(30);
		PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("achievement_notification", true).commit();
		List<Notification> posted = run(NotificationService.class);

		// 30 smoke-free minutes unlock the first health goal, and only it.
		AchievementDao achievements = new AchievementDao(app);
		achievements.open();
		assertEquals(1, achievements.countUnlocked());
		achievements.close();
		assertEquals(1, posted.size());
		Notification n = posted.get(0);
		// The title, short text and big text are read from the extras the builder stored.
		assertEquals("20 minutes without smoking", n.extras.getString(Notification.EXTRA_TITLE));
		assertEquals("Health - Achievement unlocked", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		assertEquals("Health - Go 20 minutes without smoking after your last recorded cigarette.",
				n.extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString());
		assertEquals(1, n.actions.length);
		assertEquals("Share", n.actions[0].title.toString());
		assertEquals("\"20 minutes without smoking\" achievement unlocked with Breathe Now",
				shared(n.actions[0]).getStringExtra(Intent.EXTRA_TEXT));

		// The tap (in touch mode) opens the achievements screen scrolled to that entry, its group open.
		Intent[] stack = shadowOf(n.contentIntent).getSavedIntents();
		// The content intent holds a stack of intents; the last one is the screen that shows.
		Intent open = stack[stack.length - 1];
		assertEquals(AchievementActivity.class.getName(), open.getComponent().getClassName());
		// Touch mode is set before the screen is built, since the scrolling below is checked in
		// touch mode.
		InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
		AchievementActivity screen = Robolectric.buildActivity(AchievementActivity.class, open).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		ExpandableListView list = (ExpandableListView) screen.findViewById(R.id.exp_list);
		assertTrue(list.isGroupExpanded(1));
		// The list is scrolled so the unlocked entry is the first visible row, under its opened
		// group 1.
		assertEquals(2, list.getFirstVisiblePosition());
		assertEquals("20 minutes without smoking",
				((TextView) list.getChildAt(0).findViewById(R.id.achievement_name)).getText().toString());

		// The next check finds it unlocked already: no second notification.
		assertEquals(1, run(NotificationService.class).size());
	}

	@Test
	public void anUnchangedDailyAverageIsNoReduction() {
		// From first use: 2 on each of the first two days, then 6 over the last three days, none since.
		seed();
		SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
		Calendar when = Calendar.getInstance();
		when.add(Calendar.DATE, -5);
		// First use is five days back, the day of the first record.
		PreferenceManager.getDefaultSharedPreferences(app).edit().putString("first_use", day.format(when.getTime())).commit();
		ConsumptionDao records = new ConsumptionDao(app);
		records.open();
		for (int qty : new int[] { 2, 2, 6 }) {
			// One record per day at midnight, holding qty cigarettes at 0.50 each: 2, 2 and 6 on
			// days -5, -4 and -3.
			records.addRecord(1, day.format(when.getTime()) + " 00:00:00", qty, qty * 0.5);
			when.add(Calendar.DATE, 1);
		}
		records.close();
		run(NotificationService.class);

		// 2 a day before and after: the 10 % reduction stays locked.
		AchievementDao achievements = new AchievementDao(app);
		achievements.open();
		android.database.Cursor row = achievements.getByName("consumption_ach_2_title");
		row.moveToFirst();
		// Status 0 is the locked state this test expects.
		assertEquals(0, achievements.readAchievement(row).getStatus());
		row.close();
		achievements.close();
	}

	@Test
	public void theReportTellsTheSmokeFreeTimeAndSavingsAndOffersDisableAndShare() {
		// One cigarette a day at 0.50, the last one 2 days 3 hours ago.
		seed(2 * 1440 + 180);
		List<Notification> posted = run(ReportService.class);
		assertEquals(1, posted.size());
		Notification n = posted.get(0);
		assertEquals("2 days without smoking", n.extras.getString(Notification.EXTRA_TITLE));
		// These figures match 2.125 days at one 0.50 cigarette a day: 1.0625 shows as 1.06, and
		// 2.125 shows as 2 whole cigarettes.
		assertEquals("1.06$ and 2 cigarettes saved", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		assertEquals("Since your last cigarette: 2 d 3 h 0 min\n1.06$ and 2 cigarettes saved\n",
				n.extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString());
		assertEquals("Disable", n.actions[0].title.toString());
		Intent disable = shadowOf(n.actions[0].actionIntent).getSavedIntent();
		assertEquals(SettingsActivity.class.getName(), disable.getComponent().getClassName());
		// Disable opens the settings screen with CANCEL_NOTIFICATION set to "cancel".
		assertEquals("cancel", disable.getStringExtra("CANCEL_NOTIFICATION"));
		assertEquals("Share", n.actions[1].title.toString());
		assertEquals("2 days without smoking, 1.06$ and 2 cigarettes saved with Breathe Now",
				shared(n.actions[1]).getStringExtra(Intent.EXTRA_TEXT));
		// A tap opens the achievements screen over the main screen.
		Intent[] stack = shadowOf(n.contentIntent).getSavedIntents();
		// The last intent of the stack is the one that shows.
		assertEquals(AchievementActivity.class.getName(), stack[stack.length - 1].getComponent().getClassName());
	}

	@Test
	public void oneMinuteAfterTheLastCigaretteTheReportSaysMinute() {
		seed(1);
		// One minute takes the singular form.
		assertEquals("1 minute without smoking", run(ReportService.class).get(0).extras.getString(Notification.EXTRA_TITLE));
	}

	@Test
	public void withoutRecordsTheReportAsksForThem() {
		// With no pack and no records, the report still posts one notification. Its share action
		// is at index 1, as in the seeded report.
		Notification n = run(ReportService.class).get(0);
		assertEquals("Report not available", n.extras.getString(Notification.EXTRA_TITLE));
		assertEquals("No data yet", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		assertEquals("Record your cigarettes to get a report.", n.extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString());
		assertEquals("I am quitting smoking with Breathe Now", shared(n.actions[1]).getStringExtra(Intent.EXTRA_TEXT));
	}
}
