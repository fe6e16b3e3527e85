/*
 * Redraws each home-screen widget instance from the consumption and pack databases. For each
 * widget id it reads the latest consumption date and asks AchievementChecker for the days, hours
 * and minutes elapsed since then. From these it derives three figures: the day count, an estimate
 * of cigarettes not smoked, and a money balance. The estimate and the balance scale a daily
 * average count and a daily average cost by the elapsed time, and the balance then subtracts index
 * 1 of getTotalQtyAndCost. Tapping the widget opens MainActivity.
 */
package com.lantevio.breathenowfree;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.RemoteViews;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Calendar;

import unnamed.AchievementChecker;
import unnamed.ConsumptionDao;
import unnamed.PackDao;

/**
 * <b>MyWidgetProvider</b> defining the different data display on the widget.
 * 
 */
public class MyWidgetProvider extends AppWidgetProvider {
	
	/**
	 * A new DAO is opened in each loop pass and closed near its end.
	 */
	private ConsumptionDao dataHelper;
	private String lastCigTimeStr;
	private NumberFormat twoDecimalFormat;
	private NumberFormat oneDecimalFormat;
	private NumberFormat integerFormat;
	
	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {						
		// Every widget id repeats all queries; only the fields carry values between passes.
		for (int widgetId : appWidgetIds) {
			
			SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);		      
			RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.widget_layout);
			
			dataHelper = new ConsumptionDao(context);
			dataHelper.open();
			Calendar calendar = Calendar.getInstance();  
			
			AchievementChecker achievementChecker = new AchievementChecker(context);
						
			//***** Last cigarette *****
			Cursor newestConsumption = dataHelper.queryLatestDate();
			String lastCigDate = achievementChecker.getFirstDate(newestConsumption);
			// The cursor is closed as soon as the date has been read from it.
			newestConsumption.close();
			
			String formatDays = new String();
			// Index 0, 1 and 2 are used below as days, hours and minutes.
			long [] time = achievementChecker.getSmokeFreeTime(lastCigDate, calendar, prefs);
			long diffDays = time[0];
			long diffHours = time[1];
			long diffMinutes = time[2];
						
			// A minutes value of 9999 takes the not-available branch, with no calendar icon and
			// smaller text. Both estimates below then stay 0.
			if (diffMinutes == 9999) {
				lastCigTimeStr = context.getString(R.string.not_available);
				formatDays = "";
				remoteViews.setViewVisibility(R.id.image_calendar, View.GONE);
				remoteViews.setFloat(R.id.last_cig, "setTextSize", 18.0f);
			} else if (diffDays <= 1 && (diffMinutes != 9999)){
				lastCigTimeStr = String.valueOf(diffDays);
				formatDays = context.getString(R.string.day);
				remoteViews.setViewVisibility(R.id.image_calendar, View.VISIBLE);
				remoteViews.setFloat(R.id.last_cig, "setTextSize", 30.0f);
			} else {				
				lastCigTimeStr = String.valueOf(diffDays);
				formatDays = context.getString(R.string.days);
				remoteViews.setViewVisibility(R.id.image_calendar, View.VISIBLE);
				remoteViews.setFloat(R.id.last_cig, "setTextSize", 30.0f);
			}
			
			remoteViews.setTextViewText(R.id.last_cig, lastCigTimeStr);
			remoteViews.setTextViewText(R.id.days_label, formatDays);
			remoteViews.setImageViewResource(R.id.image_calendar, R.drawable.ic_count_widget);
			
			
			//***** Not smoked *****
			PackDao packDao= new PackDao(context);
			packDao.open();
			
			SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
			
			// One daily-totals cursor feeds both averages, so it is closed only after the second
			// call. The pack DAO is opened only for the cost.
			Cursor queryTot = dataHelper.getDailyTotals();
			double avrgCost = achievementChecker.getAverageCost(queryTot, pref, packDao);
			packDao.close();
						
			double nbSmoked = 0;
			double average = achievementChecker.getAverageConsumption(queryTot, pref);
			queryTot.close();
			
			if (diffMinutes != 9999) {
				// Example: an average of 10 a day and 2 days 6 hours 30 minutes gives 20 + 2.5 +
				// 0.21, about 22.7, which the int cast shows as 22.
				nbSmoked = (diffDays * average) + (average * diffHours / 24) + (average * diffMinutes / 24 / 60);
			}
			
			integerFormat = new DecimalFormat("##");
			
			String nbSmokedStr;						
			// Values above 9999 are shown as 9999+.
			if(nbSmoked > 9999) {
				nbSmokedStr = "9999+";
			} else {
				nbSmokedStr = integerFormat.format((int) nbSmoked);
			}
			
			remoteViews.setTextViewText(R.id.nb_cig_not_smoked, nbSmokedStr);
			
			remoteViews.setImageViewResource(R.id.image_no_smoking, R.drawable.ic_no_smoking_widget);
			
			
						
			//***** Smoking balance *****
			//************* Money savings ************************************************************************************
			
			double balance = 0;
			
			if (diffMinutes != 9999) {
				// Uses the same scaling as the estimate, but with the average cost; a negative
				// result is clamped to 0.
				balance = (diffDays * avrgCost) + (avrgCost * diffHours / 24) + (avrgCost * diffMinutes / 24 / 60);
			}
			
			if (balance <= 0.0) {
				balance = 0.0;
			}
									
			double[] miQtyCost = dataHelper.getTotalQtyAndCost();
			dataHelper.close();
			
			String balanceStr = new String();
			// Example: 15.0 minus a total of 20.5 gives -5.5, which is shown as a red minus sign
			// and 5.5.
			balance = balance - miQtyCost[1];
			String minusOrAddSign = "";
			if (balance >= 0) {
				minusOrAddSign = "";																			
				remoteViews.setTextViewText(R.id.minus_add, minusOrAddSign);
				remoteViews.setTextColor(R.id.minus_add, context.getResources().getColor(R.color.text_color_green_dark)); 
				remoteViews.setTextColor(R.id.balance, context.getResources().getColor(R.color.text_color_green_dark)); 
			} else {
				balance = Math.abs(balance);
				minusOrAddSign = "-";
				remoteViews.setTextViewText(R.id.minus_add, minusOrAddSign);
				remoteViews.setTextColor(R.id.minus_add, context.getResources().getColor(R.color.text_color_red)); 
				remoteViews.setTextColor(R.id.balance, context.getResources().getColor(R.color.text_color_red)); 
			}
					
			// Balance is non-negative here. From 100 to under 1000 it shows one decimal, and from
			// 0 to under 100 up to two decimals (7.5 stays 7.5, 7.0 shows 7). From 1000 to 9999 it
			// uses the integer pattern, so 1234.6 shows 1235.
			if(balance > 9999) {
				balanceStr = "9999+";
			} else if (balance < 1000 && balance >= 100) {
				oneDecimalFormat = new DecimalFormat("##.#");
				balanceStr = oneDecimalFormat.format(balance);
			} else if (balance < 100 && balance >= 0) {
				twoDecimalFormat = new DecimalFormat("#0.##");
				balanceStr = twoDecimalFormat.format(balance);
			} else {
				balanceStr = integerFormat.format(balance);
			}
			
			remoteViews.setTextViewText(R.id.balance, balanceStr);
			remoteViews.setImageViewResource(R.id.image_balance, R.drawable.ic_calculator_widget);

		    Intent intent = new Intent(context, MainActivity.class);
		    // Request code 0 and no flags; tapping any widget opens MainActivity.
		    PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, 0);
		    remoteViews.setOnClickPendingIntent(R.id.l_widget, pendingIntent);
					
			// Pushes the finished views for this id only.
			appWidgetManager.updateAppWidget(widgetId, remoteViews);
			
		} // for (int widgetId : appWidgetIds)
	} // onUpdate

}//MyWidgetProvider
