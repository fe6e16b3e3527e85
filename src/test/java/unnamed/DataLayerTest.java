/*
 * Exercises the app's database layer under Robolectric through ConsumptionDao, PackDao,
 * AchievementDao and AchievementChecker. The consumption and pack DAO fields are opened before
 * each test and closed after it, while the achievement DAO and the raw helper database are opened
 * inside the test that uses them. The tests check seeded row counts, records read back by day and
 * as daily totals that feed the checker's sums and average, a single active pack, and the split of
 * smoke-free time into days, hours and minutes.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.preference.PreferenceManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The database and the rules the screens rest on, through the app's own DAOs and AchievementChecker.
 */
@RunWith(RobolectricTestRunner.class)
public class DataLayerTest {
	private final Context context = RuntimeEnvironment.getApplication();
	/**
	 * The default preferences are handed to the checker's average and smoke-free calculations.
	 */
	private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
	private final ConsumptionDao consumption = new ConsumptionDao(context);
	private final PackDao packs = new PackDao(context);
	private final AchievementChecker checker = new AchievementChecker(context);

	@Before
	public void open() {
		// Both DAOs must be open before any test queries them.
		consumption.open();
		packs.open();
	}

	@After
	public void close() {
		consumption.close();
		packs.close();
	}

	@Test
	public void seedsAchievementsMessagesAndButtons() {
		AchievementDao achievements = new AchievementDao(context);
		achievements.open();
		// The seed holds 70 achievements, all locked, and the filtered cursor returns 33 of them.
		assertEquals(70, achievements.countAll());
		assertEquals(0, achievements.countUnlocked());
		Cursor filtered = achievements.getFilteredAchievements();
		assertEquals(33, filtered.getCount());
		filtered.close();
		achievements.markUnlocked("health_ach_1_title");
		assertEquals(1, achievements.countUnlocked());
		// countAll staying at 70 after resetAll shows that a reset clears the unlocks without
		// deleting rows.
		achievements.resetAll();
		assertEquals(0, achievements.countUnlocked());
		assertEquals(70, achievements.countAll());
		achievements.close();

		// The seeded support tables are read through the helper directly: 36 messages and 16
		// buttons.
		android.database.sqlite.SQLiteDatabase db = new AppDatabaseHelper(context).getReadableDatabase();
		Cursor c = db.rawQuery("SELECT category FROM supportmessage", null);
		assertEquals(36, c.getCount());
		c.close();
		c = db.rawQuery("SELECT category FROM supportbutton", null);
		assertEquals(16, c.getCount());
		c.close();
	}

	@Test
	public void recordIsReadBackByDateAndInDailyTotals() {
		// Two records share one day and the third falls two days later, so the day query returns
		// two rows costing 0.35 + 0.35 = 0.7, and the daily totals have two rows.
		consumption.addRecord(1, "2026-03-02 08:15:00", 1, 0.35);
		consumption.addRecord(1, "2026-03-02 21:40:00", 1, 0.35);
		consumption.addRecord(1, "2026-03-04 10:00:00", 1, 0.5);

		Cursor day = consumption.getRecordsByDate("2026-03-02");
		ArrayList<ConsumptionRecord> records = consumption.readDailyRecords(day);
		assertEquals(2, records.size());
		assertEquals("2026-03-02 08:15:00", records.get(0).getDate());
		assertEquals(2, checker.sumQuantities(records));
		assertEquals(0.7, checker.sumCosts(records), 1e-9);

		Cursor totals = consumption.getDailyTotals();
		assertEquals(2, totals.getCount());
		// Two smoking days, three cigarettes: 1.5 a day.
		assertEquals(1.5, checker.getAverageConsumption(totals, prefs), 1e-9);
		totals.close();
		assertEquals(2, consumption.countDays());
		// The earliest date comes back with more than the day, so only its first ten characters
		// are compared.
		assertEquals("2026-03-02", consumption.getEarliestDate().substring(0, 10));
	}

	@Test
	public void onlyTheActivePackIsInUse() {
		Pack first = packs.insertPack("Red", 20, 8.0);
		Pack second = packs.insertPack("Blue", 25, 7.3);
		packs.deactivateOthers(second.getId());
		Cursor active = packs.getActivePacks();
		assertEquals(1, active.getCount());
		active.moveToFirst();
		Pack blue = packs.readPack(active);
		assertEquals("Blue", blue.getName());
		// The price comes back as stored, not widened from a float.
		assertEquals(7.3, blue.getPrice(), 0);
		active.close();
		assertEquals(2, packs.countPacks());
		// Deleting the active pack leaves only Red, whose name activateFirstPackName is expected
		// to return.
		packs.deletePack(second.getId());
		assertEquals("Red", packs.activateFirstPackName());
		assertTrue(first.getId() > 0);
	}

	@Test
	public void smokeFreeTimeSplitsDaysHoursMinutesAndMarksUnknown() {
		Calendar now = Calendar.getInstance();
		Calendar last = (Calendar) now.clone();
		// Moves last back 2 days, 3 hours and 25 minutes: 2 × 1440 + 180 + 25 = 3085 minutes.
		last.add(Calendar.MINUTE, -(2 * 24 * 60 + 3 * 60 + 25));
		String lastDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(last.getTime());
		long[] time = checker.getSmokeFreeTime(lastDate, now, prefs);
		assertEquals(2, time[0]);
		assertEquals(3, time[1]);
		// The minute check allows a difference of one because the formatted timestamp drops the
		// milliseconds of last.
		assertEquals(25, time[2], 1);

		// "0" means nothing smoked since the first use: the 9999 minutes mark "not known".
		long[] unknown = checker.getSmokeFreeTime("0", now, prefs);
		assertEquals(9999, unknown[2]);
	}
}
