/*
 * Tests drive the main screen and the screens it opens through their real views, menus and
 * dialogs. Data is seeded beforehand through the DAOs and the default shared preferences, and the
 * database and toasts are read back afterwards. addPack, addRecord and hoursAgo are package-level
 * helpers that ChartsTest also uses. Each helper opens its DAO, writes, and closes it again. A
 * screen reads what is seeded only when it is built afterwards.
 */
package com.lantevio.breathenowfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.TimePicker;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.AchievementDao;
import unnamed.ConsumptionDao;
import unnamed.NotSmokedDao;
import unnamed.PackDao;

/**
 * The main screen's jobs, driven through the real screens: first start, recording, cravings, figures,
 * weather, rating, sharing and menu navigation.
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
	/**
	 * These are the app's default preferences: tests write flags here before building a screen and
	 * read back what the screens stored.
	 */
	private final SharedPreferences prefs = PreferenceManager
			.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());

	/**
	 * Opens its own DAO and closes it after inserting. Returns the new pack's id.
	 */
	static long addPack(String name, int nb, double price) {
		PackDao packs = new PackDao(RuntimeEnvironment.getApplication());
		packs.open();
		long id = packs.insertPack(name, nb, price).getId();
		packs.close();
		return id;
	}

	/**
	 * The record's date is formatted with Locale.US, so the stored "yyyy-MM-dd HH:mm:ss" string
	 * does not depend on the default locale. Each call stores one record with the given cost.
	 */
	static void addRecord(Calendar when, double cost) {
		ConsumptionDao records = new ConsumptionDao(RuntimeEnvironment.getApplication());
		records.open();
		records.addRecord(1, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(when.getTime()), 1, cost);
		records.close();
	}

	/**
	 * Now minus the given hours; minutes and seconds stay those of now.
	 */
	static Calendar hoursAgo(int hours) {
		Calendar when = Calendar.getInstance();
		when.add(Calendar.HOUR_OF_DAY, -hours);
		return when;
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void firstStartOpensThePackScreenWhichSavesTheFirstPack() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// With no pack saved yet, starting the main screen starts the pack screen.
		Intent next = shadowOf(main).getNextStartedActivity();
		assertEquals(ManagePackActivity.class.getName(), next.getComponent().getClassName());

		ManagePackActivity packScreen = Robolectric.buildActivity(ManagePackActivity.class, next).setup().get();
		((EditText) packScreen.findViewById(R.id.edit_name_pack)).setText("");
		((EditText) packScreen.findViewById(R.id.price)).setText("0");
		// The done button lives in the action bar's custom view, not in the layout.
		packScreen.getSupportActionBar().getCustomView().findViewById(R.id.actionbar_done).performClick();
		// A pack with no name and a zero price is refused, with both reasons.
		String refused = ShadowToast.getTextOfLatestToast().toString();
		assertTrue(refused.contains(packScreen.getString(R.string.enter_pack_name)));
		assertTrue(refused.contains(packScreen.getString(R.string.enter_pack_price)));
		// After a refusal the pack screen stays open for correction.
		assertFalse(packScreen.isFinishing());

		((EditText) packScreen.findViewById(R.id.edit_name_pack)).setText("Red");
		((EditText) packScreen.findViewById(R.id.nbCig)).setText("20");
		((EditText) packScreen.findViewById(R.id.price)).setText("8.50");
		packScreen.getSupportActionBar().getCustomView().findViewById(R.id.actionbar_done).performClick();
		// A valid pack is saved and the screen finishes.
		assertTrue(packScreen.isFinishing());
		PackDao packs = new PackDao(packScreen);
		packs.open();
		Cursor active = packs.getActivePacks();
		assertEquals(1, active.getCount());
		active.moveToFirst();
		assertEquals("Red", packs.readPack(active).getName());
		active.close();
		packs.close();

		// With a pack, the main screen stays and stores the first-use date.
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Once a pack exists, no activity is started from the main screen.
		assertEquals(null, shadowOf(main).getNextStartedActivity());
		assertNotNull(prefs.getString("first_use", null));
	}

	/** Records a cigarette now through the smoked button's dialog. */
	private static Calendar smokeNow(MainActivity main) {
		// The smoked button opens a time-picker dialog; the yes button records the cigarette at
		// the picked time.
		main.findViewById(R.id.btnSmoked).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		TimePicker picker = dialog.findViewById(R.id.timePicker);
		Calendar now = Calendar.getInstance();
		if (now.get(Calendar.HOUR_OF_DAY) < 23) {
			// Today the picker can't pass now.
			picker.setCurrentHour(23);
			// Asking for 23 is clamped to the current hour. At 23 itself the check is skipped,
			// since 23 is not past now.
			assertEquals(now.get(Calendar.HOUR_OF_DAY), (int) picker.getCurrentHour());
		}
		dialog.findViewById(R.id.button_yes).performClick();
		// Idling lets the work posted after the yes click run before the figures are read.
		shadowOf(Looper.getMainLooper()).idle();
		return now;
	}

	@Test
	public void firstCigaretteOnAFirstStartShowsTheFullscreenButton() {
		// The controller is kept so the main screen can be taken through a stop and restart after
		// the pack is saved.
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity main = controller.get();
		Intent next = shadowOf(main).getNextStartedActivity();
		ManagePackActivity packScreen = Robolectric.buildActivity(ManagePackActivity.class, next).setup().get();
		((EditText) packScreen.findViewById(R.id.edit_name_pack)).setText("Red");
		((EditText) packScreen.findViewById(R.id.price)).setText("8.50");
		packScreen.getSupportActionBar().getCustomView().findViewById(R.id.actionbar_done).performClick();
		// Coming back from the pack screen reloads the main screen. With no records yet, the
		// fullscreen button stays hidden.
		controller.pause().stop().restart().start().resume();
		assertEquals(View.GONE, main.findViewById(R.id.image_fullscreen).getVisibility());

		smokeNow(main);
		// The first cigarette shows the fullscreen button, and it opens the fullscreen chart.
		assertEquals(View.VISIBLE, main.findViewById(R.id.image_fullscreen).getVisibility());
		main.findViewById(R.id.image_fullscreen).performClick();
		assertEquals(FullscreenActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void recordingACigaretteUpdatesTodaysFigures() {
		// A pack of 20 for 10.0 makes each cigarette cost 0.50.
		addPack("Red", 20, 10.0);
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		Calendar now = smokeNow(main);

		assertTrue(ShadowToast.getTextOfLatestToast().toString().contains(main.getString(R.string.cigarette_smoked)));
		assertEquals("1", text(main, R.id.consumption));
		// The cost shows two decimals: 10.0 / 20 = 0.50.
		assertEquals("0.50", text(main, R.id.cost));
		ConsumptionDao records = new ConsumptionDao(main);
		records.open();
		// Records of a day are looked up by its "yyyy-MM-dd" key.
		Cursor today = records.getRecordsByDate(new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(now.getTime()));
		assertEquals(1, today.getCount());
		today.close();
		records.close();
	}

	@Test
	public void resistingACravingIsStoredAndUnlocksResistanceAchievements() {
		addPack("Red", 20, 10.0);
		NotSmokedDao notSmoked = new NotSmokedDao(RuntimeEnvironment.getApplication());
		notSmoked.open();
		// Nine resisted cravings in each of four categories, on an earlier day. The button press
		// below brings one of them to ten.
		for (String category : new String[] { "winning", "stress", "in_shape", "resistance" }) {
			for (int i = 0; i < 9; i++) {
				notSmoked.addNotSmoked(category, "2026-01-01 10:00:00");
			}
		}
		notSmoked.close();
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.btnWantSmoke).performClick();

		Dialog dialog = ShadowDialog.getLatestDialog();
		// The craving dialog always shows a non-empty support message.
		assertTrue(((TextView) dialog.findViewById(R.id.support_message)).getText().length() > 0);
		AchievementDao achievements = new AchievementDao(main);
		achievements.open();
		// The tenth craving resisted in its category unlocks that category's first resistance goal.
		assertEquals(1, achievements.countUnlocked());
		achievements.close();
	}

	@Test
	public void figuresShowTodayAveragesAndTheTimeSinceTheLastCigarette() {
		addPack("Red", 20, 10.0);
		Calendar yesterday = Calendar.getInstance();
		yesterday.add(Calendar.DAY_OF_MONTH, -1);
		for (int i = 0; i < 4; i++) {
			addRecord(yesterday, 0.5);
		}
		// Today's record is at 00:01, so it is always today and never in the future.
		Calendar today = Calendar.getInstance();
		today.set(Calendar.HOUR_OF_DAY, 0);
		today.set(Calendar.MINUTE, 1);
		addRecord(today, 0.5);
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

		assertEquals("1", text(main, R.id.consumption));
		assertEquals("0.50", text(main, R.id.cost));
		// Two days, five cigarettes: 2.5 a day, and today is below it.
		assertEquals("2.5", text(main, R.id.consumption_average));
		assertEquals("1.25", text(main, R.id.cost_average));
		// 0 is View.VISIBLE: the below-average marker shows.
		assertEquals(0, main.findViewById(R.id.image_average).getVisibility());
		assertTrue(text(main, R.id.last_cig).length() > 0);
		// With records, the main screen's chart shows.
		assertEquals(0, main.findViewById(R.id.chart).getVisibility());
	}

	@Test
	public void weatherDialogFollowsTheSmokeFreeTime() {
		addPack("Red", 20, 10.0);
		// The last cigarette was 2 hours ago.
		addRecord(hoursAgo(2), 0.5);
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.go_weather).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		// Between one and three hours the weather is unsettled: the third tier.
		assertEquals(main.getString(R.string.weather_title_three),
				((TextView) dialog.findViewById(R.id.weather_title)).getText().toString());
	}

	@Test
	public void ratePromptOpensTheStorePageAndIsNotShownAgain() {
		addPack("Red", 20, 10.0);
		// A launch count of 20 and no wait date make the rate dialog show on this start.
		prefs.edit().putLong("launch_count", 20).putLong("date_next_open", 0).commit();
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		Dialog dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(R.id.button_rate).performClick();
		// The store page is started from the application, so it is read from the application's
		// shadow.
		Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals("market://details?id=com.lantevio.breathenowfree", store.getDataString());
		// Rating sets dontshowagain so the prompt is not shown again, and closes the dialog.
		assertTrue(prefs.getBoolean("dontshowagain", false));
		assertFalse(dialog.isShowing());
	}

	@Test
	public void menuSharesTheAppAndOpensTheOtherScreens() {
		addPack("Red", 20, 10.0);
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Sharing starts a chooser; the share intent itself is the chooser's EXTRA_INTENT.
		shadowOf(main).clickMenuItem(R.id.menu_share_app);
		Intent chooser = shadowOf(main).getNextStartedActivity();
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith(main.getString(R.string.recommend_bnow)));

		// The two arrays are parallel: item i must start screen i. Each getNextStartedActivity
		// call takes the intent off the queue, so each check sees only its own click.
		int[] items = { R.id.menu_stats, R.id.menu_pack, R.id.menu_chart, R.id.menu_settings, R.id.menu_achievements };
		Class<?>[] screens = { StatisticsActivity.class, ManagePackActivity.class, ChartActivity.class,
				SettingsActivity.class, AchievementActivity.class };
		for (int i = 0; i < items.length; i++) {
			shadowOf(main).clickMenuItem(items[i]);
			assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		}
	}
}
