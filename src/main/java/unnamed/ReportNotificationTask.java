/*
 * Builds and posts a daily report notification for ReportService on a background thread. It reads
 * the smoke-free time, today's records and the average daily cost and consumption through two
 * DAOs. From these it composes a title, a short text and an expandable body. The minutes value
 * 9999 switches every text to the not-available strings. The notification carries a share action,
 * an action opening the settings screen with the notification id, and a content intent that opens
 * the achievements screen over its parent stack. onPostExecute then stops the service.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.AsyncTask;
import android.preference.PreferenceManager;

import com.lantevio.breathenowfree.AchievementActivity;
import com.lantevio.breathenowfree.R;
import com.lantevio.breathenowfree.SettingsActivity;
import com.lantevio.breathenowfree.tools.ReportService;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class ReportNotificationTask extends AsyncTask<Void, Void, Void> {
	final ReportService service;
	private Context context;

	public ReportNotificationTask(ReportService service, Context context) {
		this.service = service;
		this.context = context;
	}

	@Override
	protected Void doInBackground(Void... params) {
		AchievementChecker achChecker = new AchievementChecker(context);
		SharedPreferences preferences = PreferenceManager
				.getDefaultSharedPreferences(context);
		PackDao packDao = new PackDao(context);
		packDao.open();
		ConsumptionDao consDao = new ConsumptionDao(context);
		consDao.open();

		long timeQuitDays, timeQuitHours, timeQuitMinutes;
		String quitSmokingMessage = new String();
		String quittingTime = new String();
		String units = new String();
		// Calculate the smoke-free period time
		Cursor cursor = consDao.queryLatestDate();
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

		// The branches pick the display text and the unit string. Two days with no hours or
		// minutes shows only the days. Two days, 5 hours and 10 minutes shows all three parts.
		// With 0 days, more than one hour uses the plural unit and exactly one hour the singular.
		// Minutes use the singular for 0 or 1.
		if (timeQuitDays > 0 && timeQuitHours == 0 && timeQuitMinutes == 0) {
			String days_w = service.getString(R.string.days_short);
			quittingTime = timeQuitDays + " " + days_w;
			quitSmokingMessage = String.valueOf(timeQuitDays);
			units = context.getString(R.string.quit_smoking_days);
		} else if (timeQuitDays > 0) {
			String days_w = service.getString(R.string.days_short);
			String hours_w = service.getString(R.string.hours_short);
			String minutes_w = service.getString(R.string.minutes_short);
			quittingTime = timeQuitDays + " " + days_w + " " + timeQuitHours
					+ " " + hours_w + " " + timeQuitMinutes + " " + minutes_w;
			quitSmokingMessage = String.valueOf(timeQuitDays);
			units = context.getString(R.string.quit_smoking_days);
		} else if (timeQuitDays == 0 && timeQuitHours > 1) {
			String hours_w = service.getString(R.string.hours_short);
			String minutes_w = service.getString(R.string.minutes_short);
			quittingTime = timeQuitHours + " " + hours_w + " "
					+ timeQuitMinutes + " " + minutes_w;
			quitSmokingMessage = String.valueOf(timeQuitHours);
			units = context.getString(R.string.hours);
		} else if (timeQuitDays == 0 && timeQuitHours == 1) {
			String hours_w = service.getString(R.string.hours_short);
			String minutes_w = service.getString(R.string.minutes_short);
			quittingTime = timeQuitHours + " " + hours_w + " "
					+ timeQuitMinutes + " " + minutes_w;
			quitSmokingMessage = String.valueOf(timeQuitHours);
			units = context.getString(R.string.hour);
		} else if (timeQuitDays == 0 && timeQuitHours == 0
				&& timeQuitMinutes > 1 && timeQuitMinutes != 9999) {
			String minutes_w = service.getString(R.string.minutes_short);
			quittingTime = timeQuitMinutes + " " + minutes_w;
			quitSmokingMessage = String.valueOf(timeQuitMinutes);
			units = context.getString(R.string.minutes);
		} else if (timeQuitDays == 0 && timeQuitHours == 0
				&& (timeQuitMinutes == 0 || timeQuitMinutes == 1)) {
			String minutes_w = service.getString(R.string.minutes_short);
			quittingTime = timeQuitMinutes + " " + minutes_w;
			quitSmokingMessage = String.valueOf(timeQuitMinutes);
			units = context.getString(R.string.minute);
		} else if (timeQuitMinutes == 9999) {
			quittingTime = service.getString(R.string.not_available);
			quitSmokingMessage = context.getString(R.string.not_available);
			units = "";
		}

		String dailyConsumptionPerDay1 = new String();
		ArrayList todaysRecords = new ArrayList();

		// Today's records are selected by the current date formatted as yyyy-MM-dd, the same
		// pattern used for the lookup key.
		Cursor consumptionInfoCursor = consDao
				.getRecordsByDate(new SimpleDateFormat("yyyy-MM-dd")
						.format(currentDate.getTime()));
		// Build todays records list first
		todaysRecords = consDao.readDailyRecords(consumptionInfoCursor);
		NumberFormat n = new DecimalFormat("##.##");
		consumptionInfoCursor.close();

		// No line is added when nothing was logged today. One cigarette uses the singular word,
		// more uses the plural. A cost below 2 uses the singular spent text.
		int numOfCigsToday = achChecker.sumQuantities(todaysRecords);
		double costToday = achChecker.sumCosts(todaysRecords);
		// Decide if we need to display something with regard to daily
		// consumption
		if (numOfCigsToday == 0) {
			dailyConsumptionPerDay1 = "";
		} else if (numOfCigsToday == 1) {
			dailyConsumptionPerDay1 += "-----------------------------\n"
					+ context.getString(R.string.daily_consumption)
					+ "\n"
					+ numOfCigsToday
					+ " "
					+ context.getString(R.string.cigarette);
		} else if (numOfCigsToday > 1) {
			dailyConsumptionPerDay1 += "-----------------------------\n"
					+ context.getString(R.string.daily_consumption)
					+ "\n"
					+ numOfCigsToday
					+ " "
					+ context.getString(R.string.cigarettes);
		}
		if (costToday > 0 && costToday < 2) {
			dailyConsumptionPerDay1 += " "
					+ context.getString(R.string.and)
					+ " "
					+ n.format(costToday)
					+ preferences.getString("listCurrency", "$")
					+ " "
					+ context.getString(R.string.spent_singular);
		} else if (costToday >= 2) {
			dailyConsumptionPerDay1 += " "
					+ context.getString(R.string.and)
					+ " "
					+ n.format(costToday)
					+ preferences.getString("listCurrency", "$")
					+ " "
					+ context.getString(R.string.spent);
		}

		// Calculate the average cost and average consumption used for the
		// calculations
		cursor = consDao.getDailyTotals();
		// Both averages read the same daily-totals cursor, which is closed only after both calls.
		double avgCost = achChecker.getAverageCost(cursor, preferences, packDao);
		double avgNumCigs = achChecker.getAverageConsumption(cursor, preferences);
		// Close cursor to prevent further overwritting
		cursor.close();

		double numCigsSmoked = 0.0;
		if (timeQuitMinutes != 9999) {
			// The estimate turns each part of the smoke-free time into a fraction of a day. For
			// example, an average of 10 a day over 1 day and 12 hours gives 10 + 5 = 15.
			numCigsSmoked = (timeQuitDays * avgNumCigs + timeQuitHours
					* avgNumCigs / 24 + (avgNumCigs * timeQuitMinutes) / 24 / 60);
		}

		String formattedCigsNum = "##.##";
		DecimalFormat twoDForm = new DecimalFormat(formattedCigsNum);
		// The count is cast to int before formatting, so 15.8 is shown as 15.
		String stringNumOfCigsSaved = twoDForm.format((int) numCigsSmoked);

		// Close DB-related objects
		packDao.close();
		consDao.close();

		// The cost saved uses the same day, hour and minute split as the cigarette count. For
		// example, an average cost of 6 over 1 day and 12 hours gives 6 + 3 = 9.
		double costSaved = (timeQuitDays * avgCost) + (timeQuitHours * avgCost
				/ 24) + (timeQuitMinutes * avgCost / 24 / 60);

		String costSavedString = twoDForm.format(costSaved);
		String notificationText = quitSmokingMessage
				+ " "
				+ units
				+ " "
				+ context.getString(R.string.quit_smoking_without);
		String costAndCigsSaved = new String();
		// Without an estimated count only the amount saved is shown, with the singular text below
		// 2. A count between 0 and 2 uses the singular cigarette word, and larger counts use the
		// plural.
		if (numCigsSmoked == 0) {
			if (costSaved < 2) {
				costAndCigsSaved = costSavedString
						+ preferences.getString("listCurrency", "$") + " "
						+ context.getString(R.string.saved_singular);
			} else {
				costAndCigsSaved = costSavedString
						+ preferences.getString("listCurrency", "$") + " "
						+ context.getString(R.string.saved);
			}
		} else if (numCigsSmoked > 0 && numCigsSmoked < 2) {
			costAndCigsSaved = costSavedString
					+ preferences.getString("listCurrency", "$") + " "
					+ context.getString(R.string.and) + " "
					+ stringNumOfCigsSaved + " "
					+ context.getString(R.string.cigarette) + " "
					+ context.getString(R.string.saved);
		} else {
			costAndCigsSaved = costSavedString
					+ preferences.getString("listCurrency", "$") + " "
					+ context.getString(R.string.and) + " "
					+ stringNumOfCigsSaved + " "
					+ context.getString(R.string.cigarettes) + " "
					+ context.getString(R.string.saved);
		}

		String lastCigTimelineTitle = context.getResources().getString(
				R.string.last_cig_title);
		String lastCigTimelineDetail = lastCigTimelineTitle + " "
				+ quittingTime + "\n" + costAndCigsSaved + "\n"
				+ dailyConsumptionPerDay1;

		// This override replaces the title, the expanded body and the short text built above
		// whenever no smoke-free time is available.
		if (timeQuitMinutes == 9999) {
			notificationText = service.getString(R.string.report) + " "
					+ service.getString(R.string.not_available_lowercase);
			lastCigTimelineDetail = service
					.getString(R.string.enter_consumption);
			costAndCigsSaved = service.getString(R.string.no_data);
		}

		// Notification title
		Notification.Builder builder = new Notification.Builder(context)
				.setSmallIcon(R.drawable.ic_notify_breathe)
				.setContentTitle(notificationText)
				.setContentText(costAndCigsSaved);
		// Create the chooser for the social media sharing
		Intent QuitSmokingSocialMedia = new Intent();
		QuitSmokingSocialMedia.setAction(Intent.ACTION_SEND);
		// Add last cigarette time and costCigsSaved to the chooser
		if (timeQuitMinutes == 9999) {
			QuitSmokingSocialMedia.putExtra(Intent.EXTRA_TEXT,
					context.getString(R.string.i_quit_smoking) + " "
							+ context.getString(R.string.quit_smoking_bnow));
		} else {
			// The shared text repeats the title wording followed by the cost and cigarette
			// summary.
			QuitSmokingSocialMedia.putExtra(Intent.EXTRA_TEXT,
					quitSmokingMessage + " " + units + " "
							+ context.getString(R.string.quit_smoking_without)
							+ ", " + costAndCigsSaved + " "
							+ context.getString(R.string.quit_smoking_bnow));
		}
		QuitSmokingSocialMedia.setType("text/plain");
		// Calendar instance to set the IDs
		Calendar currentTime = Calendar.getInstance();
		// Time-based ID for the notification
		int notificationID = (int) currentTime.getTimeInMillis();
		// Create the chooser intent
		Intent chooser = Intent.createChooser(QuitSmokingSocialMedia, context
				.getResources().getText(R.string.share_with));
		// Time-based request code for the pending intents
		int requestCode = (int) System.currentTimeMillis();
		// The pending intent that starts a social media sharing sequence
		PendingIntent pendingIntentSocial = PendingIntent.getActivity(context,
				requestCode, chooser, 0);
		// Create remove notification intent
		Intent notificationIntent = new Intent(context, SettingsActivity.class);
		// The settings screen receives a cancel marker and this notification's id as extras.
		notificationIntent.putExtra("CANCEL_NOTIFICATION", "cancel");
		notificationIntent.putExtra("IdNotification", notificationID);
		// Create the intent
		PendingIntent remPendingIntent = PendingIntent.getActivity(context,
				requestCode, notificationIntent, 0);
		// Big text style makes the notification expandable
		builder.setStyle(new Notification.BigTextStyle().bigText(lastCigTimelineDetail));
		// Add an action option to disable the report notification from the
		// notification bar
		builder.addAction(R.drawable.ic_ac_settings,
				context.getString(R.string.disable), remPendingIntent);
		// Add an action option to share last cigarette time and costCigsSaved
		builder.addAction(R.drawable.ic_action_share,
				context.getString(R.string.share), pendingIntentSocial);

		// Build the back stack for the achievements screen
		TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
		// The parent stack lets back navigation from the achievements screen reach its declared
		// parent screens.
		stackBuilder.addParentStack(AchievementActivity.class);
		stackBuilder.addNextIntent(new Intent(context, AchievementActivity.class));
		// Sets the PendingIntent
		builder.setContentIntent(stackBuilder.getPendingIntent(0,
				PendingIntent.FLAG_UPDATE_CURRENT));
		// Makes the notification automatically go away once clicked
		builder.setAutoCancel(true);
		// Gets an instance of the NotificationManager class
		NotificationManager notifyMgr = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		// Builds an anonymous Notification object from the builder,
		// and
		// passes it to the NotificationManager
		notifyMgr.notify(notificationID, builder.build());

		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		// onPostExecute runs on the main thread after the notification is posted, so the service
		// stops only once the work is done.
		service.stopSelf();
	}
}
