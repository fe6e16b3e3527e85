/*
 * Checks the statistics screen against data seeded before each test directly through the DAOs and
 * preferences, so every figure is fixed relative to the current time. One test reads each
 * displayed value as text. Another folds the four sections through their header, arrow and details
 * views and checks that the folded state persists in preferences. The last checks the shared text.
 */
package com.lantevio.breathenowfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AchievementDao;
import unnamed.ConsumptionDao;
import unnamed.NotSmokedDao;
import unnamed.PackDao;

/**
 * Job 10: the statistics screen's figures from seeded data, its folding sections and the shared own stats.
 * Seed: first use 9 days ago (10 days of use, today included); 2 cigarettes 5 days ago and 2 cigarettes 3 days 30 min ago, 0.50 each.
 */
@RunWith(RobolectricTestRunner.class)
public class StatisticsTest {
	/**
	 * Default preferences, where first_use is seeded and each section's fold state is read.
	 */
	private final SharedPreferences prefs = PreferenceManager
			.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());

	/**
	 * Formats the moment that many minutes before now in Locale.US, so the digits stay ASCII
	 * whatever the default locale; the pattern decides between date and date-time.
	 */
	private static String ago(int minutes, String pattern) {
		Calendar when = Calendar.getInstance();
		when.add(Calendar.MINUTE, -minutes);
		return new SimpleDateFormat(pattern, Locale.US).format(when.getTime());
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/**
	 * Runs before each test; Robolectric gives each test a fresh database and fresh preferences.
	 */
	@Before
	public void seed() {
		PackDao packs = new PackDao(RuntimeEnvironment.getApplication());
		packs.open();
		// 20 cigarettes for 10.0 is 0.50 each, the price every record below carries.
		packs.insertPack("Red", 20, 10.0);
		packs.close();
		ConsumptionDao records = new ConsumptionDao(RuntimeEnvironment.getApplication());
		records.open();
		// Two records are 5 days back and two are 3 days 30 minutes back; the extra 30 minutes
		// keep the latter beyond three full days.
		for (int minutes : new int[] { 5 * 1440, 5 * 1440, 3 * 1440 + 30, 3 * 1440 + 30 }) {
			records.addRecord(1, ago(minutes, "yyyy-MM-dd HH:mm:ss"), 1, 0.5);
		}
		records.close();
		// first_use is a date only, 9 days back, so counting today gives 10 days of use.
		prefs.edit().putString("first_use", ago(9 * 1440, "yyyy-MM-dd")).commit();
	}

	@Test
	public void figuresFollowTheSeededRecords() {
		NotSmokedDao notSmoked = new NotSmokedDao(RuntimeEnvironment.getApplication());
		notSmoked.open();
		// Cravings are stored by label with fixed timestamps: two winning and one stress, 3 in
		// total.
		notSmoked.addNotSmoked("winning", "2026-01-01 10:00:00");
		notSmoked.addNotSmoked("winning", "2026-01-01 11:00:00");
		notSmoked.addNotSmoked("stress", "2026-01-01 12:00:00");
		notSmoked.close();
		AchievementDao achievements = new AchievementDao(RuntimeEnvironment.getApplication());
		achievements.open();
		achievements.markUnlocked("health_ach_1_title");
		achievements.close();
		StatisticsActivity stats = Robolectric.buildActivity(StatisticsActivity.class).setup().get();

		// Header: 3 days since the last cigarette.
		assertEquals("3", text(stats, R.id.last_cig));
		assertEquals(stats.getString(R.string.days), text(stats, R.id.days_label));
		// Consumption: 10 days of use, 2 of them smoking, 4 cigarettes; 0.4 a day overall, 2 a smoking day.
		assertEquals("10", text(stats, R.id.consumption_nb_days_value));
		// 10 days of use less 2 smoking days leaves 8.
		assertEquals("8", text(stats, R.id.days_nosmoking_value));
		assertEquals("4", text(stats, R.id.consumption_total_value));
		// 4 cigarettes from packs of 20 shows as 0 whole packs.
		assertEquals("0", text(stats, R.id.nbPacksSmoked));
		assertEquals("0.40", text(stats, R.id.nb_average_consumption));
		assertEquals("2.00", text(stats, R.id.nb_average_consumption_smoked));
		// Weekly and yearly figures scale the 0.40 daily average: 0.40 × 7 = 2.80 and 0.40 × 365 =
		// 146.00.
		assertEquals("2.80", text(stats, R.id.consumption_by_week_value));
		assertEquals("146.00", text(stats, R.id.consumption_by_year_value));
		// Health: 8 smoke-free days at 2 a day; 3 days 30 min at 2 a day = 6, i.e. 66 min of life.
		assertEquals("16", text(stats, R.id.nb_cig_not_smoked_total));
		assertEquals("6", text(stats, R.id.nb_cig_not_smoked));
		assertEquals("1 h 6 min", text(stats, R.id.life_earned));
		// Money: 2.00 spent over 10 days; saved 8 x 1.00 in all and 3.02 since the last one.
		assertEquals("2.00", text(stats, R.id.total_money_spent));
		assertEquals("0.20", text(stats, R.id.money_spent_day_value));
		// Daily spending is 2.00 / 10 = 0.20, and 0.20 × 30 = 6.00 for a month.
		assertEquals("6.00", text(stats, R.id.money_spent_month_value));
		assertEquals("8.00", text(stats, R.id.savings_total));
		// 3 days 30 minutes at 2 a day and 0.50 each is 1.00 a day, about 3.02, with the half hour
		// adding about 0.02.
		assertEquals("3.02", text(stats, R.id.savings));
		assertEquals("+", text(stats, R.id.minus_add_total));
		// Savings 8.00 less spending 2.00 gives 6.00 overall, positive, hence the +; since the
		// last cigarette, 3.02 less 2.00 gives 1.02.
		assertEquals("6.00", text(stats, R.id.balance_total));
		assertEquals("1.02", text(stats, R.id.balance));
		// Support: achievements and cravings resisted.
		assertEquals("1/70", text(stats, R.id.nb_achievements));
		assertEquals("2", text(stats, R.id.nb_hits_winning));
		// For a count of 2, the label next to the winning count must be the clicks string.
		assertEquals(stats.getString(R.string.clicks), text(stats, R.id.click_one));
		assertEquals("1", text(stats, R.id.nb_hits_stress));
		assertEquals("3", text(stats, R.id.nb_hits_global));
	}

	@Test
	public void eachSectionFoldsAndUnfoldsAndStaysSo() {
		StatisticsActivity stats = Robolectric.buildActivity(StatisticsActivity.class).setup().get();
		String[] sections = { "consumption", "health", "money", "support" };
		for (String section : sections) {
			// Views are found by id names built from the section name and resolved at run time
			// through id().
			View header = stats.findViewById(id(section + "_header"));
			View arrow = stats.findViewById(id("display_" + section));
			View details = stats.findViewById(id(section + "_details"));
			// Builds the preference key per section; for example, money gives displayMoneyDetails.
			String key = "display" + Character.toUpperCase(section.charAt(0)) + section.substring(1) + "Details";
			// The first header tap folds an open section and stores false; the arrow then unfolds
			// it and stores true.
			header.performClick();
			assertEquals(section, View.GONE, details.getVisibility());
			assertEquals(false, prefs.getBoolean(key, true));
			arrow.performClick();
			assertEquals(section, View.VISIBLE, details.getVisibility());
			assertEquals(true, prefs.getBoolean(key, false));
			// A tap on the open panel folds it.
			details.performClick();
			assertEquals(section, View.GONE, details.getVisibility());
		}
		// The folded state is remembered by the next visit.
		stats = Robolectric.buildActivity(StatisticsActivity.class).setup().get();
		for (String section : sections) {
			assertEquals(section, View.GONE, stats.findViewById(id(section + "_details")).getVisibility());
		}
	}

	@Test
	public void shareSendsTheOwnStats() {
		StatisticsActivity stats = Robolectric.buildActivity(StatisticsActivity.class).setup().get();
		// Share goes through a chooser wrapping an ACTION_SEND intent.
		shadowOf(stats).clickMenuItem(R.id.menu_share);
		Intent chooser = shadowOf(stats).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		String text = share.getStringExtra(Intent.EXTRA_TEXT);
		// The 3 days and 1.02 match the header and the since-last balance of the figures test.
		assertTrue(text, text.startsWith("I have not smoked for 3 days and I saved 1.02 $ with Breathe Now #"));
	}

	/**
	 * Looks up an id resource by name; getIdentifier returns 0 when no such id exists.
	 */
	private static int id(String name) {
		return RuntimeEnvironment.getApplication().getResources().getIdentifier(name, "id",
				RuntimeEnvironment.getApplication().getPackageName());
	}
}
