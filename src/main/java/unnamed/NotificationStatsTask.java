/*
 * Runs on a background thread for NotificationService and re-evaluates achievements from the
 * stored consumption data. It opens three DAOs, reads the smoke-free time and the average daily
 * cost and consumption, and derives the money saved. It then asks AchievementChecker to check
 * consumption, savings and health achievements. Once the work is done, onPostExecute stops the
 * service on the main thread.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.AsyncTask;
import android.preference.PreferenceManager;

import com.lantevio.breathenowfree.tools.NotificationService;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class NotificationStatsTask extends
		AsyncTask<Void, Void, Void> {
	final NotificationService service;
	private Context context;

	public NotificationStatsTask(NotificationService service, Context context) {
		this.service = service;
		this.context = context;
	}

	@Override
	protected Void doInBackground(Void... params) {
		AchievementChecker achChecker = new AchievementChecker(context);
		SharedPreferences preferences = PreferenceManager
				.getDefaultSharedPreferences(context);
		AchievementDao achDao = new AchievementDao(context);
		achDao.open();
		PackDao packDao = new PackDao(context);
		packDao.open();
		ConsumptionDao consDao = new ConsumptionDao(context);
		consDao.open();

		long timeQuitDays, timeQuitHours, timeQuitMinutes;
		// Calculate the smoke-free period time
		Cursor cursor = consDao.queryLatestDate();
		// The cursor is read before it is closed, and getSmokeFreeTime returns days, hours and
		// minutes in that order.
		String firstDate = achChecker.getFirstDate(cursor);
		Calendar currentDate = Calendar.getInstance();
		cursor.close();
		// Calculate the time without smoking by passing in the last date and
		// time smoked
		long[] smokeFreeTimes = achChecker.getSmokeFreeTime(firstDate,
				currentDate, preferences);
		timeQuitDays = smokeFreeTimes[0];
		timeQuitHours = smokeFreeTimes[1];
		timeQuitMinutes = smokeFreeTimes[2];

		// Calculate the average cost and average consumption used for the
		// calculations
		cursor = consDao.getDailyTotals();
		double avgCost = achChecker.getAverageCost(cursor, preferences, packDao);
		double avgNumCigs = achChecker.getAverageConsumption(cursor, preferences);
		cursor.close();

		double numCigsSmoked = 0.0;
		// When the minutes value is 9999, the count stays 0. For example, an average of 20 a day
		// over 2 days, 6 hours and 30 minutes gives 40 + 5 + 20*30/1440 ≈ 45.42.
		if (timeQuitMinutes != 9999) {
			numCigsSmoked = (timeQuitDays * avgNumCigs + timeQuitHours
					* avgNumCigs / 24 + (avgNumCigs * timeQuitMinutes) / 24 / 60);
		}

		String formattedCigsNum = "##.##";
		DecimalFormat twoDForm = new DecimalFormat(formattedCigsNum);
		twoDForm.format((int) numCigsSmoked);

		// With parent_not_smoker set and firstDate equal to "0", savings count whole days only.
		// The number of days is capped at the days elapsed since the first_use preference date.
		// Otherwise the hours and minutes are also added as fractions of a day's cost.
		double costSaved;
		// Calculate costs saved
		if (preferences.getBoolean("parent_not_smoker", false)
				&& firstDate.equals("0")) {
			Date currentDate2 = new Date();
			Date dateStarted = new Date();
			String dateStartedS = new String();
			// Get the date when the user first started using
			// the app
			SimpleDateFormat curFormatter = new SimpleDateFormat(
					"dd MMMMM yyyy");
			String dateStr = curFormatter.format(currentDate2);
			dateStartedS = preferences.getString("first_use", dateStr);
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			// If parsing fails, dateStarted keeps the current time set above, so timeInDays
			// becomes 0 and costSaved is 0.
			try {
				dateStarted = sdf.parse(dateStartedS);
			} catch (ParseException e) {
				e.printStackTrace();
			}
			// Transform milliseconds to days
			long timeInDays = (currentDate2.getTime() - dateStarted.getTime())
					/ 86400000L;
			// For example, a first_use date 10 days ago and 30 smoke-free days gives 10 days, so
			// with an average cost of 5 the saving is 50.
			if (timeQuitDays >= timeInDays) {
				timeQuitDays = timeInDays;
			}
			costSaved = timeQuitDays * avgCost;
			achChecker.checkConsumptionAchievements(timeQuitDays, currentDate,
					preferences, achDao, consDao);
			achChecker.checkSavingsAchievements(costSaved, packDao, achDao);
			achChecker.checkHealthAchievements(timeQuitDays, timeQuitHours,
					timeQuitMinutes, achDao);
		} else {
			// For example, an average cost of 5 over 2 days, 6 hours and 30 minutes gives 10 +
			// 1.25 + 5*30/1440 ≈ 11.35.
			costSaved = (timeQuitDays * avgCost) + (timeQuitHours * avgCost / 24)
					+ (timeQuitMinutes * avgCost / 24 / 60);
			achChecker.checkConsumptionAchievements(timeQuitDays, currentDate,
					preferences, achDao, consDao);
			achChecker.checkSavingsAchievements(costSaved, packDao, achDao);
			achChecker.checkHealthAchievements(timeQuitDays, timeQuitHours,
					timeQuitMinutes, achDao);
		}
		// All three DAOs are closed only after every achievement check has run, because those
		// checks read through them.
		packDao.close();
		achDao.close();
		consDao.close();

		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		// onPostExecute runs on the main thread after doInBackground returns, so the service stops
		// only once the checks are finished.
		service.stopSelf();
	}
}
