/*
 * Drives the main screen of a smoking tracker: each onResume reads today's consumption records and
 * the daily totals through the DAOs, then fills in the counters, averages, trend arrow, time since
 * the last cigarette and a randomly chosen weather picture, runs the achievement checks and puts a
 * daily or savings chart into the chart layout. recordCigarette stores one cigarette at the day
 * held in year, month and day and at a given hour and minute, then refreshes the same views and
 * rebinds the navigation links. The static accessors take the activity as an argument, so code
 * outside it can set the mode, the date fields and the date view, and can run adjustTimePicker.
 * Each DAO is opened inside the method that uses it and closed before that method returns. adView
 * is assigned in onCreate, and onResume relies on it being set.
 */
package com.lantevio.breathenowfree;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.TimePicker.OnTimeChangedListener;
import android.widget.Toast;

import com.actionbarsherlock.app.SherlockActivity;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.lantevio.breathenowfree.tools.AnalyticsApp;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.Random;

import org.achartengine.GraphicalView;

import unnamed.TimeChangedListener;
import unnamed.TimeRestoreListener;
import unnamed.ConsumptionListClickListener;
import unnamed.WeatherClickListener;
import unnamed.SmokeClickListener;
import unnamed.OpenFullscreenClickListener;
import unnamed.AchievementDao;
import unnamed.ConsumptionDao;
import unnamed.PackDao;
import unnamed.SupportButtonDao;
import unnamed.SupportMessageDao;
import unnamed.Pack;
import unnamed.TrackerId;
import unnamed.RateDialog;
import unnamed.ChartFactory;
import unnamed.ChartPointClickListener;
import unnamed.AchievementChecker;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.google.android.gms.ads.AdRequest;

/**
 * The main activity, displaying today's data an playing with smoking button
 *
 */

public class MainActivity extends SherlockActivity implements OnClickListener {
	RelativeLayout relativeLayout = null;

	/**
	 * Consumption DAO. recordCigarette and onResume each build a new one, open it and close it
	 * again, so it is only usable inside those methods.
	 */
	private ConsumptionDao cigaretteDatabase;
	private AchievementDao achievementHelper;
	/**
	 * Pack DAO, recreated and opened by recordCigarette and onResume. It must still be open when
	 * getAverageCost receives it, so it is closed only after that call.
	 */
	private PackDao packHelper;
	public TimePicker timePicker;
	/**
	 * The chart currently shown in the chart layout. recordCigarette re-adds this same view when
	 * none of its branches builds a new chart.
	 */
	private GraphicalView chartView;
	/**
	 * Written and read only through the static setDateLabel and getDateLabel accessors.
	 */
	private String dateLabel;
	/**
	 * Passed straight to Calendar.set(Calendar.MONTH, ...) in recordCigarette, so it follows
	 * Calendar's numbering, in which January is 0.
	 */
	private int month;
	private int day;
	private int year;
	/**
	 * The active pack that recordCigarette last read. Its price and count set the cost of each new
	 * record, and its id is stored with that record.
	 */
	private Pack pack;
	private TextView dateView;
	private AdView adView;
	/**
	 * Set only in onResume's non-smoker branch, as smoke-free days multiplied by the average daily
	 * cost.
	 */
	private double savedMoney = 0.0d;
	private long smokeFreeDays = 0;
	/**
	 * Picks the branches in adjustTimePicker and recordCigarette. Mode 1 refreshes today's daily
	 * view. Mode 0 with nothing smoked today builds the savings chart. Only setMode changes it.
	 */
	private int mode = 0;
	/**
	 * Listener installed on the picker for changes the user makes. adjustTimePicker puts it back
	 * after each programmatic change.
	 */
	private OnTimeChangedListener timeChangedListener = new TimeChangedListener(this);
	/**
	 * Stands in for timeChangedListener while adjustTimePicker sets the picker itself, so those
	 * changes are reported here instead.
	 */
	private OnTimeChangedListener timeRestoreListener = new TimeRestoreListener(this);
	/**
	 * Drawable name of the weather picture that showLastCigarette chose last, kept in step with
	 * the image set on image_weather.
	 */
	public String weatherImageName;

	/**
	 * Returns the same listener instance that adjustTimePicker reinstalls.
	 */
	public static OnTimeChangedListener getTimeListener(MainActivity mainActivity) {
		return mainActivity.timeChangedListener;
	}

	// Keep the picker from going past the current time in mode 1
	private void adjustTimePicker(TimePicker timePicker, int hour, int minute) {
		// Compares the current wall-clock hour and minute with the picker's values. With the time
		// now at 14:30, a choice of 15:10 becomes 14:10, 15:45 or 14:40 becomes 14:30, and 13:50
		// is left alone.
		Calendar instance = Calendar.getInstance();
		int minnow = instance.get(Calendar.MINUTE);
		int hournow = instance.get(Calendar.HOUR_OF_DAY);
		// Swaps in the restore listener before any setCurrentHour or setCurrentMinute call, so
		// those calls notify timeRestoreListener rather than the user-change listener.
		timePicker.setOnTimeChangedListener(this.timeRestoreListener);
		// In any mode other than 1 the picker values are left untouched, but the two listeners are
		// still swapped and swapped back.
		if (this.mode == 1) {
			if (hournow > hour || minnow > minute) {
				// Reached when the current minute is past the chosen minute or the current hour is
				// past the chosen hour. Only the hour is pulled back, and only when the chosen
				// hour is at or after the current one.
				if (hournow <= hour) {
					timePicker.setCurrentHour(hournow);
				}
			} else {
				// Reached when the chosen hour and minute are both at or after the current ones.
				// The picker jumps to the current time.
				timePicker.setCurrentHour(hournow);
				timePicker.setCurrentMinute(minnow);
			}
		}

		// Runs in every mode, so later changes the user makes reach timeChangedListener again.
		timePicker.setOnTimeChangedListener(this.timeChangedListener);
	}

	/**
	 * Takes effect on the next adjustTimePicker or recordCigarette call. Neither of those methods
	 * changes it.
	 */
	public static void setMode(MainActivity mainActivity, int mode_nb) {
		mainActivity.mode = mode_nb;
	}

	public static void setDateView(MainActivity mainActivity, TextView view) {
		mainActivity.dateView = view;
	}

	/**
	 * Static entry point to the private adjustTimePicker, for code that holds only the activity
	 * reference.
	 */
	public static void configureTimePicker(MainActivity mainActivity, TimePicker picker, int hour, int minute) {
		mainActivity.adjustTimePicker(picker, hour, minute);
	}

	public static void setDateLabel(MainActivity mainActivity, String dateLabel) {
		mainActivity.dateLabel = dateLabel;
	}

	public static String getDateLabel(MainActivity mainActivity) {
		return mainActivity.dateLabel;
	}

	/**
	 * The day, month and year set here supply the calendar date that recordCigarette stores. They
	 * need to be set before it runs.
	 */
	public static void setDay(MainActivity mainActivity, int mDay) {
		mainActivity.day = mDay;
	}

	public static TextView getDateView(MainActivity mainActivity) {
		return mainActivity.dateView;
	}

	public static void setMonth(MainActivity mainActivity, int mMonth) {
		mainActivity.month = mMonth;
	}

	public static void setYear(MainActivity mainActivity, int mYear) {
		mainActivity.year = mYear;
	}

	/**
	 * Formats with the caller's NumberFormat. Both callers pass "#0.00", so 3.5 is shown as
	 * "3.50".
	 */
	public void showCost(double dcost, NumberFormat nf) {
		TextView cost = (TextView) findViewById(R.id.cost);
		cost.setText(nf.format(dcost));
	}

	/**
	 * Besides the count, this resets image_cigarette to the plain cigarette drawable on every
	 * call.
	 */
	public void showConsumption(int quantity) {
		TextView consumption = (TextView) findViewById(R.id.consumption);
		consumption.setText(Integer.toString(quantity));
		// Amend
		ImageView amend = (ImageView) findViewById(R.id.image_cigarette);
		amend.setImageResource(R.drawable.cigarette);
	}

	/**
	 * Both currency labels show the "listCurrency" preference, or "$" when it is unset.
	 */
	public void showCurrency(SharedPreferences PrefsFile) {
		TextView currency = (TextView) findViewById(R.id.currency);
		currency.setText(PrefsFile.getString("listCurrency", "$"));
		TextView currency2 = (TextView) findViewById(R.id.currency2);
		currency2.setText(PrefsFile.getString("listCurrency", "$"));
	}

	/*
	 * Record a cigarette at the date set before and the given time
	 */
	@SuppressLint("SimpleDateFormat")
	public void recordCigarette(View view, int houre, int minute) {
		// Get current language
		String def_lang = new Locale(Resources.getSystem().getConfiguration().locale.getLanguage()).toString();
		// Set default language :
		Locale locale = new Locale(def_lang);
		// Sets the process-wide default locale to the system language alone, with no country. The
		// SimpleDateFormat objects below take their day and month names from it.
		Locale.setDefault(locale);
		AchievementChecker calculator = new AchievementChecker(this);
		Calendar instance = Calendar.getInstance();
		// todayC starts at the current moment. Year, month, day, hour and minute are overwritten
		// below, but seconds and milliseconds keep the current values, so the stored seconds are
		// the wall-clock seconds.
		Calendar todayC = Calendar.getInstance();

		SimpleDateFormat simpleDateFormat = null;
		todayC.set(Calendar.YEAR, this.year);
		todayC.set(Calendar.MONTH, this.month);
		todayC.set(Calendar.DAY_OF_MONTH, this.day);
		todayC.set(Calendar.HOUR_OF_DAY, houre);
		todayC.set(Calendar.MINUTE, minute);

		// Storage format with zero-padded 24-hour fields. The toast format below is built
		// separately for display.
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		simpleDateFormat = new SimpleDateFormat("EEEE d MMMM yyyy HH:mm");
		// Uses the device's 12/24-hour setting: a 12-hour device gets "h:mm a" in the toast.
		if (!android.text.format.DateFormat.is24HourFormat(this)) {
			simpleDateFormat = new SimpleDateFormat("EEEE d MMMM yyyy h:mm a");
		}

		String databaseDateAndTime = dateFormat.format(todayC.getTime());
		String toastDate = simpleDateFormat.format(todayC.getTime());
		// Capitalises the first character, because full day names come out lower-case in some
		// locales.
		toastDate = toastDate.substring(0, 1).toUpperCase() + toastDate.substring(1);
		// The count in the toast is always 1, matching the single unit passed to addRecord.
		Toast.makeText(this, toastDate + "\n" + 1 + " " + getString(R.string.cigarette_smoked), Toast.LENGTH_SHORT).show();
		this.packHelper = new PackDao(this);
		this.packHelper.open();
		// Only the first active pack is used. When the cursor is empty, this.pack keeps whatever
		// an earlier call stored.
		Cursor activePacks = this.packHelper.getActivePacks();
		if (activePacks.getCount() > 0) {
			activePacks.moveToFirst();
			this.pack = this.packHelper.readPack(activePacks);
		}
		activePacks.close();
		// Price per cigarette: pack price over pack count, multiplied by the one unit being
		// recorded.
		double unitPrice = this.pack.getPrice() / this.pack.getNb() * 1;
		this.cigaretteDatabase = new ConsumptionDao(this);
		this.cigaretteDatabase.open();
		// Stores one row: pack id, the chosen date and time, quantity 1 and the unit price.
		this.cigaretteDatabase.addRecord(this.pack.getId(), databaseDateAndTime, 1, unitPrice);
		// Uses the real current date from instance, not the chosen day, so the totals below are
		// always today's, even when a cigarette is logged on another day.
		String date = new SimpleDateFormat("yyyy-MM-dd").format(instance.getTime());
		SharedPreferences PrefsFile = PreferenceManager.getDefaultSharedPreferences(this);
		// "#0.00" always prints two decimals (2 becomes "2.00"). "##.##" prints at most two and
		// drops trailing zeros (3.50 becomes "3.5", 2.0 becomes "2").
		NumberFormat numberFormat = new DecimalFormat("#0.00");
		NumberFormat numberFormat1 = new DecimalFormat("##.##");
		Cursor queryDailyQuantities = this.cigaretteDatabase.getRecordsByDate(date);
		ArrayList list = new ArrayList();
		list = this.cigaretteDatabase.readDailyRecords(queryDailyQuantities);
		queryDailyQuantities.close();
		// Today's total. It includes the record just added only if the chosen day is today.
		int qty = calculator.sumQuantities(list);
		Cursor queryDailyTotals = this.cigaretteDatabase.getDailyTotals();
		// Both averages read the same daily-totals cursor, and it is closed only after both have
		// run. getAverageCost also needs packHelper to be open.
		double averageConsumption = calculator.getAverageConsumption(queryDailyTotals, PrefsFile);
		double averageCost = calculator.getAverageCost(queryDailyTotals, PrefsFile, this.packHelper);
		showConsumptionAverage(averageConsumption, numberFormat1);
		showCostAverage(averageCost, numberFormat1);
		queryDailyTotals.close();
		// Both entries stay null unless a branch below fills them. The null check near the end of
		// the method depends on that.
		String[] serieNames = new String[2];
		ChartFactory consumptionChartBuilder = new ChartFactory(getApplicationContext());
		LinearLayout chartLayout = (LinearLayout) findViewById(R.id.chart);
		// Mode 1 redraws today's counters and, when something was smoked today, rebuilds the daily
		// chart with its click listener.
		if (this.mode == 1) {
			double sumCosts = calculator.sumCosts(list);
			showConsumption(qty);
			showCost(sumCosts, numberFormat);
			showCurrency(PrefsFile);
			// When qty is 0, chartView keeps the chart from an earlier call and both serieNames
			// entries remain null.
			if (qty > 0) {
				this.chartView = consumptionChartBuilder.createDailyChart(list, PrefsFile);
				serieNames[0] = "DailyConsumption";
				serieNames[1] = "DailyCost";
			}
			this.chartView.setOnClickListener(new ChartPointClickListener(consumptionChartBuilder,
					serieNames[0], serieNames[1], MainActivity.this));


		} else if (this.mode == 0 && qty == 0) {
			// Mode 0 with nothing recorded today (for example, a cigarette logged on an earlier
			// day) shows the time since the latest record and a savings chart built from it.
			Cursor queryLatestDate = this.cigaretteDatabase.queryLatestDate();
			// Execute query
			String firstDate = calculator.getFirstDate(queryLatestDate);
			queryLatestDate.close();
			// getSmokeFreeTime returns days, hours and minutes at indexes 0, 1 and 2. The savings
			// chart uses only the day count.
			long[] smokeFreeTime = calculator.getSmokeFreeTime(firstDate, todayC, PrefsFile);
			showLastCigarette(smokeFreeTime);

			this.chartView = consumptionChartBuilder.createBasicSavingsChart(smokeFreeTime[0], qty, firstDate, date, averageCost, PrefsFile);
			serieNames[0] = "SavedMoneyByDay";
			serieNames[1] = "";

			ChartPointClickListener chartPointClickListener = new ChartPointClickListener(consumptionChartBuilder, serieNames[0],
					serieNames[1], MainActivity.this);
			this.chartView.setOnClickListener(chartPointClickListener);
		}
		// The layout is cleared before this.chartView is added, so only one chart is ever
		// attached. In mode 0 with something smoked today, no branch ran and the previous chart is
		// put back.
		chartLayout.removeAllViews();
		chartLayout.addView(this.chartView);
		chartLayout.setVisibility(View.VISIBLE);
		((ImageButton) findViewById(R.id.image_fullscreen)).setVisibility(View.VISIBLE);
		ImageView amend = (ImageView) findViewById(R.id.image_average);

		// Trend arrow. With an average of 5.2, a count of 3 shows avg_down and a count of 6 shows
		// avg_up. An average of 0 hides the arrow, because a count of 0 is not below 0.
		if (qty < averageConsumption) {
			amend.setImageResource(R.drawable.avg_down);
			amend.setVisibility(View.VISIBLE);
		} else if (averageConsumption == 0) {
			amend.setVisibility(View.GONE);
		} else if (qty >= averageConsumption) {
			amend.setImageResource(R.drawable.avg_up);
			amend.setVisibility(View.VISIBLE);
		}
		// The latest record date is queried again after the insert, so the smoke-free counter
		// takes the new cigarette into account. The consumption DAO is not needed after this and
		// is closed.
		Cursor queryLatestDate = this.cigaretteDatabase.queryLatestDate();
		String firstDate = calculator.getFirstDate(queryLatestDate);
		queryLatestDate.close();
		this.cigaretteDatabase.close();
		// Measured from the latest record to todayC, the chosen date and time rather than the
		// current moment.
		long[] smokeFreeTime = calculator.getSmokeFreeTime(firstDate, todayC, PrefsFile);
		showLastCigarette(smokeFreeTime);
		// Passing 0 for both ids means no earlier button or message is excluded from the random
		// pick.
		showMessage("message", "category", 0, 0);
		decorateSmokedButton();
		// Another day logged while today has records leaves the fullscreen button on today's chart.
		if (serieNames[0] != null) {
			((ImageButton) findViewById(R.id.image_fullscreen))
					.setOnClickListener(new OpenFullscreenClickListener(this, serieNames[0]));
		}

		((LinearLayout) findViewById(R.id.how_works)).setVisibility(View.GONE);
		// The widget is refreshed after the new record is stored. packHelper is closed only now
		// because getAverageCost used it above.
		calculator.updateWidget();
		this.packHelper.close();
		// In app Ad
		this.adView = (AdView) findViewById(R.id.ad);
		AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
		AdRequest adRequest = adRequestBuilder.build();
		this.adView.loadAd(adRequest);
		// End In app Ad
		// Link to forecast activity
		OnClickListener go_weather = new WeatherClickListener(this);
		LinearLayout goto_weather = (LinearLayout) findViewById(R.id.go_weather);
		goto_weather.setClickable(true);
		goto_weather.setOnClickListener(go_weather);
		// Link to list activity
		OnClickListener go_list = new ConsumptionListClickListener(this);
		LinearLayout goto_list = (LinearLayout) findViewById(R.id.go_list);
		goto_list.setClickable(true);
		goto_list.setOnClickListener(go_list);
	}

	/**
	 * Display the dynamic message on the smoked activity
	 */
	// Show smoking moment message

	public void showMessage(String mode, String category, int lastButtonId, int lastMessageId) {


		// Picks a random support message and a random button label of the same category, shows
		// them on btnWantSmoke, and hands both to the button's click listener.
		SupportMessageDao supportCigaretteMessageDao = new SupportMessageDao(this);
		supportCigaretteMessageDao.open();
		Cursor randomMessage;

		// The id passed as lastMessageId is excluded from the random pick.
		randomMessage = supportCigaretteMessageDao.getRandomMessageExcluding(lastMessageId);


		// Assumes the cursor has a row. The "message" column holds a string resource name, not
		// display text.
		randomMessage.moveToFirst();
		int idMessage = randomMessage.getInt(randomMessage.getColumnIndex("_id"));
		String message = randomMessage.getString(randomMessage.getColumnIndex("message"));
		// getIdentifier returns 0 when no string resource has that name, and getString(0) then
		// throws Resources.NotFoundException, so every stored name must match a string resource.
		int tempMessageId = getResources().getIdentifier(message, "string",
				getPackageName());
		String messageDisplay = getResources().getString(tempMessageId);
		// From here on, message holds the category and no longer the resource name. The button
		// query and the icon choice both use it.
		message = randomMessage.getString(randomMessage.getColumnIndex("category"));

		// Display the randomly choosen button from our database
		SupportButtonDao supportCigaretteButtonDao = new SupportButtonDao(getApplicationContext());
		supportCigaretteButtonDao.open();
		Cursor randomButton;
		// The button is drawn from the message's category, leaving out lastButtonId.
		randomButton = supportCigaretteButtonDao.getRandomButtonExcluding(message, lastButtonId);
		randomButton.moveToFirst();
		String tempButtonId = randomButton.getString(randomButton
				.getColumnIndex("label"));
		int buttonResId = getResources().getIdentifier(tempButtonId, "string",
				getPackageName());
		String buttonLabel = getResources().getString(buttonResId);
		// The chosen button's id is passed to SmokeClickListener below, together with the message
		// id.
		int buttonId = randomButton.getInt(randomButton
				.getColumnIndex("_id"));
		((TextView) findViewById(R.id.btnWantSmoke))
				.setText(buttonLabel);
		randomMessage.close();
		randomButton.close();

		int iconImg = 0;
		TextView btn = (TextView) findViewById(R.id.btnWantSmoke);
		// Maps each category to an icon. Any other category leaves iconImg at 0 and the button
		// keeps whatever compound drawable it already had.
		if (message.equals("stress")) {
			btn.setCompoundDrawablesWithIntrinsicBounds(0,
					R.drawable.ic_dialog_coffee, 0, 0);
			iconImg = R.drawable.ic_dialog_coffee;
		} else if (message.equals("in_shape")) {
			btn.setCompoundDrawablesWithIntrinsicBounds(0,
					R.drawable.ic_dialog_dumbells, 0, 0);
			iconImg = R.drawable.ic_dialog_dumbells;
		} else if (message.equals("winning")) {
			btn.setCompoundDrawablesWithIntrinsicBounds(0,
					R.drawable.ic_dialog_vikingi, 0, 0);
			iconImg = R.drawable.ic_dialog_vikingi;
		} else if (message.equals("resistance")) {
			btn.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_dialog_sword,
					0, 0);
			iconImg = R.drawable.ic_dialog_sword;
		}
		btn.setCompoundDrawablePadding(4);
		// Each DAO is closed only after its cursor has been read and closed.
		supportCigaretteButtonDao.close();
		// The listener gets the icon as its third argument and 0 as its second, the reverse of
		// decorateSmokedButton. It also receives the display text, the category and both chosen
		// ids.
		supportCigaretteMessageDao.close();
		// also dynamic the onClickListener
		btn.setOnClickListener(new SmokeClickListener(this, 0, iconImg,
				messageDisplay, message, buttonId, idMessage));

	}

	/**
	 * Display today's date
	 * 
	 * @param calendar
	 */
	// "date" section
	public void showDate(Calendar calendar) {

		// Uses the default locale's medium date style. recordCigarette and onResume change the
		// default locale, so the subtitle follows the system language.
		String date = DateFormat.getDateInstance().format(calendar.getTime());
		setTitle(getString(R.string.today_title));
		getSupportActionBar().setSubtitle(date);
	}

	/**
	 * Update the "time without smoking" block for the reduction mode
	 * 
	 * @param time
	 */
	public void showLastCigarette(long[] time) {
		// Expects days, hours and minutes at indexes 0 to 2. A minutes value of 9999 is treated as
		// "no data" for both the text and the picture.
		long days = time[0];
		long hours = time[1];
		long minutes = time[2];
		// Get current hour
		Calendar now = Calendar.getInstance();
		int hour = now.get(Calendar.HOUR_OF_DAY);
		String textviewValue = new String();
		// Text cases: 2 days 0 h 0 min shows only the days, 2 days 3 h 15 min shows all three
		// units, 0 days 5 h 7 min shows hours and minutes, and 0 days 0 h 42 min shows minutes.
		// Days are tested first, so 9999 minutes reads as not available only when days and hours
		// are 0.
		if (days > 0 && hours == 0 && minutes == 0) {
			textviewValue = days + " " + getString(R.string.days_short);
		} else if (days > 0) {
			textviewValue = days + " " + getString(R.string.days_short) + " " + hours + " "
					+ getString(R.string.hours_short) + " " + minutes + " "
					+ getString(R.string.minutes_short);
		} else if (days == 0 && hours > 0) {
			textviewValue = hours + " " + getString(R.string.hours_short) + " " + minutes
					+ " " + getString(R.string.minutes_short);
		} else if (days == 0 && hours == 0 && minutes != 9999) {
			textviewValue = minutes + " " + getString(R.string.minutes_short);
		} else if (minutes == 9999) {
			textviewValue = getString(R.string.not_available);
		}

		((TextView) findViewById(R.id.last_cig)).setText(textviewValue);
		// Weather :
		ImageView ImageCloud = (ImageView) findViewById(R.id.image_weather);
		// Weather tiers get worse as the time shrinks: one day or more, or at least 8 hours, gets
		// the first tier. nextInt(3 - 1) is nextInt(2), which gives 0 or 1.
		if (days == 0 && hours >= 8 || days >= 1) {
			Random random = new Random();
			int weather_day = random.nextInt(3 - 1);
			// Hours 7 to 19 count as daytime and use the day images. Hours 20 to 6 use the night
			// images.
			if (hour < 20 && hour >= 7) {
				switch (weather_day) {
				case 0:
					ImageCloud.setImageResource(R.drawable.w_one_sun);
					String day1 = String.valueOf(R.drawable.w_one_sun);
					weatherImageName = "w_one_sun";
					break;
				case 1:
					ImageCloud.setImageResource(R.drawable.w_one_wind);
					String day2 = String.valueOf(R.drawable.w_one_wind);
					weatherImageName = "w_one_wind";
					break;
				}
			} else {
				switch (weather_day) {
				case 0:
					ImageCloud.setImageResource(R.drawable.w_one_moon);
					String night1 = String.valueOf(R.drawable.w_one_moon);
					weatherImageName = "w_one_moon";
					break;
				case 1:
					ImageCloud.setImageResource(R.drawable.w_one_wind);
					String night2 = String.valueOf(R.drawable.w_one_wind);
					weatherImageName = "w_one_wind";
					break;
				}
			}
		} else if (days == 0 && hours >= 4) {
			// Tier for 4 to 7 hours with no days: nextInt(4 - 1) gives 0, 1 or 2, one of three
			// images each for day and night.
			Random random = new Random();
			int weather_day = random.nextInt(4 - 1);
			if (hour < 20 && hour >= 7) {
				switch (weather_day) {
				case 0:
					ImageCloud.setImageResource(R.drawable.w_two_haze_d);
					String day1 = String.valueOf(R.drawable.w_two_haze_d);
					weatherImageName = "w_two_haze_d";
					break;
				case 1:
					ImageCloud.setImageResource(R.drawable.w_two_mist_d);
					String day2 = String.valueOf(R.drawable.w_two_mist_d);
					weatherImageName = "w_two_mist_d";
					break;
				case 2:
					ImageCloud.setImageResource(R.drawable.w_two_mostlysunny);
					String day3 = String.valueOf(R.drawable.w_two_mostlysunny);
					weatherImageName = "w_two_mostlysunny";
					break;
				}
			} else {
				switch (weather_day) {
				case 0:
					ImageCloud.setImageResource(R.drawable.w_two_haze_n);
					String night1 = String.valueOf(R.drawable.w_two_haze_n);
					weatherImageName = "w_two_haze_n";
					break;
				case 1:
					ImageCloud.setImageResource(R.drawable.w_two_mist_n);
					String night2 = String.valueOf(R.drawable.w_two_mist_n);
					weatherImageName = "w_two_mist_n";
					break;
				case 2:
					ImageCloud.setImageResource(R.drawable.w_two_mostlyclear);
					String night3 = String.valueOf(R.drawable.w_two_mostlyclear);
					weatherImageName = "w_two_mostlyclear";
					break;
				}
			}
		} else if (days == 0 && hours >= 1) {
			// Tier for 1 to 3 hours: nextInt(5 - 1) gives 0 to 3, one of four images. Light rain
			// uses the same drawable by day and by night.
			Random random = new Random();
			int weather_day = random.nextInt(5 - 1);
			if (hour < 20 && hour >= 7) {
				switch (weather_day) {
				case 0:
					ImageCloud.setImageResource(R.drawable.w_three__lightrain_dn);
					String day1 = String.valueOf(R.drawable.w_three__lightrain_dn);
					weatherImageName = "w_three__lightrain_dn";
					break;
				case 1:
					ImageCloud.setImageResource(R.drawable.w_three_chanceofsnow_d);
					String day2 = String.valueOf(R.drawable.w_three_chanceofsnow_d);
					weatherImageName = "w_three_chanceofsnow_d";
					break;
				case 2:
					ImageCloud.setImageResource(R.drawable.w_three_chanceofstorm_d);
					String day3 = String.valueOf(R.drawable.w_three_chanceofstorm_d);
					weatherImageName = "w_three_chanceofstorm_d";
					break;
				case 3:
					ImageCloud.setImageResource(R.drawable.w_three_mostlycloudy_d);
					String day4 = String.valueOf(R.drawable.w_three_mostlycloudy_d);
					weatherImageName = "w_three_mostlycloudy_d";
					break;
				}
			} else {
				switch (weather_day) {
				case 0:
					ImageCloud.setImageResource(R.drawable.w_three__lightrain_dn);
					String night1 = String.valueOf(R.drawable.w_three__lightrain_dn);
					weatherImageName = "w_three__lightrain_dn";
					break;
				case 1:
					ImageCloud.setImageResource(R.drawable.w_three_chanceofsnow_n);
					String night2 = String.valueOf(R.drawable.w_three_chanceofsnow_n);
					weatherImageName = "w_three_chanceofsnow_n";
					break;
				case 2:
					ImageCloud.setImageResource(R.drawable.w_three_chanceofstorm_n);
					String night3 = String.valueOf(R.drawable.w_three_chanceofstorm_n);
					weatherImageName = "w_three_chanceofstorm_n";
					break;
				case 3:
					ImageCloud.setImageResource(R.drawable.w_three_mostlycloudy_n);
					String night4 = String.valueOf(R.drawable.w_three_mostlycloudy_n);
					weatherImageName = "w_three_mostlycloudy_n";
					break;
				}
			}
		} else if (minutes == 9999) {
			// Reached for 9999 minutes when days and hours are both 0.
			ImageCloud.setImageResource(R.drawable.ic_no_data);
			String no_data = String.valueOf(R.drawable.ic_no_data);
			weatherImageName = "ic_no_data";
		} else {
			// Under one hour: nextInt(10 - 5) gives 0 to 4, one of five images used both day and
			// night.
			Random random = new Random();
			int weather_day = random.nextInt(10 - 5);
			switch (weather_day) {
			case 0:
				ImageCloud.setImageResource(R.drawable.w_four_snow_dn);
				String day1 = String.valueOf(R.drawable.w_four_snow_dn);
				weatherImageName = "w_four_snow_dn";
				break;
			case 1:
				ImageCloud.setImageResource(R.drawable.w_four_icyrain_dn);
				String day2 = String.valueOf(R.drawable.w_four_icyrain_dn);
				weatherImageName = "w_four_icyrain_dn";
				break;
			case 2:
				ImageCloud.setImageResource(R.drawable.w_four_storm_dn);
				String day3 = String.valueOf(R.drawable.w_four_storm_dn);
				weatherImageName = "w_four_storm_dn";
				break;
			case 3:
				ImageCloud.setImageResource(R.drawable.w_four_rain_dn);
				String day4 = String.valueOf(R.drawable.w_four_rain_dn);
				weatherImageName = "w_four_rain_dn";
				break;
			case 4:
				ImageCloud.setImageResource(R.drawable.w_four_smoke_dn);
				String day5 = String.valueOf(R.drawable.w_four_smoke_dn);
				weatherImageName = "w_four_smoke_dn";
				break;
			}
		}
	}

	// Menu
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflates through the ActionBarSherlock inflater so the menu lands in the compat action
		// bar.
		getSupportMenuInflater().inflate(R.menu.menu, menu);
		return true;
	}

	/**
	 * Handle menu actions
	 * 
	 * @param item
	 *            - the selected menu item
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean value;
		// Each known item starts its screen (the share item opens a chooser instead), applies the
		// next-in/next-out transition where one is set, and returns true. Any other id returns
		// false.
		switch (item.getItemId()) {
		case R.id.menu_stats:
			// Start statistics activity
			startActivity(new Intent(this, StatisticsActivity.class));
			// Use of custom animation for activity transition
			overridePendingTransition(R.anim.activity_next_in, R.anim.activity_next_out);
			value = true;
			break;
		case R.id.menu_pack:
			// Start pack management activity
			startActivity(new Intent(this, ManagePackActivity.class));
			// Use of custom animation for activity transition
			overridePendingTransition(R.anim.activity_next_in, R.anim.activity_next_out);
			value = true;
			break;
		case R.id.menu_chart:
			// Display the graphical interface
			startActivity(new Intent(this, ChartActivity.class));
			// Use of custom animation for activity transition
			overridePendingTransition(R.anim.activity_next_in, R.anim.activity_next_out);
			value = true;
			break;
		case R.id.menu_settings:
			// Start settings activity
			startActivity(new Intent(this, SettingsActivity.class));
			// Use of custom animation for activity transition
			overridePendingTransition(R.anim.activity_next_in, R.anim.activity_next_out);
			value = true;
			break;
		case R.id.menu_share_app:
			// Share the app
			Intent share = new Intent();
			share.setAction(Intent.ACTION_SEND);
			String shareBodyText = new String();
			String recommend = getString(R.string.recommend_bnow);
			Random random = new Random();
			// nextInt(3 - 1) + 1 gives 1 or 2, each with equal odds, so the share text ends with
			// one of two hashtags.
			int hashtag1 = random.nextInt(3 - 1) + 1;
			if (hashtag1 == 1) {
				shareBodyText += recommend + " "
						+ getResources().getText(R.string.hashtag_one);
			} else {
				shareBodyText += recommend + " "
						+ getResources().getText(R.string.hashtag_two);
			}
			share.putExtra(Intent.EXTRA_TEXT, shareBodyText);
			share.setType("text/plain");
			// The chooser lets the user pick any app that handles text/plain ACTION_SEND.
			startActivity(Intent.createChooser(share, getString(R.string.share_with)));
			value = true;
			break;
		case R.id.menu_achievements:
			// Display achievements
			startActivity(new Intent(this, AchievementActivity.class));
			// Use of custom animation for activity transition
			overridePendingTransition(R.anim.activity_next_in, R.anim.activity_next_out);
			value = true;
			break;
		default:
			value = false;
		}
		return value;
	}

	/**
	 * Display the average consumption
	 * 
	 * @param avg_cons
	 * @param numberFormat
	 */
	/* Average consumption */
	public void showConsumptionAverage(double avg_cons, NumberFormat numberFormat) {
		// The average consumption and average cost labels use the same formatter. recordCigarette
		// and onResume pass "##.##", so 4.50 shows as "4.5".
		TextView consumption = (TextView) findViewById(R.id.consumption_average);
		consumption.setText(numberFormat.format(avg_cons));
	}

	public void showCostAverage(double avg_cost, NumberFormat numberFormat) {
		/* Average cost */
		TextView cost = (TextView) findViewById(R.id.cost_average);
		cost.setText(numberFormat.format(avg_cost));
	}

	/**
	 *  Display Button on the smoked activity
	 */
	public void decorateSmokedButton() {
		Random random = new Random();
		// nextInt(6 - 0) gives 0 to 5, one case per icon. Case 1 needs no assignment because
		// iconImg already starts as the ghost icon.
		int x = random.nextInt(6 - 0);
		int iconImg = R.drawable.ic_dialog_ghost;
		// NOW RANDOMIZE TEH SMOKED BUTTON ICON + register the onClick
		// listener
		TextView btn = (TextView) findViewById(R.id.btnSmoked);
		switch (x) {
		case 0:
			btn.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_dialog_unhappyface, 0,
					0);
			iconImg = R.drawable.ic_dialog_unhappyface;
			break;
		case 1:
			btn.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_dialog_ghost, 0, 0);
			break;
		case 2:
			btn.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_dialog_vampire,
					0, 0);
			iconImg = R.drawable.ic_dialog_vampire;
			break;
		case 3:
			btn.setCompoundDrawablesWithIntrinsicBounds(0,
					R.drawable.ic_dialog_hockeymask, 0, 0);
			iconImg = R.drawable.ic_dialog_hockeymask;
			break;
		case 4:
			btn.setCompoundDrawablesWithIntrinsicBounds(0,
					R.drawable.ic_dialog_skullbones, 0, 0);
			iconImg = R.drawable.ic_dialog_skullbones;
			break;
		case 5:
			btn.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_dialog_alien, 0,
					0);
			iconImg = R.drawable.ic_dialog_alien;
			break;
		default:
			iconImg = 0;
			break;
		}
		// The listener gets the icon as its second argument, with zero and null for the message
		// fields that showMessage fills for btnWantSmoke.
		btn.setCompoundDrawablePadding(4);
		// static the onClickListener
		btn.setOnClickListener(new SmokeClickListener(this, iconImg, 0, null, null,
				0, 0));
	}

	// Fullscreen,go to Full screen mode
	public void fullscreen(View view) {
		// Opens FullscreenActivity with no extras. The image_fullscreen button instead uses
		// OpenFullscreenClickListener with a series name.
		startActivity(new Intent(this, FullscreenActivity.class));
	}

	@Override
	public void onBackPressed() {
		// Back ends this activity with finish().
		finish();
	}

	@Override
	public void onClick(View v) { }

	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		// activity_smoked provides every view id that the other methods look up.
		setContentView(R.layout.activity_smoked);
		//  <- ActionBar Background from RES
		ColorDrawable bg = new ColorDrawable(getResources().getColor(R.color.text_color_blue_action_bar));
		// Gives the action bar a solid background from the text_color_blue_action_bar colour
		// resource.
		getSupportActionBar().setBackgroundDrawable(bg);

		/* In app Ad */
		this.adView = (AdView) findViewById(R.id.ad);
		AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
		AdRequest adRequest = adRequestBuilder.build();
		this.adView.loadAd(adRequest);
		/* End In app Ad */
		// GA
		AnalyticsApp application = (AnalyticsApp) getApplication();
		application.getTracker(TrackerId.GLOBAL_TRACKER);

		RateDialog.maybeShow(this);
		
	}

	// Call everytime, when this activity is called
	@SuppressLint({ "SimpleDateFormat", "UseValueOf" })
	@Override
	protected void onResume() {
		super.onResume();
		/* In app Ad */
		this.adView.resume();
		// Set default language :
		String def_lang = new Locale(Resources.getSystem().getConfiguration().locale.getLanguage()).toString();
		Locale locale = new Locale(def_lang);
		// Sets the default locale the same way recordCigarette does, before any dates are
		// formatted below.
		Locale.setDefault(locale);

		SharedPreferences PrefsFile = PreferenceManager.getDefaultSharedPreferences(this);
		AchievementChecker calculator = new AchievementChecker(this);
		// Alarms for achievement checks and the daily report are scheduled again on every resume.
		calculator.scheduleAchievementAlarm(PrefsFile);
		calculator.scheduleDailyReport(PrefsFile, false);
		// Check if there are packs
		this.packHelper = new PackDao(this);
		this.packHelper.open();
		// The screen is filled only when at least one pack exists. Otherwise the user is sent to
		// pack management.
		if (this.packHelper.countPacks() > 0) {
			Calendar todayC = Calendar.getInstance();
			showDate(todayC);
			String date = new SimpleDateFormat("yyyy-MM-dd").format(todayC.getTime());

			// "0" marks first_use as unset. Today's date is written once, with commit() saving it
			// synchronously, and later resumes keep it.
			String first_use = PrefsFile.getString("first_use", "0");
			if (first_use.equals("0")) {
				SharedPreferences.Editor editor = PrefsFile.edit();
				editor.putString("first_use", date);
				editor.commit();
			}
			this.cigaretteDatabase = new ConsumptionDao(this);
			this.cigaretteDatabase.open();
			this.achievementHelper = new AchievementDao(this);
			this.achievementHelper.open();
			NumberFormat nf = new DecimalFormat("#0.00");
			NumberFormat numberFormat = new DecimalFormat("##.##");
			// Today's records give the count and cost shown in the counters.
			Cursor queryDailyQuantities = this.cigaretteDatabase.getRecordsByDate(date);
			ArrayList list = new ArrayList();
			list = this.cigaretteDatabase.readDailyRecords(queryDailyQuantities);
			queryDailyQuantities.close();
			int qty = calculator.sumQuantities(list);
			double sumCosts = calculator.sumCosts(list);
			showConsumption(qty);
			showCost(sumCosts, nf);
			showCurrency(PrefsFile);
			Cursor queryDailyTotals = this.cigaretteDatabase.getDailyTotals();
			// Both averages come from one daily-totals cursor, which is closed after both calls.
			// The cost average also needs packHelper to be open.
			double averageConsumption = calculator.getAverageConsumption(queryDailyTotals, PrefsFile);
			double averageCost = calculator.getAverageCost(queryDailyTotals, PrefsFile, this.packHelper);
			showConsumptionAverage(averageConsumption, numberFormat);
			showCostAverage(averageCost, numberFormat);
			queryDailyTotals.close();
			ImageView amend = (ImageView) findViewById(R.id.image_average);
			// Same arrow rule as in recordCigarette: below average shows avg_down, a zero average
			// hides the arrow, and otherwise avg_up is shown.
			if (qty < averageConsumption) {
				amend.setImageResource(R.drawable.avg_down);
				amend.setVisibility(View.VISIBLE);
			} else if (averageConsumption == 0) {
				amend.setVisibility(View.GONE);
			} else if (qty >= averageConsumption) {
				amend.setImageResource(R.drawable.avg_up);
				amend.setVisibility(View.VISIBLE);
			}
			Cursor queryLatestDate = this.cigaretteDatabase.queryLatestDate();
			String firstDate = calculator.getFirstDate(queryLatestDate);
			queryLatestDate.close();
			// Time since the latest record up to now, as days, hours and minutes. It feeds the
			// display, the achievement checks and the savings chart.
			long[] smokeFreeTime = calculator.getSmokeFreeTime(firstDate, todayC, PrefsFile);

			long days = smokeFreeTime[0];
			long hours = smokeFreeTime[1];
			long minutes = smokeFreeTime[2];
			showLastCigarette(smokeFreeTime);
			showMessage("message", "category", 0, 0);
			decorateSmokedButton();
			String serieName = "";
			// check achievements :

			if (PrefsFile.getBoolean("parent_not_smoker", false) && firstDate.equals("0")) {
				GregorianCalendar cal = new GregorianCalendar();
				int Start_Day = cal.get(Calendar.DAY_OF_MONTH);
				int Start_Month = cal.get(Calendar.MONTH);
				int Start_Year = cal.get(Calendar.YEAR);
				int year = (int) PrefsFile.getLong("not_smoking_year", Start_Year);
				// The default adds 1 because Calendar months start at 0 while the "MM" field
				// parsed below starts at 1.
				int month = (int) PrefsFile.getLong("not_smoking_month", Start_Month + 1);
				int day = (int) PrefsFile.getLong("not_smoking_day", Start_Day);
				Date today = new Date();
				Date alyDate = new Date();
				SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
				// The parts are not zero-padded. A month of 3 and a day of 7 become "-3-7", which
				// the "yyyy-MM-dd" pattern still parses.
				String dateInString = year + "-" + month + "-" + day;
				try {
					alyDate = formatter.parse(dateInString);
				} catch (ParseException e2) {
					e2.printStackTrace();
				}
				// Whole days between the stored date and now, truncated. For example, 10.5 days of
				// milliseconds divided by 86,400,000 gives 10.
				this.smokeFreeDays = (today.getTime() - alyDate.getTime()) / (24 * 60 * 60 * 1000);
				// The count is capped at the day count from getSmokeFreeTime.
				if (days < this.smokeFreeDays) {
					this.smokeFreeDays = days;
				}
				// average cost * days
				this.savedMoney = this.smokeFreeDays * averageCost;
				calculator.checkConsumptionAchievements(this.smokeFreeDays, todayC, PrefsFile, this.achievementHelper, this.cigaretteDatabase);
				calculator.checkSavingsAchievements(this.savedMoney, this.packHelper, this.achievementHelper);
				calculator.checkHealthAchievements(this.smokeFreeDays, hours, minutes, this.achievementHelper);
			} else {
				double costTotal = 0;
				// Prorates the daily average over the partial day. For 2 days, 6 hours and 30
				// minutes at 4.8 per day: 9.6 + 1.2 + 0.1 = 10.9.
				costTotal = days * averageCost + hours * averageCost / 24 + minutes * averageCost / 24 / 60;
				calculator.checkConsumptionAchievements(days, todayC, PrefsFile, this.achievementHelper, this.cigaretteDatabase);
				calculator.checkSavingsAchievements(costTotal, this.packHelper, this.achievementHelper);
				calculator.checkHealthAchievements(days, hours, minutes, this.achievementHelper);
			}
			// Comes down to: no data and the non-smoker preference off. In that case the chart and
			// fullscreen button are hidden and the how_works help is shown instead.
			if (minutes == 9999 && !(minutes == 9999 && PrefsFile.getBoolean("parent_not_smoker", false))) {
				((LinearLayout) findViewById(R.id.chart)).setVisibility(View.GONE);
				((ImageButton) findViewById(R.id.image_fullscreen)).setVisibility(View.GONE);
				((LinearLayout) findViewById(R.id.how_works)).setVisibility(View.VISIBLE);
			} else {
				String[] serieNames = new String[2];
				// Generating the chart
				ChartFactory consumptionChartBuilder = new ChartFactory(getApplicationContext());
				// A daily chart when something was smoked today, otherwise a savings chart over
				// the smoke-free days.
				if (qty > 0) {
					this.chartView = consumptionChartBuilder.createDailyChart(list, PrefsFile);

					serieNames[0] = "DailyConsumption";
					serieNames[1] = "DailyCost";
				} else {
					this.chartView = consumptionChartBuilder.createBasicSavingsChart(days, qty, firstDate, date, averageCost, PrefsFile);
					serieNames[0] = "SavedMoneyByDay";
					serieNames[1] = "";
				}
				LinearLayout chartLayout = (LinearLayout) findViewById(R.id.chart);
				// The first series name is kept for the fullscreen button listener bound below.
				serieName = serieNames[0];
				ChartPointClickListener chartPointClickListener = new ChartPointClickListener(consumptionChartBuilder, serieNames[0],
						serieNames[1], MainActivity.this);
				this.chartView.setOnClickListener(chartPointClickListener);
				chartLayout.setVisibility(View.VISIBLE);
				chartLayout.removeAllViews();
				chartLayout.addView(this.chartView);
				((ImageButton) findViewById(R.id.image_fullscreen)).setVisibility(View.VISIBLE);
				((ImageButton) findViewById(R.id.image_fullscreen))
						.setOnClickListener(new OpenFullscreenClickListener(this, serieName));
				((LinearLayout) findViewById(R.id.how_works)).setVisibility(View.GONE);
			}
			// The three DAOs are closed only after the achievement checks, which use all of them.
			this.cigaretteDatabase.close();
			this.packHelper.close();
			this.achievementHelper.close();
			// Link to forecast activity
			OnClickListener go_weather = new WeatherClickListener(this);
			LinearLayout goto_weather = (LinearLayout) findViewById(R.id.go_weather);
			goto_weather.setClickable(true);
			goto_weather.setOnClickListener(go_weather);
			// Link to list activity
			OnClickListener go_list = new ConsumptionListClickListener(this);
			LinearLayout goto_list = (LinearLayout) findViewById(R.id.go_list);
			goto_list.setClickable(true);
			goto_list.setOnClickListener(go_list);
		} else {
			// With no packs, only pack management is started. packHelper, opened for the count, is
			// closed, and no other view is filled.
			startActivity(new Intent(this, ManagePackActivity.class));
			// Close the database
			this.packHelper.close();
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		// Reports activity start to Google Analytics. onStop reports the matching stop.
		GoogleAnalytics.getInstance(this).reportActivityStart(this);
	}

	@Override
	public void onStop() {
		super.onStop();
		GoogleAnalytics.getInstance(this).reportActivityStop(this);
	}
}
