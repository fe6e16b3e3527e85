/*
 * Evaluates the user's smoking and not-smoking records against fixed thresholds and unlocks
 * achievements, posting a notification for each unlock when the achievement_notification
 * preference is on. Statistics helpers read aggregated rows from DAO cursors and preferences to
 * produce averages, percent changes and smoke-free durations. The check methods feed those numbers
 * into per-category rules that call markUnlocked and then notifyAchievement, which queries the
 * same AchievementDao, so that DAO must still be open. Alarm methods register repeating
 * NotificationService and ReportService wake-ups, and updateWidget pushes a refresh to every
 * placed widget. The only shared state is the Context given to the constructor.
 */
package unnamed;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.widget.Toast;

import com.lantevio.breathenowfree.AchievementActivity;
import com.lantevio.breathenowfree.MyWidgetProvider;
import com.lantevio.breathenowfree.R;
import com.lantevio.breathenowfree.tools.NotificationService;
import com.lantevio.breathenowfree.tools.ReportService;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class AchievementChecker {

	/**
	 * Used for preferences, system services, resources and DAO construction; every method depends
	 * on it, so it must not be null.
	 */
	Context context;
	
	/**
	 * Keeps the given context and sets up nothing else, so an instance can be built wherever a
	 * check or a schedule is needed.
	 */
	public AchievementChecker(Context context){
		this.context = context;
	}

	/**
	 * Returns cigarettes per day. For users flagged parent_not_smoker it is the typed-in
	 * average_smoking_preference; otherwise it is the mean of the sum_qty column over the cursor's
	 * rows, each row counting as one day. The cursor stays open and the caller owns and closes it.
	 */
	public double getAverageConsumption(Cursor cursor, SharedPreferences prefs) {
		double averageConsumption = 0;
		if (prefs.getBoolean("parent_not_smoker", false) == true) {
			try {
				// An unparsable preference leaves the result at 0 rather than throwing.
				averageConsumption = Double.parseDouble(prefs.getString("average_smoking_preference", "5"));
			} catch (NumberFormatException e) {
			}
		} else {
			// An empty cursor skips the loop entirely, so the division below never sees zero days
			// and the result stays 0.
			if (cursor.moveToFirst()) {
				int numberOfDays = 0;
				int sumQty = 0;
				while (!cursor.isAfterLast()) {
					numberOfDays++;
					sumQty += cursor.getInt(cursor
							.getColumnIndex("sum_qty"));
					cursor.moveToNext();
				}
				// Cast before dividing so the mean keeps its fraction: 7 cigarettes over 2 rows
				// gives 3.5, not 3.
				averageConsumption = (double) sumQty / numberOfDays;
			}
		}
		
		return averageConsumption;
		
	}

	/**
	 * Returns money spent per day, mirroring getAverageConsumption. For non-smokers it is the
	 * price per cigarette times the typed-in daily average; otherwise it is the mean of sum_cost
	 * across the cursor's rows. The passed cursor is left open for the caller.
	 */
	public double getAverageCost(Cursor cursor, SharedPreferences prefs, PackDao packDao) {
		double averageCost = 0;
		if (prefs.getBoolean("parent_not_smoker", false) == true) {
			Pack pack = new Pack();
			// Only the first active pack is read; with none, the fresh Pack from the line above
			// supplies the price and count.
			Cursor packCursor = packDao.getActivePacks();
			if (packCursor.getCount() > 0) {
				packCursor.moveToFirst();
				pack = packDao.readPack(packCursor);
			}
			// Closed here because this cursor is created inside the method, unlike the caller's
			// cursor.
			packCursor.close();
			// Price per cigarette: a pack at 10.0 holding 20 gives 0.5, and with the default
			// average of 5 the daily cost becomes 2.5.
			float packPrice = (float) (pack.getPrice() / pack.getNb());
			try {
				averageCost = packPrice
						* Double.parseDouble(prefs.getString(
								"average_smoking_preference", "5"));
			} catch (NumberFormatException e) {
			}

		} else {
			// The same empty-cursor guard as in getAverageConsumption keeps numberOfDays above
			// zero before the division.
			if (cursor.moveToFirst()) {
				int numberOfDays = 0;
				double sumCost = 0;
				while (!cursor.isAfterLast()) {
					sumCost += cursor.getDouble(cursor
							.getColumnIndex("sum_cost"));
					numberOfDays++;
					cursor.moveToNext();
				}
				averageCost = sumCost / numberOfDays;
			}
			
		}
		return averageCost;
	}

	/**
	 * Divides the total quantity between firstDay and lastDay by the caller's day count; 12
	 * cigarettes over an elapsed of 3 gives 4.0. The query result is read as one row without a
	 * moveToFirst check, and its cursor is closed here. A zero elapsed would give an infinite or
	 * NaN double, so callers pass a positive count.
	 */
	public double getAveragePerDay(Calendar c, DateFormat dateFormat, String firstDay, String lastDay, long elapsed, ConsumptionDao consumptionDao){
		double averagePerDay = 0;
		int sumQty = 0;
		
		Cursor cursor = consumptionDao.getTotalQtyBetween(firstDay, lastDay);
		cursor.moveToFirst();
		sumQty += cursor.getInt(cursor.getColumnIndex("sum_qty"));
		cursor.close();
		
		averagePerDay = (double) sumQty / elapsed;
		
		return averagePerDay;
	}
	
	/**
	 * Compares the average per day over the most recent window with the average from first use up
	 * to the day before that window, and returns the change as a percentage. The calendar c is
	 * moved in place, so it must start at today and is left shifted afterwards. previousNbDays is
	 * negative and one closer to zero than nbDays, so the recent window holds exactly nbDays days.
	 */
	public double getPercentChange(Calendar c, DateFormat dateFormat, Date firstUseDate, String firstUse, int nbDays, int previousNbDays, ConsumptionDao consumptionDao){
		
		double percentChange = 0.0;
		double averagePerDayCurrent = 0.0;
		double averagePerDayPrevious = 0.0;
		
		c.add(Calendar.DATE, -1); // Subtract yesterday
		String yesterdayString = dateFormat.format(c.getTime());
		// With previousNbDays of -2 the start lands two days before yesterday, so yesterday and
		// the two days before it make the 3-day window passed as nbDays.
		c.add(Calendar.DATE, previousNbDays);
		String firstDay = dateFormat.format(c.getTime());
		averagePerDayCurrent = getAveragePerDay(c, dateFormat, firstDay,
				yesterdayString, nbDays, consumptionDao);
		
		// Steps to the day before the recent window; the previous range runs from first use up to
		// here, so the two ranges never overlap.
		c.add(Calendar.DATE, -1); // Subtract yesterday
		String yesterdayStringPrevious = dateFormat.format(c.getTime());
		// today here is the end of the previous range, not the current date, so elapsed counts
		// only the days that range covers.
		Date today = c.getTime();
		long elapsed = (today.getTime() - firstUseDate.getTime())
				/ (24 * 60 * 60 * 1000) + 1; // number of days, both ends counted
		// Clamped to 1 so the division in getAveragePerDay never runs on zero days when first use
		// falls after the previous window.
		if (elapsed <= 0) { // same day
			elapsed = 1;
		}
		averagePerDayPrevious = getAveragePerDay(c, dateFormat, firstUse,
				yesterdayStringPrevious, elapsed, consumptionDao);
		
		// Find out percent change
		if (averagePerDayPrevious != 0) {
			// Runs only when the previous average is nonzero; otherwise the change stays 0 instead
			// of dividing by zero.
			percentChange = ((averagePerDayCurrent - averagePerDayPrevious) / averagePerDayPrevious) * 100.0;
		}
		// A drop is reported as a positive number: a previous average of 10 per day and a current
		// one of 7 gives -30, which becomes 30.
		if (averagePerDayCurrent - averagePerDayPrevious < 0) {
			percentChange = Math.abs(percentChange);
		}
		
		return percentChange;
	}
	
	/**
	 * Adds up getQty over the list; an empty list gives 0.
	 */
	public int sumQuantities(ArrayList<ConsumptionRecord> records) {
		int sumQty = 0;
		// Sum number of cigarettes
		int listSize = records.size();
		for (int i = 0; i < listSize; i++) {
			sumQty += records.get(i).getQty();
		}
		return sumQty;
	}

	/**
	 * Returns the date column of the cursor's first row, or the string 0 when the cursor has no
	 * rows; getSmokeFreeTime treats that same string as no recorded use. The cursor is closed
	 * here, so the caller must not reuse it.
	 */
	public String getFirstDate(Cursor cursor){
		
		String firstUseDate = new String();
		
		if (cursor.moveToFirst()) {
			firstUseDate = cursor.getString(cursor.getColumnIndex("date"));
	
		} else {
			firstUseDate = "0";
		}
		cursor.close();
		
		return firstUseDate;
	}
	
	/**
	 * Counts not-smoked entries per category and unlocks the eight resistance achievements at 10
	 * and at 100 entries for each of the four categories. Unlike the other checks, it opens and
	 * closes its own DAOs, so it can be called without any prepared connection.
	 */
	public void checkResistanceAchievements(){
		
		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(context);
		NotSmokedDao notSmokedDao = new NotSmokedDao(context);
		notSmokedDao.open();
		Cursor cursor = notSmokedDao.getCountsByCategory();
		long winning = 0;
		long stress = 0;
		long inShape = 0;
		long resistance = 0;
		if (cursor.moveToFirst()) {
			while (!cursor.isAfterLast()) {
				// Each row is read by position: column 0 is the category name and column 1 its
				// count. Unknown categories are ignored, and categories with no row stay 0.
				String category = cursor.getString(0);
				if (category.equals("winning")) {
					winning = cursor.getInt(1);
				} else if (category.equals("stress")) {
					stress = cursor.getInt(1);
				} else if (category.equals("in_shape")) {
					inShape = cursor.getInt(1);
				} else if (category.equals("resistance")) {
					resistance = cursor.getInt(1);
				}
				cursor.moveToNext();
			}
			
		}
		cursor.close();
		// The not-smoked data is fully copied into the four counters, so this DAO is closed before
		// achievements are touched.
		notSmokedDao.close();
		
		AchievementDao achievementDao = new AchievementDao(context);
		achievementDao.open();
		cursor = achievementDao.getByCategory("resistance");
		ArrayList<Achievement> achList = achievementDao
				.readAchievements(cursor);
		cursor.close();
		// Each rule also requires status 0 as read at the start of this run, so an achievement
		// already marked unlocked in the store is skipped.
		for (Achievement ach : achList) {
			// Resistance achievements rewards
			if (ach.getName().equals("resistance_ach_1_title")
					&& ach.getStatus() == 0 && winning >= 10) {
				achievementDao.markUnlocked("resistance_ach_1_title");
				if (prefs.getBoolean("achievement_notification", false) == true) {
					notifyAchievement("resistance_ach_1_title", achievementDao);
				}
			}
			if (ach.getName().equals("resistance_ach_2_title")
					&& ach.getStatus() == 0 && stress >= 10) {
				achievementDao.markUnlocked("resistance_ach_2_title");
				if (prefs.getBoolean("achievement_notification", false) == true) {
					notifyAchievement("resistance_ach_2_title", achievementDao);
				}
			}
			if (ach.getName().equals("resistance_ach_3_title")
					&& ach.getStatus() == 0 && inShape >= 10) {
				achievementDao.markUnlocked("resistance_ach_3_title");
				if (prefs.getBoolean("achievement_notification", false) == true) {
					notifyAchievement("resistance_ach_3_title", achievementDao);
				}
			}
			if (ach.getName().equals("resistance_ach_4_title")
					&& ach.getStatus() == 0 && resistance >= 10) {
				achievementDao.markUnlocked("resistance_ach_4_title");
				if (prefs.getBoolean("achievement_notification", false) == true) {
					notifyAchievement("resistance_ach_4_title", achievementDao);
				}
			}
			if (ach.getName().equals("resistance_ach_5_title")
					&& ach.getStatus() == 0 && winning >= 100) {
				achievementDao.markUnlocked("resistance_ach_5_title");
				if (prefs.getBoolean("achievement_notification", false) == true) {
					notifyAchievement("resistance_ach_5_title", achievementDao);
				}
			}
			if (ach.getName().equals("resistance_ach_6_title")
					&& ach.getStatus() == 0 && stress >= 100) {
				achievementDao.markUnlocked("resistance_ach_6_title");
				if (prefs.getBoolean("achievement_notification", false) == true) {
					notifyAchievement("resistance_ach_6_title", achievementDao);
				}
			}
			if (ach.getName().equals("resistance_ach_7_title")
					&& ach.getStatus() == 0 && inShape >= 100) {
				achievementDao.markUnlocked("resistance_ach_7_title");
				if (prefs.getBoolean("achievement_notification", false) == true) {
					notifyAchievement("resistance_ach_7_title", achievementDao);
				}
			}
			if (ach.getName().equals("resistance_ach_8_title")
					&& ach.getStatus() == 0 && resistance >= 100) {
				achievementDao.markUnlocked("resistance_ach_8_title");
				if (prefs.getBoolean("achievement_notification", false) == true) {
					notifyAchievement("resistance_ach_8_title", achievementDao);
				}
			}
		}
		// Closed only after the loop because notifyAchievement queries this same DAO.
		achievementDao.close();
	}
	
	/**
	 * Unlocks savings achievements from the running total saved, using fixed amounts of 10, 25 and
	 * 50 and multiples of 1, 5 and 10 times the active pack price. The caller supplies open
	 * PackDao and AchievementDao instances and keeps ownership of them; they are not closed here.
	 */
	public void checkSavingsAchievements(double totalSavings, PackDao packDao, AchievementDao achievementDao){
		
		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(context);
		
		Cursor cursor;
		
		// Savings achievements
		// Optimization: check if all saving achievements unlocked
		int[] savingAchStatus = new int[12];
		// Loads the stored status of the first six savings achievements into slots 0 to 5; any
		// entry the list lacks keeps the default 0, meaning still locked.
		cursor = achievementDao.getByCategory("savings");
		ArrayList<Achievement> achList = achievementDao
				.readAchievements(cursor);
		cursor.close();
		int achListSize = achList.size();
		for (int i = 0; i < achListSize; i++) {
			Achievement ach = achList.get(i);
			if (ach.getName().equals("savings_ach_1_title")) {
				savingAchStatus[0] = ach.getStatus();
			}
			if (ach.getName().equals("savings_ach_2_title")) {
				savingAchStatus[1] = ach.getStatus();
			}
			if (ach.getName().equals("savings_ach_3_title")) {
				savingAchStatus[2] = ach.getStatus();
			}
			if (ach.getName().equals("savings_ach_4_title")) {
				savingAchStatus[3] = ach.getStatus();
			}
			if (ach.getName().equals("savings_ach_5_title")) {
				savingAchStatus[4] = ach.getStatus();
			}
			if (ach.getName().equals("savings_ach_6_title")) {
				savingAchStatus[5] = ach.getStatus();
			}
		}
		boolean savingAchAllUnlocked = false;
		if (savingAchStatus[0] == 1 && savingAchStatus[1] == 1
				&& savingAchStatus[2] == 1 && savingAchStatus[3] == 1
				&& savingAchStatus[4] == 1 && savingAchStatus[5] == 1
				&& savingAchStatus[6] == 1 && savingAchStatus[7] == 1
				&& savingAchStatus[8] == 1 && savingAchStatus[9] == 1
				&& savingAchStatus[10] == 1 && savingAchStatus[11] == 1) {
			savingAchAllUnlocked = true;
		}
		if (savingAchAllUnlocked != true) { // check this category achievements
			// A zero total skips the pack lookup and every rule below.
			if (totalSavings != 0) {
				Pack pack = new Pack();
				cursor = packDao.getActivePacks();
				// Uses the first active pack; with none, the default Pack from the line above sets
				// the price for the pack-based thresholds.
				if (cursor.moveToFirst()) {
					pack = packDao.readPack(cursor);
				}
				cursor.close();
				if (savingAchStatus[0] == 0 && totalSavings >= pack.getPrice()) {
					achievementDao.markUnlocked("savings_ach_1_title");
					if (prefs.getBoolean("achievement_notification", false) == true) {
						notifyAchievement("savings_ach_1_title", achievementDao);
					}
				}
				if (savingAchStatus[1] == 0 && totalSavings >= 10.0 ) {
					achievementDao.markUnlocked("savings_ach_2_title");
					if (prefs.getBoolean("achievement_notification", false) == true) {
						notifyAchievement("savings_ach_2_title", achievementDao);
					}
				}
				if (savingAchStatus[2] == 0 && totalSavings >= 25.0 ) {
					achievementDao.markUnlocked("savings_ach_3_title");
					if (prefs.getBoolean("achievement_notification", false) == true) {
						notifyAchievement("savings_ach_3_title", achievementDao);
					}
				}
				// Example: with a pack price of 8.0 this needs at least 40.0 saved, and the
				// 10-pack rule below needs 80.0.
				if (savingAchStatus[3] == 0
						&& totalSavings >= (pack.getPrice() * 5)) {
					achievementDao.markUnlocked("savings_ach_4_title");
					if (prefs.getBoolean("achievement_notification", false) == true) {
						notifyAchievement("savings_ach_4_title", achievementDao);
					}
				}
				if (savingAchStatus[4] == 0 && totalSavings >= 50.0) {
					achievementDao.markUnlocked("savings_ach_5_title");
					if (prefs.getBoolean("achievement_notification", false) == true) {
						notifyAchievement("savings_ach_5_title", achievementDao);
					}
				}
				if (savingAchStatus[5] == 0
						&& totalSavings >= (pack.getPrice() * 10)) {
					achievementDao.markUnlocked("savings_ach_6_title");
					if (prefs.getBoolean("achievement_notification", false) == true) {
						notifyAchievement("savings_ach_6_title", achievementDao);
					}
				}
			}
		}
		
	}

/**
 * Unlocks the health and smoke-free achievements from the time since the last cigarette, as split
 * into days, hours and minutes by getSmokeFreeTime. Larger units cover the smaller ones, so one
 * full day satisfies the 20-minute and 8-hour rules too. The caller owns the open AchievementDao.
 */
public void checkHealthAchievements(long smokeFreeDays, long smokeFreeHours, long smokeFreeMinutes, AchievementDao achievementDao){
	
	// Only achievements in this filtered list are considered; a name absent from it is never
	// unlocked here.
	Cursor cursor = achievementDao.getFilteredAchievements();
	ArrayList<Achievement> achList = achievementDao
			.readAchievements(cursor);
	cursor.close();
	SharedPreferences prefs = PreferenceManager
			.getDefaultSharedPreferences(context);
	int achListSize = achList.size();
	for (int i = 0; i < achListSize; i++) {
		Achievement ach = achList.get(i);
		// Health achievements rewards
		if (ach.getName().equals("health_ach_1_title")
				&& ach.getStatus() == 0 && smokeFreeMinutes != 9999) {
			// A minutes value of 9999 is the getSmokeFreeTime sentinel for no use since first use,
			// and it excludes this achievement. Otherwise 20 minutes, or any full hour or day,
			// qualifies.
			if (smokeFreeMinutes >= 20 || smokeFreeHours >= 1
					|| smokeFreeDays >= 1) {
				achievementDao.markUnlocked("health_ach_1_title");
				if (prefs.getBoolean("achievement_notification", false) == true) {
					notifyAchievement("health_ach_1_title", achievementDao);
				}
			}
		}
		if (ach.getName().equals("health_ach_2_title")
				&& ach.getStatus() == 0) {
			// Minutes are ignored here, so 7 hours 59 minutes does not qualify while 8 hours 0
			// minutes does.
			if (smokeFreeHours >= 8 || smokeFreeDays >= 1) {
				achievementDao.markUnlocked("health_ach_2_title");
				if (prefs.getBoolean("achievement_notification", false) == true) {
					notifyAchievement("health_ach_2_title", achievementDao);
				}
			}

		}
		if (ach.getName().equals("health_ach_3_title")
				&& ach.getStatus() == 0) {
			if (smokeFreeDays >= 1) {
				achievementDao.markUnlocked("health_ach_3_title");
				if (prefs.getBoolean("achievement_notification", false) == true) {
					notifyAchievement("health_ach_3_title", achievementDao);
				}
			}
		}
		if (ach.getName().equals("health_ach_4_title")
				&& ach.getStatus() == 0) {
			if (smokeFreeDays >= 2) {
				achievementDao.markUnlocked("health_ach_4_title");
				if (prefs.getBoolean("achievement_notification", false) == true) {
					notifyAchievement("health_ach_4_title", achievementDao);
				}
			}
		}
		if (ach.getName().equals("health_ach_5_title")
				&& ach.getStatus() == 0) {
			if (smokeFreeDays >= 3) {
				achievementDao.markUnlocked("health_ach_5_title");
				if (prefs.getBoolean("achievement_notification", false) == true) {
					notifyAchievement("health_ach_5_title", achievementDao);
				}
			}
		}
		if (ach.getName().equals("health_ach_6_title")
				&& ach.getStatus() == 0) {
			if (smokeFreeDays >= 14) {
				achievementDao.markUnlocked("health_ach_6_title");
				if (prefs.getBoolean("achievement_notification", false) == true) {
					notifyAchievement("health_ach_6_title", achievementDao);
				}
			}
		}
		if (ach.getName().equals("health_ach_7_title")
				&& ach.getStatus() == 0) {
			if (smokeFreeDays >= 30) {
				achievementDao.markUnlocked("health_ach_7_title");
				if (prefs.getBoolean("achievement_notification", false) == true) {
					notifyAchievement("health_ach_7_title", achievementDao);
				}
			}
		}
		// Smoke free achievements rewards
		if (ach.getName().equals("smokefree_ach_1_title")
				&& ach.getStatus() == 0) {
			// The smoke-free series repeats day thresholds used by the health series, so one day
			// can unlock health_ach_3 and smokefree_ach_1 in the same pass.
			if (smokeFreeDays >= 1) {
				achievementDao.markUnlocked("smokefree_ach_1_title");
				if (prefs.getBoolean("achievement_notification", false) == true) {
					notifyAchievement("smokefree_ach_1_title", achievementDao);
				}
			}
		}
		if (ach.getName().equals("smokefree_ach_2_title")
				&& ach.getStatus() == 0) {
			if (smokeFreeDays >= 2) {
				achievementDao.markUnlocked("smokefree_ach_2_title");
				if (prefs.getBoolean("achievement_notification", false) == true) {
					notifyAchievement("smokefree_ach_2_title", achievementDao);
				}
			}
		}
		if (ach.getName().equals("smokefree_ach_3_title")
				&& ach.getStatus() == 0) {
			if (smokeFreeDays >= 3) {
				achievementDao.markUnlocked("smokefree_ach_3_title");
				if (prefs.getBoolean("achievement_notification", false) == true) {
					notifyAchievement("smokefree_ach_3_title", achievementDao);
				}
			}
		}
		if (ach.getName().equals("smokefree_ach_4_title")
				&& ach.getStatus() == 0) {
			if (smokeFreeDays >= 4) {
				achievementDao.markUnlocked("smokefree_ach_4_title");
				if (prefs.getBoolean("achievement_notification", false) == true) {
					notifyAchievement("smokefree_ach_4_title", achievementDao);
				}
			}
		}
		if (ach.getName().equals("smokefree_ach_5_title")
				&& ach.getStatus() == 0) {
			if (smokeFreeDays >= 5) {
				achievementDao.markUnlocked("smokefree_ach_5_title");
				if (prefs.getBoolean("achievement_notification", false) == true) {
					notifyAchievement("smokefree_ach_5_title", achievementDao);
				}
			}
		}
		if (ach.getName().equals("smokefree_ach_6_title")
				&& ach.getStatus() == 0) {
			if (smokeFreeDays >= 6) {
				achievementDao.markUnlocked("smokefree_ach_6_title");
				if (prefs.getBoolean("achievement_notification", false) == true) {
					notifyAchievement("smokefree_ach_6_title", achievementDao);
				}
			}
		}
		if (ach.getName().equals("smokefree_ach_7_title")
				&& ach.getStatus() == 0) {
			if (smokeFreeDays >= 7) {
				achievementDao.markUnlocked("smokefree_ach_7_title");
				if (prefs.getBoolean("achievement_notification", false) == true) {
					notifyAchievement("smokefree_ach_7_title", achievementDao);
				}
			}
		}
		if (ach.getName().equals("smokefree_ach_8_title")
				&& ach.getStatus() == 0) {
			if (smokeFreeDays >= 10) {
				achievementDao.markUnlocked("smokefree_ach_8_title");
				if (prefs.getBoolean("achievement_notification", false) == true) {
					notifyAchievement("smokefree_ach_8_title", achievementDao);
				}
			}

		}
		
	}
}

/**
 * Unlocks the five consumption achievements when both the smoke-free days and the drop in daily
 * average reach fixed levels: any non-negative change after 3 days, then 10, 25, 50 and 75 percent
 * over 3, 4, 5 and 7-day windows. The category is checked only once at least 3 whole days have
 * passed since the first_use preference. The caller owns both DAOs.
 */
public void checkConsumptionAchievements(long smokeFreeDays, Calendar c, SharedPreferences prefs, AchievementDao achievementDao, ConsumptionDao consumptionDao){
	
	// Smoking achievements all rewarded already? if yes skip all, for performance
	int[] smokingAchStatus = new int[5];
	// Collects stored status into five slots by name; missing entries stay 0, so they count as
	// locked.
	Cursor cursor = achievementDao.getByCategory("consumption");
	ArrayList<Achievement> achList = achievementDao
			.readAchievements(cursor);
	cursor.close();
	int achListSize = achList.size();
	for (int i = 0; i < achListSize; i++) {
		Achievement ach = achList.get(i);
		if (ach.getName().equals("consumption_ach_1_title")) {
			smokingAchStatus[0] = ach.getStatus();
		}
		if (ach.getName().equals("consumption_ach_2_title")) {
			smokingAchStatus[1] = ach.getStatus();
		}
		if (ach.getName().equals("consumption_ach_3_title")) {
			smokingAchStatus[2] = ach.getStatus();
		}
		if (ach.getName().equals("consumption_ach_4_title")) {
			smokingAchStatus[3] = ach.getStatus();
		}
		if (ach.getName().equals("consumption_ach_5_title")) {
			smokingAchStatus[4] = ach.getStatus();
		}
	}
	boolean smokingAchAllUnlocked = false;
	if (smokingAchStatus[0] == 1 && smokingAchStatus[1] == 1
			&& smokingAchStatus[2] == 1 && smokingAchStatus[3] == 1
			&& smokingAchStatus[4] == 1) {
		smokingAchAllUnlocked = true;
	}

	if (smokingAchAllUnlocked != true) { // check this category achievements

		// The default string 0 cannot be parsed, so date stays at the current time and elapsed
		// comes out 0, which skips every rule below.
		String dateString = prefs.getString("first_use", "0");
		DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
		Date date = new Date();
		Date today = c.getTime();
		try {
			date = df.parse(dateString);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		// Whole days by truncating division: 3 days and 23 hours still counts as 3.
		long elapsed =  ((today.getTime() - date.getTime())/ (24 * 60 * 60 * 1000));

		if (elapsed >= 3 && smokingAchAllUnlocked != true){

			double percentChange = 0;

			// Smoking increase/decrease achievements
			DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

			// each comparison starts from a fresh calendar at the current date
			if (smokingAchStatus[1] == 0 || smokeFreeDays >= 3 && smokingAchStatus[1] == 0){
				// The 3-day window of yesterday and the two days before it is compared with all
				// earlier days. getPercentChange shifts the calendar it receives, so reusing one
				// across calls would stack the offsets.
				percentChange = getPercentChange(Calendar.getInstance(), dateFormat, date, dateString, 3, -2, consumptionDao);
				
				// A change of exactly 0 also qualifies, which includes the case where no earlier
				// consumption exists and the change stays 0.
				if (percentChange >= 0 && smokeFreeDays >= 3 && smokingAchStatus[0] == 0) {
					achievementDao.markUnlocked("consumption_ach_1_title");
					if (prefs.getBoolean("achievement_notification", false) == true) {
						notifyAchievement("consumption_ach_1_title", achievementDao);
					}
				}
				if (percentChange >= 10.0 && smokeFreeDays >= 3) {
					achievementDao.markUnlocked("consumption_ach_2_title");
					if (prefs.getBoolean("achievement_notification", false) == true) {
						notifyAchievement("consumption_ach_2_title", achievementDao);
					}
				}
			}
			// Later blocks widen the window to 4, 5 and 7 days, each time keeping previousNbDays
			// one closer to zero than nbDays, as getPercentChange expects.
			if ((elapsed >= 4 && smokingAchStatus[2] == 0) || (smokeFreeDays >= 4 && smokingAchStatus[2] == 0)){
				percentChange = getPercentChange(Calendar.getInstance(), dateFormat, date, dateString, 4, -3, consumptionDao);
				
				if (percentChange >= 25.0 && smokeFreeDays >= 4) {
					achievementDao.markUnlocked("consumption_ach_3_title");
					if (prefs.getBoolean("achievement_notification", false) == true) {
						notifyAchievement("consumption_ach_3_title", achievementDao);
					}
				}
				
			}
			if ((elapsed >= 5 && smokingAchStatus[3] == 0) || (smokeFreeDays >= 5 && smokingAchStatus[3] == 0)){
				percentChange = getPercentChange(Calendar.getInstance(), dateFormat, date, dateString, 5, -4, consumptionDao);
				
				if (percentChange >= 50.0 && smokeFreeDays >= 5) {
					achievementDao.markUnlocked("consumption_ach_4_title");
					if (prefs.getBoolean("achievement_notification", false) == true) {
						notifyAchievement("consumption_ach_4_title", achievementDao);
					}
				}
			}
			if ((elapsed >= 7 && smokingAchStatus[4] == 0) || (smokeFreeDays >= 7 && smokingAchStatus[4] == 0)){
				
				
				percentChange = getPercentChange(Calendar.getInstance(), dateFormat, date, dateString, 7, -6, consumptionDao);
				
				if (percentChange >= 75.0 && smokeFreeDays >= 7) {
					achievementDao.markUnlocked("consumption_ach_5_title");
					if (prefs.getBoolean("achievement_notification", false) == true) {
						notifyAchievement("consumption_ach_5_title", achievementDao);
					}
				}
			}
		}
	}
	
}
	
/**
 * Starts a repeating alarm that fires NotificationService about every half hour, with the first
 * run right away, and only when achievement notifications are enabled. It shares request code 0
 * with scheduleDelayedAchievementAlarm, so either method replaces the alarm set by the other.
 */
public void scheduleAchievementAlarm(SharedPreferences prefs){
	
	if (prefs.getBoolean("achievement_notification", false) == true) {
		
		// Schedule alarm for notification
		AlarmManager am = (AlarmManager) context
                .getSystemService(Context.ALARM_SERVICE);
		Intent myIntent = new Intent(context, NotificationService.class);
		PendingIntent pendingIntent = PendingIntent.getService(context, 0, myIntent,0);
		am.cancel(pendingIntent); // Cancel alarms just to be sure
		am.setInexactRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, 
		       SystemClock.elapsedRealtime(), AlarmManager.INTERVAL_HALF_HOUR, pendingIntent); // 30 min
	}
}
	
/**
 * Schedules the repeating report alarm once. It runs only while report_notification is on and
 * dailyReportEnable is still false, then sets dailyReportEnable to true, so later calls do nothing
 * until something clears that flag. With toastNotification true it also shows when the first
 * report will arrive.
 */
public void scheduleDailyReport(SharedPreferences prefs, boolean toastNotification){
	if (prefs.getBoolean("report_notification", false) == true && prefs.getBoolean("dailyReportEnable", false) == false) {

		
		
		// Schedule alarm for report notification
		AlarmManager am = (AlarmManager) context
                .getSystemService(Context.ALARM_SERVICE);
		Intent myIntent = new Intent(context, ReportService.class);
		// Request code 1 keeps this PendingIntent apart from the achievement alarm's code 0, so
		// cancelling one never removes the other.
		PendingIntent pendingIntent = PendingIntent.getService(context, 1, myIntent, 0);
		am.cancel(pendingIntent); // Cancel alarms just to be sure

		// Stored as longs; the default is 20:00 when no time was chosen.
		int hour = (int) prefs.getLong("report_hour", 20);
		int minute = (int) prefs.getLong("report_minute", 0);
		String am_pm = new String();
		
		String frequencyName = new String();
		// Maps the stored frequency in days to a readable label for the toast; an unlisted value
		// is shown as the raw string.
		frequencyName = prefs.getString("report_notification_frequency", "1");
        if (frequencyName.equals("0.25")){
        	frequencyName = context.getString(R.string.report_frequency_1);
        } else if (frequencyName.equals("0.5")){
        	frequencyName = context.getString(R.string.report_frequency_2);
        } else if (frequencyName.equals("1")){
        	frequencyName = context.getString(R.string.report_frequency_3);
        } else if (frequencyName.equals("2")){
        	frequencyName = context.getString(R.string.report_frequency_4);
        } else if (frequencyName.equals("7")){
        	frequencyName = context.getString(R.string.report_frequency_5);
        } 
        
        // Calculate trigger at when first result will appear in millis
		Calendar cal = Calendar.getInstance();
		int currentDay = cal.get(Calendar.DAY_OF_MONTH); 
		int currentHour = cal.get(Calendar.HOUR_OF_DAY);
		int currentMinute = cal.get(Calendar.MINUTE);
		cal.setTimeInMillis(System.currentTimeMillis());
		cal.set(Calendar.HOUR_OF_DAY, hour);
		cal.set(Calendar.MINUTE, minute);
		String tomorrowString = new String();
		// A time already past today moves to tomorrow. At 21:30 with a report hour of 20, hour <
		// currentHour holds; at 20:15 with 20:10, the same hour fails on minutes; both go to
		// tomorrow. An equal hour and minute stays today.
		if ((hour <= currentHour && minute < currentMinute) || hour < currentHour) {
			// Calendar is lenient by default, so a day past the month's end rolls into the next
			// month.
			cal.set(Calendar.DAY_OF_MONTH, currentDay+1); // tomorrow
			tomorrowString = context.getString(R.string.tomorrow);
		} else {
			cal.set(Calendar.DAY_OF_MONTH, currentDay);
			tomorrowString = "";
		}
		
		// Schedule
		am.setRepeating(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis(),
				(long) (Double.parseDouble(prefs
						.getString("report_notification_frequency", "1")) * 24 * 60 * 60 * 1000), pendingIntent); // frequency in days, X days.

		
		// commit writes synchronously, so the flag is stored before any later call checks it.
		SharedPreferences.Editor prefsEditor = prefs.edit();
		prefsEditor.putBoolean("dailyReportEnable", true);
		prefsEditor.commit();
		
		//Toast notification

		if (toastNotification == true){
			// Show 12/24 hrs based on device
			if (android.text.format.DateFormat.is24HourFormat(context)) {
				// On 12-hour devices the hour is converted: 13 becomes 1 PM, 12 stays 12 PM, 0
				// becomes 12 AM and 1 to 11 keep AM. 24-hour devices show the hour unchanged with
				// no suffix.
				am_pm = "";

			} else if (hour > 12) {
				am_pm = "PM"; // From 13-23
				hour = hour - 12;
			} else if (hour == 12) {
				am_pm = "PM";
			} else if (hour == 0) {
				am_pm = "AM";
				hour = hour + 12; // 12AM
			} else {
				am_pm = "AM"; // Rest 1-11 AM
			}
			// Minutes under 10 get a leading zero so 8:05 is not shown as 8:5; this padding is the
			// only difference between the two toasts.
			if (minute < 10) {
				Toast.makeText(
						context,
						context.getString(R.string.next_report)
								+ " "
								+ tomorrowString
								+ " "
								+ context.getString(R.string.at)
								+ " "
								+ hour
								+ ":0"
								+ minute
								+ am_pm
								+ ", "
								+ context.getString(R.string.then) // Then repeats every X
								+ " " + frequencyName, Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(
						context,
						context.getString(R.string.next_report)
								+ " "
								+ tomorrowString
								+ " "
								+ context.getString(R.string.at)
								+ " "
								+ hour
								+ ":"
								+ minute
								+ am_pm
								+ ", "
								+ context.getString(R.string.then) // Then repeats every X
								+ " " + frequencyName, Toast.LENGTH_SHORT).show();
			}	
		}
	}	
}
	
		/**
		 * Posts a notification for a newly unlocked achievement, with a share action and a tap
		 * target that opens AchievementActivity on that achievement. Title, category and
		 * description text come from string resources looked up by name, so each stored name,
		 * category and description must match a string resource in the package.
		 */
		public void notifyAchievement(String achName, AchievementDao achievementDao) {

			int resId = context.getResources().getIdentifier(achName, "string",
					"com.lantevio.breathenowfree");
			String achievementName = context.getResources().getString(resId);
			// These savings titles hold an amount, so the chosen currency symbol, $ by default, is
			// appended.
			if (achName.equals("savings_ach_2_title")
					|| achName.equals("savings_ach_3_title")
					|| achName.equals("savings_ach_5_title")
					|| achName.equals("savings_ach_7_title")
					|| achName.equals("savings_ach_8_title")
					|| achName.equals("savings_ach_9_title")
					|| achName.equals("savings_ach_11_title")) { // add currency after name
				SharedPreferences prefs = PreferenceManager
						.getDefaultSharedPreferences(context);
				String currency = prefs.getString("listCurrency", "$");
				achievementName = context.getResources().getString(resId) + " " + currency;
			}

			Cursor cursor = achievementDao.getByName(achName);
			ArrayList<Achievement> achList = achievementDao
					.readAchievements(cursor);
			cursor.close();
			int categoryResId = 0;
			int descriptionResId = 0;

			String achievementCategoryShort = new String();
			String achievementDescription = new String();
			
			// With several matching rows, the last row's category and description are used.
			for (Achievement ach : achList) {
				achievementCategoryShort = ach.getCategory();
				categoryResId = context.getResources().getIdentifier(ach.getCategory(),
						"string", "com.lantevio.breathenowfree");
				descriptionResId = context.getResources().getIdentifier(
						ach.getDescription(), "string", "com.lantevio.breathenowfree");
			}
			
			String achievementCategory = context.getResources().getString(
					categoryResId);
			String achievementDescriptionStr = context.getResources().getString(
					descriptionResId);


			// Build notification
			Notification.Builder builder = new Notification.Builder(context)
					.setSmallIcon(R.drawable.ic_notify_crown)
					.setContentTitle(achievementName)
					.setContentText(achievementCategory + " - "
							+ context.getString(R.string.unlock_achievement));


			// Share intent
			Intent shareIntent = new Intent();
			shareIntent.setAction(Intent.ACTION_SEND);
			String shareText = "\"" + achievementName + "\" "
					+ context.getResources().getText(R.string.quit_smoking_unlocked) 
					+ " " + context.getResources().getText(R.string.quit_smoking_bnow);
			shareIntent.putExtra(Intent.EXTRA_TEXT, shareText);
			shareIntent.setType("text/plain");	

			Intent shareIntentChooser = Intent.createChooser(shareIntent, context.getResources().getText(R.string.share_with));
			// A time-based request code makes each share PendingIntent distinct, so a later
			// notification does not replace an earlier one's share target. The int cast keeps only
			// the low 32 bits.
			int shareId = (int) System.currentTimeMillis();
			PendingIntent sharePendingIntent = PendingIntent.getActivity(
					context, shareId,
					shareIntentChooser, 0);
			
			Notification.BigTextStyle bigTextStyle = new Notification.BigTextStyle();
			builder.setStyle(bigTextStyle.bigText(achievementCategory + " - " + achievementDescriptionStr));
			
			builder.addAction(R.drawable.ic_action_share, context.getString(R.string.share),
					sharePendingIntent);
			

			// Open app pending intent (when clicking)
			Intent resultIntent = new Intent(context,
					AchievementActivity.class);
			resultIntent.putExtra("achievement_category", achievementCategoryShort);
			resultIntent.putExtra("achievement_title", achName);
			// Adds the parent activities declared for AchievementActivity, so Back leads to them
			// instead of leaving the app.
			TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
			stackBuilder.addParentStack(AchievementActivity.class);
			stackBuilder.addNextIntent(resultIntent);
			// Reuses shareId as the request code; FLAG_UPDATE_CURRENT refreshes the extras if an
			// intent with the same code already exists.
			PendingIntent resultPendingIntent = stackBuilder.getPendingIntent(shareId,
					PendingIntent.FLAG_UPDATE_CURRENT);
			builder.setContentIntent(resultPendingIntent);


			builder.setAutoCancel(true);

			// A time-based id lets several unlock notifications stand side by side instead of
			// replacing each other.
			int notificationId = (int) Calendar.getInstance().getTimeInMillis();
			NotificationManager mNotificationManager = (NotificationManager) context
					.getSystemService(Context.NOTIFICATION_SERVICE);
			mNotificationManager.notify(notificationId, builder.build());
		}	
		
		
		/**
		 * Returns {days, hours, minutes} since the last cigarette, where hours and minutes are
		 * remainders below 24 and 60. A lastUseDate of 0 means nothing is recorded: non-smokers
		 * are then measured from their stored not-smoking date in whole days, and smokers get 0
		 * days with minutes 9999, the sentinel that checkHealthAchievements looks for.
		 */
		public long[] getSmokeFreeTime(String lastUseDate, Calendar c, SharedPreferences prefs){
			
			long[] elapsedArray = new long[3];
			long elapsedDays = 0;
			long elapsedHours = 0;
			long elapsedMinutes = 9999;
			
			Calendar today = Calendar.getInstance(); // reset calendar to current time for getting accurate measure
			
			if (prefs.getBoolean("parent_not_smoker", false) == true && lastUseDate.equals("0")){ // First use date for non-smokers
				GregorianCalendar cal = new GregorianCalendar();
				int day = cal.get(Calendar.DAY_OF_MONTH);
				int month = cal.get(Calendar.MONTH);
				int year = cal.get(Calendar.YEAR); 
				
				int prefsYear = (int) prefs.getLong("not_smoking_year", year);
				// Calendar.MONTH counts from 0, so one is added to match the 1-based month stored
				// in preferences.
				int prefsMonth = (int) prefs.getLong("not_smoking_month", month + 1);
				int prefsDay = (int) prefs.getLong("not_smoking_day", day);
				DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
				Date date = new Date();
				Date actualTime = today.getTime();
				try {
					// The fields are joined without padding, and SimpleDateFormat still parses a
					// single-digit month or day as a number. If parsing fails, date stays at now
					// and elapsedDays is 0.
					date = df.parse(prefsYear + "-" + prefsMonth + "-" + prefsDay);
				} catch (ParseException e) {
					e.printStackTrace();
				}
				elapsedDays = (actualTime.getTime() - date.getTime())
						/ (24 * 60 * 60 * 1000);
				elapsedHours = 0;
				// Hours and minutes are zeroed so only whole days count for non-smokers.
				elapsedMinutes = 0;

			} else if (lastUseDate.equals("0")){ // 0 value = not smoked since first use
				
				elapsedDays = 0; 
				elapsedHours = 0; 
				elapsedMinutes = 9999;
				
			} else { //  time spent after last cigarette
				
				DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				Date date = new Date();
				Date actualTime = today.getTime();
				
				try {
					// On a parse failure, date keeps the current time, which gives zero elapsed in
					// every unit.
					date = df.parse(lastUseDate);
				} catch (ParseException e) {
					e.printStackTrace();
				}
				
				long different = actualTime.getTime() - date.getTime();
				// Example: a difference of 90,061,000 ms gives 1 day, 25 - 24 = 1 hour and 1501 -
				// 1440 - 60 = 1 minute; the leftover second is dropped.
				elapsedDays = different / 86400000;
				elapsedHours = (different / 3600000) - (24 * elapsedDays); // mod
				elapsedMinutes = (different / 60000) - (24 * elapsedDays * 60)
						- (60 * elapsedHours); // mod

			}
			elapsedArray[0] = elapsedDays;
			elapsedArray[1] = elapsedHours;
			elapsedArray[2] = elapsedMinutes;
			
			return elapsedArray;
		
	}	
		

		
/**
 * Adds getCost over the list in double precision; an empty list gives 0.
 */
public double sumCosts(ArrayList<ConsumptionRecord> records) {
	double sumCost = 0;
	// Sum costs
	int listSize = records.size();
	for (int i = 0; i < listSize; i++) {
		sumCost += records.get(i).getCost();
	}
	return sumCost;
}

/**
 * Asks every placed instance of MyWidgetProvider to refresh by broadcasting the standard update
 * action with all of its widget ids; with no widgets placed, the id array is empty.
 */
public void updateWidget() {

	Intent intent = new Intent(context,
			MyWidgetProvider.class);

	// Send broadcast intent to every widget instance
	intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
	AppWidgetManager appWidgetManager = AppWidgetManager
			.getInstance(context.getApplicationContext());
	ComponentName thisAppWidgetComponentName = new ComponentName(
			context.getApplicationContext(),
			MyWidgetProvider.class);
	int[] appWidgetIds = appWidgetManager
			.getAppWidgetIds(thisAppWidgetComponentName);
	intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS,
			appWidgetIds);
	context.sendBroadcast(intent);
}

/**
 * Replaces the alarm from scheduleAchievementAlarm, since both use request code 0. Only the start
 * differs, so the service is not triggered right away.
 */
public void scheduleDelayedAchievementAlarm(SharedPreferences prefs) {
	
	if (prefs.getBoolean("achievement_notification", false) == true) {
		
		// Schedule alarm for notification
		AlarmManager am = (AlarmManager) context
                .getSystemService(Context.ALARM_SERVICE);
		Intent myIntent = new Intent(context, NotificationService.class);
		PendingIntent pendingIntent = PendingIntent.getService(context, 0, myIntent,0);
		am.cancel(pendingIntent);
		am.setInexactRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, 
			       SystemClock.elapsedRealtime() + 600000L, AlarmManager.INTERVAL_HALF_HOUR, pendingIntent); // 30 min, first run after 10 minutes
	}
}	
}
