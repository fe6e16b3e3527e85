/*
 * Builds the quit-smoking statistics screen, recomputing every figure in onResume from the
 * consumption, pack, achievement and not-smoked DAOs, the default SharedPreferences and the
 * smoke-free time from AchievementChecker. Each DAO is opened and closed inside that one pass, so
 * no database handle is kept between resumes. onResume leaves daysString, moneyBalance and
 * moneyFormat in fields, and the share menu item builds its message from them, so sharing depends
 * on onResume having run first. The four collapsible sections (consumption, health, money,
 * support) keep their panel and arrow views in public fields, and each section's toggle listener
 * is built with this activity.
 */
package com.lantevio.breathenowfree;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockActivity;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.lantevio.breathenowfree.tools.AnalyticsApp;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.Random;

import unnamed.ConsumptionToggleClickListener;
import unnamed.HealthToggleClickListener;
import unnamed.MoneyToggleClickListener;
import unnamed.SupportToggleClickListener;
import unnamed.AchievementDao;
import unnamed.ConsumptionDao;
import unnamed.NotSmokedDao;
import unnamed.PackDao;
import unnamed.Pack;
import unnamed.TrackerId;
import unnamed.AchievementChecker;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.google.android.gms.ads.AdRequest;

/**
 * Menu items that open another screen start it and then finish this one, while the back key and
 * the up arrow close it with the reverse animation.
 */
public class StatisticsActivity extends SherlockActivity {
	
	/**
	 * These views are looked up again on every onResume; clickZero to clickFour are only looked up
	 * when their count is above one.
	 */
	private TextView nbPacksSmoked, consumptionTotalValue, totalMoneySpent, savings, cigNotSmokedTotal, packsNotSmokedTotal,
	balance, cigNotSmoked, packsNotSmoked, lifeEarned, averageConsumption, averageSmokedConsumption,
	nbHitsWinning, nbHitsStress, nbHitsInShape, nbHitsResistance, nbHitsGlobal, clickZero, clickOne, clickTwo, 
	clickThree, clickFour;
	
	/**
	 * Opened and closed within onResume; it is only valid during that method.
	 */
	private AchievementDao achievementDb;
	/**
	 * Opened at the start of onResume and closed after the last consumption query, before the
	 * not-smoked counts are read.
	 */
	private ConsumptionDao db;
	private AdView adView;
	/**
	 * Public and reassigned on every onResume.
	 */
	public SharedPreferences preferences;
	/**
	 * Created in onResume with pattern "#0.00", so it is null until the first resume; the share
	 * item also uses it.
	 */
	private NumberFormat moneyFormat;
	/**
	 * Pattern "##" prints whole numbers with no decimals, so 37 prints as "37" and 0 prints as
	 * "0".
	 */
	private NumberFormat integerFormat;
	/**
	 * Holds either a day count such as "3" or the not_available text; the share item overwrites a
	 * non-numeric value with "0".
	 */
	private String daysString;
	/**
	 * Signed current balance, stored before the absolute value is taken for display, so a loss
	 * stays negative here.
	 */
	private double moneyBalance;
	
	/**
	 * Each panel starts visible or gone according to its display preference, read in onResume.
	 */
	public RelativeLayout consumptionDetails, healthDetails, moneyDetails, supportDetails;
	/**
	 * Arrow shows arrow_up while the matching panel is visible and arrow_down while it is gone.
	 */
	public ImageView consumptionArrowImage, healthArrowImage, moneyArrowImage, supportArrowImage;
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Returning true makes the inflated menu show.
		getSupportMenuInflater().inflate(R.menu.menu_statistics, menu);
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Unknown item ids fall through to the final return false so the framework can handle
		// them.
		switch(item.getItemId()) {
		case android.R.id.home:
	        // The home id is the action bar up arrow enabled in onCreate.
	        finish();
	        // Must follow finish so the reverse slide replaces the default exit animation.
	        overridePendingTransition(R.anim.activity_prev_in, R.anim.activity_prev_out);
	        return true;
		case R.id.menu_chart:
			Intent intentChart = new Intent(this, ChartActivity.class);
			startActivity(intentChart);
			// Finishing here removes this screen from the back stack, so back from the chart does
			// not come back here.
			finish();
			overridePendingTransition(R.anim.activity_next_in, R.anim.activity_next_out);
			return true;
		case R.id.menu_achievements:
			Intent intentAchievement = new Intent(this, AchievementActivity.class);
			startActivity(intentAchievement);
			finish();
			overridePendingTransition(R.anim.activity_next_in, R.anim.activity_next_out);
			return true;
		case R.id.menu_pack:
			Intent intentPack = new Intent(this, ManagePackActivity.class);
			startActivity(intentPack);
			finish();
			overridePendingTransition(R.anim.activity_next_in, R.anim.activity_next_out);
			return true;
		case R.id.menu_settings:
			Intent intentSettings = new Intent(this, SettingsActivity.class);
			startActivity(intentSettings);
			finish();
			overridePendingTransition(R.anim.activity_next_in, R.anim.activity_next_out);
			return true;
		// Shares a recommendation with one of two hashtags and does not depend on any statistics
		// field.
		case R.id.menu_share_app:
	        Intent shareApp = new Intent();
	        shareApp.setAction(Intent.ACTION_SEND);
	        String message2 = new String();
	        String messageCont2 = getString(R.string.recommend_bnow);
			Random randomMessageGenerator2 = new Random();
			// nextInt(2) returns 0 or 1, so i2 is 1 or 2 with equal chance, and each value picks
			// one hashtag.
			int i2 = randomMessageGenerator2.nextInt(2)+1;

			if (i2 == 1) {
				message2 = messageCont2 + " " + getResources().getText(R.string.hashtag_one);
			} else {
				message2 = messageCont2 + " " + getResources().getText(R.string.hashtag_two);
			}

	        shareApp.putExtra(Intent.EXTRA_TEXT, message2 );
	        shareApp.setType("text/plain");
	        // The chooser lets the user pick a target app; its title comes from share_with.
	        startActivity(Intent.createChooser(shareApp, getString(R.string.share_with)));
	        return true;
		// Builds a progress message from daysString and moneyBalance, both set by the latest
		// onResume.
		case R.id.menu_share:
			SharedPreferences defaultPreferences = PreferenceManager.getDefaultSharedPreferences(this);	
	        Intent share = new Intent();
	        share.setAction(Intent.ACTION_SEND);
	        String message = new String();
	        String days;
	        // Integer.parseInt also throws NumberFormatException on null, so both a null field and
	        // the not_available text become "0" here and the parse below cannot throw.
	        try {
	            Integer.parseInt(daysString);
	        } catch (NumberFormatException nfe) { 
	            // This writes the field itself, so later shares also send "0" until onResume sets
	            // it again.
	            daysString = "0";
	        }
			
			// Only counts above one use the plural, so "0" and "1" both take quit_smoking_day.
			if (Integer.parseInt(daysString) > 1) {
				days = getResources().getText(R.string.quit_smoking1) + " " + daysString + " " + getResources().getText(R.string.quit_smoking_days);
			} else {
				days = getResources().getText(R.string.quit_smoking1) + " " + daysString + " " + getResources().getText(R.string.quit_smoking_day);
			}
			
			// The saved amount is added only for a positive balance; for example 12.5 adds "12.50"
			// and the currency, while 0 or a loss adds nothing.
			if (moneyBalance > 0) {
				// Currency text comes from the listCurrency preference, defaulting to "$" as
				// everywhere else on this screen.
				days += " " + getResources().getText(R.string.quit_smoking_saved) + " " + moneyFormat.format(moneyBalance) + " " + defaultPreferences.getString("listCurrency", "$");
			}
	        message = days + " " + getResources().getText(R.string.quit_smoking_bnow);
			Random randomMessageGenerator = new Random();
			// Same one-of-two hashtag pick as the app share item.
			int i = randomMessageGenerator.nextInt(2)+1;

			if (i == 1) {
				message += " " + getResources().getText(R.string.hashtag_one);
			} else {
				message += " " + getResources().getText(R.string.hashtag_two);
			}

	        share.putExtra(Intent.EXTRA_TEXT, message );
	        share.setType("text/plain");
	        startActivity(Intent.createChooser(share, getResources().getText(R.string.share_with)));
	        return true;
		}
	    // Reached only for ids not handled above.
	    return false;		
	}
	
	/**
	 * Unlike the menu item, this does not finish the activity, so back from the achievements
	 * screen returns here with a fade.
	 */
	public void goToAchievements (View v) {
		
		Intent achievementIntent = new Intent(this, AchievementActivity.class);
    	startActivity(achievementIntent);
		overridePendingTransition(R.anim.activity_fade_in, R.anim.activity_fade_out);
	}
	
    @Override
    public void onBackPressed() {
    	// The superclass call finishes the activity; the transition set next then replaces its
    	// exit animation.
    	super.onBackPressed();
		overridePendingTransition(R.anim.activity_prev_in, R.anim.activity_prev_out);
    }
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Runs once per instance; all statistics are filled in onResume so they refresh every time
		// the screen returns.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_statistics);
		
		// Action bar background color
		getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.text_color_blue_action_bar)));
		
		// Shows the up arrow whose clicks arrive as android.R.id.home in onOptionsItemSelected.
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
				
		// Look up the AdView as a resource and load a request.
		adView = (AdView)this.findViewById(R.id.ad);
		// A default request with no targeting options; adView is kept in a field so onResume can
		// resume it.
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);

        ((AnalyticsApp) getApplication()).getTracker(TrackerId.GLOBAL_TRACKER);
		
	}

	@Override
	public void onResume() {
		// Every figure below is rebuilt from storage on each resume, so returning from another
		// screen shows current data.
		super.onResume();
		adView.resume();
		
		// Takes only the system language, so the new default Locale has no country; the
		// SimpleDateFormat objects created later use it for month names.
		String currentLanguage = Resources.getSystem().getConfiguration().locale.getLanguage();
				
		Locale l = new Locale(currentLanguage);
		Locale.setDefault(l);
		
		// Read again before the pack queries, so both reads return the default preferences of this
		// context.
		preferences = PreferenceManager.getDefaultSharedPreferences(this);
		
		// Instantiate the database
		db = new ConsumptionDao(this);
		// This DAO stays open for the consumption queries below and is closed near the end of the
		// method.
		db.open();	
		
		Date nosmokeDate;	
		Calendar todayCal = Calendar.getInstance();
		
		AchievementChecker achievementChecker = new AchievementChecker(this);
		
		// The cursor is closed straight after the date is read, so only the returned string is
		// kept.
		Cursor cursorLastCigLog = db.queryLatestDate();
		String lastCigLogDateTime = achievementChecker.getFirstDate(cursorLastCigLog);
		cursorLastCigLog.close();
		
		long[] timeDifference;		
		long minute, hour, day;  										

		// Matches the log timestamp layout, where characters 8 to 10 are the day of month, which
		// the display below reads directly.
		DateFormat dateFormatDateTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		// Stays as now when parsing fails, or when there is no log and the user is not marked as a
		// non-smoker.
		nosmokeDate = new Date();
		
		// The code treats the string "0" as meaning no cigarette has been logged.
		if (!lastCigLogDateTime.equals("0")) {
			try {
				nosmokeDate = dateFormatDateTime.parse(lastCigLogDateTime);
			} catch (ParseException e) {
				e.printStackTrace();
			}
		} else {
			if (preferences.getBoolean("parent_not_smoker", false) && lastCigLogDateTime.equals("0")) {
				//pick up the preference set by the user to calculate the no smoke time for the date				
				GregorianCalendar gcal = new GregorianCalendar();
				// Today's date parts are used only as fallbacks for missing quit date preferences.
				int currentDay= gcal.get(Calendar.DAY_OF_MONTH);  
				int currentMonth = gcal.get(Calendar.MONTH); 
				int currentYear = gcal.get(Calendar.YEAR);
				
				// Set the non smoke time by default to today (day, month and year), user can modify it
				int notSmokingYear = (int) preferences.getLong("not_smoking_year", currentYear);
				// Calendar.MONTH counts from 0, so 1 is added to store months from 1 to 12; for
				// example January is 0 from Calendar and 1 here.
				int notSmokingMonth = (int) preferences.getLong("not_smoking_month", currentMonth + 1);
				int notSmokingDay = (int) preferences.getLong("not_smoking_day", currentDay);  
				
				DateFormat format4 = new SimpleDateFormat("yyyy-MM-dd");					
				nosmokeDate = new Date();
				try {				
					// The parts are not zero padded, so a month of 3 gives a single digit; a
					// lenient SimpleDateFormat still parses it as the third month.
					String nsDate = notSmokingYear+"-"+notSmokingMonth+"-"+notSmokingDay;
					nosmokeDate = format4.parse(nsDate);
				} catch (ParseException e1) {
					e1.printStackTrace();
				}
			}
		}	
		DateFormat yearFormat = new SimpleDateFormat("dd MMMM yyyy");
		yearFormat.format(nosmokeDate);
		
		// Get day of month
		DateFormat format1b = new SimpleDateFormat("dd");
		// Takes the day straight from the log string; otherwise it is formatted from nosmokeDate.
		TextView stop_day_number = (TextView) findViewById(R.id.stop_day_number);
		if (!lastCigLogDateTime.equals("0")) {
			stop_day_number.setText(lastCigLogDateTime.substring(8,10));
		} else {
			stop_day_number.setText(format1b.format(nosmokeDate));
		}
		
		DateFormat format1c = new SimpleDateFormat("MMM");
		TextView stop_month_literal = (TextView) findViewById(R.id.stop_month_literal);
		// "MMM" gives the short month name in the default Locale set above, then uppercased.
		stop_month_literal.setText(format1c.format(nosmokeDate).toUpperCase());
		
		DateFormat format1d = new SimpleDateFormat("yyyy");
		TextView stop_year_literal = (TextView) findViewById(R.id.stop_year_literal);
		stop_year_literal.setText(format1d.format(nosmokeDate).toUpperCase());
		
		//calculate the difference
		timeDifference = achievementChecker.getSmokeFreeTime(lastCigLogDateTime, todayCal, preferences);
		day = timeDifference[0];
		hour = timeDifference[1];
		minute = timeDifference[2];
		
		daysString = new String();
		
		// Get TextView for days variable
		TextView lastCig = (TextView) findViewById(R.id.last_cig);
		ImageView imageCalendar = (ImageView) findViewById(R.id.image_calendar);
		String daysLabelString;
					
		// A minute value of 9999 from getSmokeFreeTime is handled as "no quit time available".
		// The days field then shows the not_available text at 16sp with no calendar icon, and
		// every later 9999 check zeroes the current figures.
		if (minute == 9999) {
			daysString = getString(R.string.not_available);
			daysLabelString = "";
			lastCig.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
			imageCalendar.setVisibility(View.GONE);
		} else if (day <= 1 && minute != 9999) {
			daysString = String.valueOf(day);
			daysLabelString = getString(R.string.day);
		} else {
			daysString = String.valueOf(day);
			daysLabelString = getString(R.string.days);
		}
		
		lastCig.setText(daysString);					
		TextView daysLabel2 = (TextView) findViewById(R.id.days_label);
		daysLabel2.setText(daysLabelString);	
		// Set in every case, but in the not-available case the view has already been hidden.
		imageCalendar.setImageResource(R.drawable.calendar_mini);
		
		// Opened here for the average cost and active pack lookups, closed with the other DAOs
		// near the end.
		PackDao packDb = new PackDao(this);
		packDb.open();
		preferences = PreferenceManager.getDefaultSharedPreferences(this);
		
		// The same cursor feeds both averages and is closed only after both have read it.
		Cursor cursor3 = db.getDailyTotals();
		int cigarettesPerPack;
		double avgCostPerCig = achievementChecker.getAverageCost(cursor3, preferences, packDb);
		double avgCigPerDay = achievementChecker.getAverageConsumption(cursor3, preferences);
		cursor3.close();
		
		// Only the first active pack row is read; with none, the default Pack supplies
		// cigarettesPerPack.
		Cursor c=packDb.getActivePacks();
		
		Pack packValue = new Pack();
		
		if (c.getCount() > 0 ) {
			c.moveToFirst();
			
			packValue = packDb.readPack(c);				

		}
		c.close();
		
		// Every division by this value below first checks for zero and uses 0 packs instead.
		cigarettesPerPack = packValue.getNb();

		// statistics
		moneyFormat = new DecimalFormat("#0.00");
		// No decimal
		integerFormat = new DecimalFormat("##");
		
		Date today3, firstUseDate;
		
		// get today date
		DateFormat dateFormat3 = new SimpleDateFormat("dd MMMM yyyy");
		today3 = new Date();
		firstUseDate = new Date();				
		
		// the current date is used by default for "first_use"
		String currentFirstUseDateDefault = preferences.getString("first_use",dateFormat3.format(today3));
		
		DateFormat dateFormat1d = new SimpleDateFormat("yyyy-MM-dd");
		try {
			// If parsing fails, firstUseDate keeps its initial value of now.
			firstUseDate = dateFormat1d.parse(currentFirstUseDateDefault);				
		} catch (ParseException e) {
			e.printStackTrace();
		}
		dateFormat3.format(firstUseDate);
		
		//days since the first cig
		long daysSinceSoonestSmoked;
		
		Date firstSmoked;
		
		// A null or empty result, or one that fails to parse, falls back to firstUseDate.
		String soonestSmokedStr = db.getEarliestDate();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		firstSmoked = new Date();
		if (soonestSmokedStr != null && !TextUtils.isEmpty(soonestSmokedStr)) {
			try {
				firstSmoked = sdf.parse(soonestSmokedStr);				
			} catch (ParseException e) {
				e.printStackTrace();
				firstSmoked = firstUseDate;
			}
		} else {
			firstSmoked = firstUseDate;
		}
		
		// compare first use and first smoked date
		Date todayDate = new Date();
		// The earlier of the earliest log and the first use date starts the count; the division
		// truncates, so 36 hours gives 1 day before today is added.
		if (firstSmoked.compareTo(firstUseDate) < 0) { // the declared first smoked date is before app start
			daysSinceSoonestSmoked = (todayDate.getTime() - firstSmoked.getTime())/ (1000 * 60 * 60 * 24); //per day
		} else {
			daysSinceSoonestSmoked = (todayDate.getTime() - firstUseDate.getTime())/ (1000 * 60 * 60 * 24); //per day
		}
		 
		// Today counts too, as countDays does: the first day gives 1, so money per day, week, month
		// and year and the average consumption, which all divide by this value, never divide by 0.
		daysSinceSoonestSmoked += 1;
		// Set data for days using the app
		TextView consumptionMonthValue = (TextView) findViewById(R.id.consumption_nb_days_value);
		consumptionMonthValue.setText("" + daysSinceSoonestSmoked);
		ImageView okDaysConsumption = (ImageView) findViewById(R.id.image_calendar_consumption);
		okDaysConsumption.setImageResource(R.drawable.calendar_mini);
		String consumptionDaysString = new String();
		if (daysSinceSoonestSmoked > 1) {
			consumptionDaysString = getString(R.string.days);
		} else {
			consumptionDaysString = getString(R.string.day);
		}
		TextView daysLabel = (TextView) findViewById(R.id.days_consumption_label);
		daysLabel.setText(consumptionDaysString);
		
		// calculate no smoking days
		long noSmokingDays = daysSinceSoonestSmoked - (db.countDays());
		// Set data for days no smoking
		TextView noSmokingDaysValue = (TextView) findViewById(R.id.days_nosmoking_value);
		// noSmokingDays is the day span minus the days that have logs, from countDays; for example
		// 10 days with 7 logged days gives 3.
		noSmokingDaysValue.setText("" + noSmokingDays);
		ImageView nosmokingDays = (ImageView) findViewById(R.id.image_calendar_nosmoking);
		nosmokingDays.setImageResource(R.drawable.calendar_mini);
		String noSmokingDaysString = new String();
		// Only counts above one take the plural; 0, 1 and any negative count take the singular.
		if (noSmokingDays > 1) {
			noSmokingDaysString = getString(R.string.days);
		} else {
			noSmokingDaysString = getString(R.string.day);
		}
		TextView daysLabel3 = (TextView) findViewById(R.id.days_nosmoking_label);
		daysLabel3.setText(noSmokingDaysString);
		
		// Set data for start date (when the app has been used for the first time)
		// Get number of days, number of month and letters from start date
		TextView startDayNumber = (TextView) findViewById(R.id.start_day_number);
		TextView startMonthLiteral = (TextView) findViewById(R.id.start_month_literal);
		TextView startYearLiteral = (TextView) findViewById(R.id.start_year_literal);
		// When the earlier date came from the log, its day digits are cut straight from the stored
		// string at characters 8 to 10.
		if (firstSmoked.compareTo(firstUseDate) < 0) { // the declared first smoked date is before app start
			if (soonestSmokedStr != null && !TextUtils.isEmpty(soonestSmokedStr)) {
				startDayNumber.setText(soonestSmokedStr.substring(8,10));
			} else {
				startDayNumber.setText(format1b.format(firstSmoked));
			}
			startMonthLiteral.setText(format1c.format(firstSmoked).toUpperCase());		
			startYearLiteral.setText(format1d.format(firstSmoked).toUpperCase());
		} else { // start date after declared first smoked date
			startDayNumber.setText(format1b.format(firstUseDate));
			startMonthLiteral.setText(format1c.format(firstUseDate).toUpperCase());		
			startYearLiteral.setText(format1d.format(firstUseDate).toUpperCase());
		}	
		
		// Set data for number of cigs not smoked TOTAL
		double cigNotSmokedTotalBD = ((double)noSmokingDays) * avgCigPerDay;
		// The cast truncates toward zero, so 3 days at 12.5 a day gives 37.5 and shows 37.
		int cigNotSmokedTotalI = (int)cigNotSmokedTotalBD;
				
		cigNotSmokedTotal = (TextView) findViewById(R.id.nb_cig_not_smoked_total);
		cigNotSmokedTotal.setText(integerFormat.format(cigNotSmokedTotalI));
		// calculate number of packs not smoked
		int packsNotSmokedTotalInt;
		if( cigarettesPerPack != 0) {
			// Integer division drops partial packs, so 37 cigarettes with 20 per pack gives 1.
			packsNotSmokedTotalInt = cigNotSmokedTotalI / cigarettesPerPack;  				
		} else {
			packsNotSmokedTotalInt = 0;
		}
		packsNotSmokedTotal = (TextView) findViewById(R.id.nb_packs_not_smoked_total);
		packsNotSmokedTotal.setText(""+packsNotSmokedTotalInt);
		
		// Set data for number of cigs not smoked CURRENT
		double cigNotSmokedBD;
		if (minute != 9999) {
			// Adds the whole days plus the hours as a fraction of a day and the minutes as a
			// fraction of 1440; day 2, hour 12, minute 0 at 10 a day gives 20 + 5 = 25.
			cigNotSmokedBD =  ((double)day*avgCigPerDay) + ((((double)hour*avgCigPerDay)/24) + ((((double)minute*avgCigPerDay)/24)/(double)60));
		} else {			
			// In the not-available case the current count, and so the life figure below, becomes
			// zero.
			cigNotSmokedBD = 0;
		}
				
		int cigNotSmokedInt;
		cigNotSmokedInt = (int)cigNotSmokedBD;
		cigNotSmoked = (TextView) findViewById(R.id.nb_cig_not_smoked);
		cigNotSmoked.setText(integerFormat.format(cigNotSmokedInt));
		// calcul nombre paquets non fumés
		int packsNotSmokedInt;
		if( cigarettesPerPack != 0) {
			packsNotSmokedInt = cigNotSmokedInt / cigarettesPerPack;			
		} else {
			packsNotSmokedInt = 0;
		}
		
		packsNotSmoked = (TextView) findViewById(R.id.nb_packs_not_smoked);
		packsNotSmoked.setText(""+packsNotSmokedInt);
		// calcul nombre paquets non fumés fin
				
		// life regained starts
		double reinitLife;
		// Each cigarette not smoked adds 11 to a value that the branches below treat as minutes.
		reinitLife = cigNotSmokedBD * 11;
		String lifeEarnedInString = new String();
		
		// Under 60 shows minutes only; for example 5 cigarettes give 55 minutes.
		if (reinitLife < 60) {
			// Display in minutes			
			lifeEarnedInString = integerFormat.format((int)reinitLife);
			lifeEarnedInString += " " + getString(R.string.minutes_short); 
		} else if (reinitLife > 60) {
			// reinitLife2 is total hours and reinitLife3 the leftover minutes; 25 cigarettes give
			// 275 minutes, that is 4.58 hours and 35 minutes, shown as 4 h 35 min.
			double reinitLife2 = reinitLife / 60;
			double reinitLife3 = reinitLife % 60; 
			// Over 24 hours adds a days part; 200 cigarettes give 2200 minutes, that is 36.67
			// hours, shown as 1 day 12 hours 40 minutes.
			if (reinitLife2 > 24) { // display days + hours + minutes
				double reinitLifeDays = reinitLife2 / 24;
				double reinitLifeHours = reinitLife2 % 24; 
				lifeEarnedInString = integerFormat.format((int)reinitLifeDays);
				lifeEarnedInString += " " + getString(R.string.days_short) + " " + integerFormat.format((int)reinitLifeHours) + " " + getString(R.string.hours_short) + 
						" " + integerFormat.format((int)reinitLife3) + " " + getString(R.string.minutes_short);
			} else { // display hours + minutes
				lifeEarnedInString = integerFormat.format((int)reinitLife2);
				lifeEarnedInString += " " + getString(R.string.hours_short)+ " " + integerFormat.format((int)reinitLife3) + " " + getString(R.string.minutes_short);			
			}			
		}
		lifeEarned = (TextView) findViewById(R.id.life_earned);
		lifeEarned.setText(lifeEarnedInString);
		//  life regained end
						
		// query total consumption and money spent			
		double []totalTab;
		// Index 0 is used as the number of cigarettes logged and index 1 as the money spent.
		totalTab = db.getTotalQtyAndCost();
		consumptionTotalValue = (TextView) findViewById(R.id.consumption_total_value);
		// The cast drops any fraction from the logged quantity.
		consumptionTotalValue.setText(Integer.toString((int)totalTab[0]));
		double totalCigarettes = totalTab[0];
		
		// set images		
		ImageView imageCig = (ImageView) findViewById(R.id.image_cigarette);
		imageCig.setImageResource(R.drawable.cigarette);
		ImageView imageCig2 = (ImageView) findViewById(R.id.image_cigarette_total);
		imageCig2.setImageResource(R.drawable.cigarette);
				
		// None-smoker bloc
		ImageView imageCigBySmokedDay = (ImageView) findViewById(R.id.image_cigarette_by_day_smoked);
		imageCigBySmokedDay.setImageResource(R.drawable.cigarette);
			
		// Smoker bloc
		ImageView imageCigByDay = (ImageView) findViewById(R.id.image_cigarette_by_day);
		imageCigByDay.setImageResource(R.drawable.cigarette);
		ImageView imageCigByWeek = (ImageView) findViewById(R.id.image_cigarette_by_week);
		imageCigByWeek.setImageResource(R.drawable.cigarette);
		ImageView imageCigByMonth = (ImageView) findViewById(R.id.image_cigarette_by_month);
		imageCigByMonth.setImageResource(R.drawable.cigarette);
		ImageView imageCigByYear = (ImageView) findViewById(R.id.image_cigarette_by_year);
		imageCigByYear.setImageResource(R.drawable.cigarette);
		
		ImageView imagePacks = (ImageView) findViewById(R.id.image_packs_smoked);
		imagePacks.setImageResource(R.drawable.pack_cig);
		
		// images of cigarettes and packs not smoked TOTAL and CURRENT
		ImageView imageCigNotSmoked = (ImageView) findViewById(R.id.image_cigarette_not_smoked);
		imageCigNotSmoked.setImageResource(R.drawable.cigarette);
		ImageView imagePacksNotSmoked = (ImageView) findViewById(R.id.image_packs_not_smoked);
		imagePacksNotSmoked.setImageResource(R.drawable.pack_cig);
		ImageView imageCigNotSmokedTotal = (ImageView) findViewById(R.id.image_cigarette_not_smoked_total);
		imageCigNotSmokedTotal.setImageResource(R.drawable.cigarette);
		ImageView imagePacksNotSmokedTotal = (ImageView) findViewById(R.id.image_packs_not_smoked_total);
		imagePacksNotSmokedTotal.setImageResource(R.drawable.pack_cig);
		
		totalMoneySpent = (TextView) findViewById(R.id.total_money_spent);
		// Money spent is shown with two decimals next to the preferred currency.
		totalMoneySpent.setText(moneyFormat.format(totalTab[1]));
		
		TextView moneySpentCurrency = (TextView) findViewById(R.id.money_spent_currency);				  
		moneySpentCurrency.setText(preferences.getString("listCurrency", "$"));

		// Each rate divides by the day span, which is at least 1; 60 spent over 10 days gives 6.00
		// a day, 42.00 a week, 180.00 for a 30-day month and 2190.00 a year.
		double moneyPerDay = totalTab[1]/(daysSinceSoonestSmoked);
		double moneyPerWeek = (totalTab[1]/(daysSinceSoonestSmoked))*7;
		double moneyPerMonth = (totalTab[1]/(daysSinceSoonestSmoked))*30;
		double moneyPerYear = (totalTab[1]/(daysSinceSoonestSmoked))*365;
		
		TextView moneySpentDayValue = (TextView) findViewById(R.id.money_spent_day_value);
		TextView moneySpentWeekValue = (TextView) findViewById(R.id.money_spent_week_value);
		TextView moneySpentMonthValue = (TextView) findViewById(R.id.money_spent_month_value);
		TextView moneySpentYearValue = (TextView) findViewById(R.id.money_spent_year_value);
		
		moneySpentDayValue.setText(moneyFormat.format(moneyPerDay));
		moneySpentWeekValue.setText(moneyFormat.format(moneyPerWeek));
		moneySpentMonthValue.setText(moneyFormat.format(moneyPerMonth));
		moneySpentYearValue.setText(moneyFormat.format(moneyPerYear));
		
		TextView moneySpentDayCurrency = (TextView) findViewById(R.id.money_spent_day_currency);
		TextView moneySpentWeekCurrency = (TextView) findViewById(R.id.money_spent_week_currency);
		TextView moneySpentMonthCurrency = (TextView) findViewById(R.id.money_spent_month_currency);
		TextView moneySpentYearCurrency = (TextView) findViewById(R.id.money_spent_year_currency);
		
		moneySpentDayCurrency.setText(preferences.getString("listCurrency", "$"));
		moneySpentWeekCurrency.setText(preferences.getString("listCurrency", "$"));
		moneySpentMonthCurrency.setText(preferences.getString("listCurrency", "$"));
		moneySpentYearCurrency.setText(preferences.getString("listCurrency", "$"));
		
		int nbPacksSmokedBD;
		if( cigarettesPerPack != 0) {
			// The cast applies before the division, so 45 cigarettes at 20 per pack gives 2 packs.
			nbPacksSmokedBD = (int) totalTab[0] / cigarettesPerPack;
		} else {
			nbPacksSmokedBD = 0;
		}		
		nbPacksSmoked = (TextView) findViewById(R.id.nbPacksSmoked);
		nbPacksSmoked.setText(String.valueOf(nbPacksSmokedBD));
	
		// saving total
		double savingTotal = 0;
		if (minute != 9999) {
			// The no-smoking day count is multiplied by avgCostPerCig as returned.
			savingTotal =  ((double)noSmokingDays*avgCostPerCig);
		} else {			
			savingTotal = 0;
		}	
		// Negative results are clamped to zero, so savings never display below 0.00.
		if (savingTotal <= 0) {												
			savingTotal = 0;
		}
		TextView savingsTotal = (TextView) findViewById(R.id.savings_total);
		savingsTotal.setText(moneyFormat.format(savingTotal));
		TextView currencyTotal = (TextView) findViewById(R.id.currency_total);
		currencyTotal.setText(preferences.getString("listCurrency", "$"));
		
		// saving current
		double saving = 0;
		if (minute != 9999) {
			// Uses the same fractional day formula as the current cigarettes not smoked, with cost
			// in place of count.
			saving =  day * avgCostPerCig + (( (double)hour * avgCostPerCig / 24 ) +  ( ( (double)minute * avgCostPerCig / 24 ) / (double)60 ));
		} else {			
			saving = 0;
		}		
		if (saving <= 0) {												
			saving = 0;
		}
		savings = (TextView) findViewById(R.id.savings);
		savings.setText(moneyFormat.format(saving));
		TextView currency = (TextView) findViewById(R.id.currency);
		currency.setText(preferences.getString("listCurrency", "$")); 
		
		// total balance (substracts the consumption of the savings, savings * number of days of non smoking)
		TextView minusAddTotal = (TextView) findViewById(R.id.minus_add_total);
		TextView currency3Total = (TextView) findViewById(R.id.currency3_total);
		currency3Total.setText(preferences.getString("listCurrency", "$"));
		TextView balanceTotal = (TextView) findViewById(R.id.balance_total);
		// Savings minus everything spent; the sign picks "+" and green or "-" and red, then the
		// magnitude is shown, so 30 minus 45 shows "-" and "15.00" in red.
		double totalBalance = savingTotal - totalTab[1];
		if (totalBalance >= 0) {
			minusAddTotal.setText("+");
			minusAddTotal.setTextColor(getResources().getColor(R.color.text_color_green));
			balanceTotal.setTextColor(getResources().getColor(R.color.text_color_green));
			currency3Total.setTextColor(getResources().getColor(R.color.text_color_green));
		} else {
			totalBalance = Math.abs(totalBalance);
			minusAddTotal.setText("-");
			minusAddTotal.setTextColor(getResources().getColor(R.color.text_color_red));
			balanceTotal.setTextColor(getResources().getColor(R.color.text_color_red));
			currency3Total.setTextColor(getResources().getColor(R.color.text_color_red));
		}	
		balanceTotal.setText(moneyFormat.format(totalBalance));
		
		// current balance (substracts the consumption of the savings)
		TextView minusAdd = (TextView) findViewById(R.id.minus_add);
		TextView currency3 = (TextView) findViewById(R.id.currency3);
		currency3.setText(preferences.getString("listCurrency", "$"));
		balance = (TextView) findViewById(R.id.balance);
		// The signed value goes to moneyBalance before the absolute value is taken, so the share
		// text can test for a positive balance.
		double currentBalance = saving - totalTab[1];
		
		// for sharing
		moneyBalance = currentBalance;
		
		if (currentBalance >= 0) {
			minusAdd.setText("+");
			minusAdd.setTextColor(getResources().getColor(R.color.text_color_green));
			balance.setTextColor(getResources().getColor(R.color.text_color_green));
			currency3.setTextColor(getResources().getColor(R.color.text_color_green));
		} else {
			currentBalance = Math.abs(currentBalance);
			minusAdd.setText("-");
			minusAdd.setTextColor(getResources().getColor(R.color.text_color_red));
			balance.setTextColor(getResources().getColor(R.color.text_color_red));
			currency3.setTextColor(getResources().getColor(R.color.text_color_red));
		}
		
		balance.setText(moneyFormat.format(currentBalance));
		
		// average consumption
		double averageBD = totalTab[0] / daysSinceSoonestSmoked;
		// For a non-smoker with no logs, the average comes from average_smoking_preference,
		// defaulting to "5", instead of the logged total over the span.
		if (preferences.getBoolean("parent_not_smoker", false) && lastCigLogDateTime.equals("0")) { // if the user is marked as not smoker and he has no cig logged yet 
			averageBD =  Double.parseDouble(preferences.getString("average_smoking_preference", "5"));
		}
		averageConsumption = (TextView) findViewById(R.id.nb_average_consumption);
		averageConsumption.setText(moneyFormat.format(averageBD));
		// average consumption smoked
		averageSmokedConsumption = (TextView) findViewById(R.id.nb_average_consumption_smoked);
		// This figure is the checker's average, not the logged total divided by the day span shown
		// just above.
		averageSmokedConsumption.setText(moneyFormat.format(avgCigPerDay));
		
		TextView consumptionByWeek = (TextView) findViewById(R.id.consumption_by_week_value);
		TextView consumptionByMonth = (TextView) findViewById(R.id.consumption_by_month_value);
		TextView consumptionByYear = (TextView) findViewById(R.id.consumption_by_year_value);
		
		// Week is 7 days, month is 365/12 days and year is 365 days; an average of 10 gives 70.00,
		// 304.17 and 3650.00.
		consumptionByWeek.setText(moneyFormat.format(averageBD*7));
		consumptionByMonth.setText(moneyFormat.format((averageBD*365)/12));
		consumptionByYear.setText(moneyFormat.format(averageBD*365));
		
		// achievements
		achievementDb = new AchievementDao(this);
		achievementDb.open();

		// Shown as unlocked over total, for example "3/20".
		int nbAchievs = achievementDb.countAll();
		int nbAchievSolved = achievementDb.countUnlocked();
		TextView nbAchievements = (TextView) findViewById(R.id.nb_achievements);
		String nbAchievementsStr = String.valueOf(nbAchievSolved);
		nbAchievements.setText(nbAchievementsStr+"/"+nbAchievs);
		
		// achievements - images
		ImageView imageStart = (ImageView) findViewById(R.id.image_start);
		imageStart.setImageResource(R.drawable.ic_clock);
		ImageView imageStop = (ImageView) findViewById(R.id.image_stop);
		imageStop.setImageResource(R.drawable.ic_count);	
		ImageView imageHeart = (ImageView) findViewById(R.id.image_heart);
		imageHeart.setImageResource(R.drawable.ic_heart);	
		ImageView imagePrice = (ImageView) findViewById(R.id.image_price);
		imagePrice.setImageResource(R.drawable.ic_price);
		// The same image view as image_cigarette above, given the same drawable again.
		ImageView imagePrice2 = (ImageView) findViewById(R.id.image_cigarette);
		imagePrice2.setImageResource(R.drawable.cigarette);
		ImageView imageSupport = (ImageView) findViewById(R.id.image_support);
		imageSupport.setImageResource(R.drawable.ic_support);	
		ImageView imageTrophy = (ImageView) findViewById(R.id.image_trophy);
		imageTrophy.setImageResource(R.drawable.ic_menu_trophy);
		// All three DAOs are closed once their last query has run; the not-smoked DAO is opened on
		// its own next.
		achievementDb.close();
		db.close();
		packDb.close();
		
		NotSmokedDao notSmokedHitsDao = new NotSmokedDao(this);
		notSmokedHitsDao.open();
		// Rows hold the category name in column 0 and its count in column 1; unknown names are
		// skipped, and a repeated name keeps its last count.
		Cursor cursorNotSmokedHits = notSmokedHitsDao.getCountsByCategory();
		
		long winningHits = 0, stressHits = 0, healthHits = 0, resistanceHits = 0, globalHits;	
		// moveToFirst returns false on an empty cursor, so every count stays 0.
		if(cursorNotSmokedHits.moveToFirst()) {	

			while(!cursorNotSmokedHits.isAfterLast()) {
				if(cursorNotSmokedHits.getString(0).equals("winning")) {
					winningHits = cursorNotSmokedHits.getInt(1);
				} else if(cursorNotSmokedHits.getString(0).equals("stress")) {
					stressHits = cursorNotSmokedHits.getInt(1);
				} else if(cursorNotSmokedHits.getString(0).equals("in_shape")) {
					healthHits = cursorNotSmokedHits.getInt(1);
				} else if(cursorNotSmokedHits.getString(0).equals("resistance")) {
					resistanceHits = cursorNotSmokedHits.getInt(1);
				}
				cursorNotSmokedHits.moveToNext();
			}
			
		}
		cursorNotSmokedHits.close();
		notSmokedHitsDao.close();
		
		nbHitsWinning = (TextView) findViewById(R.id.nb_hits_winning);
		nbHitsWinning.setText(String.valueOf(winningHits));
		
		// The plural label is set only above one; otherwise the text from the layout stays as it
		// is.
		if (winningHits > 1) {
			clickOne = (TextView) findViewById(R.id.click_one);
			clickOne.setText(getString(R.string.clicks));
		}
		
		ImageView imageClickWinning = (ImageView) findViewById(R.id.image_winning);
		imageClickWinning.setImageResource(R.drawable.ic_dialog_vikingi);
		
		nbHitsStress = (TextView) findViewById(R.id.nb_hits_stress);
		nbHitsStress.setText(String.valueOf(stressHits));
		
		if (stressHits > 1) {
			clickTwo = (TextView) findViewById(R.id.click_two);
			clickTwo.setText(getString(R.string.clicks));
		}
		
		ImageView imageClickStress = (ImageView) findViewById(R.id.image_no_stress);
		imageClickStress.setImageResource(R.drawable.ic_dialog_coffee);
		
		nbHitsInShape = (TextView) findViewById(R.id.nb_hits_in_shape);
		nbHitsInShape.setText(String.valueOf(healthHits));
		
		if (healthHits > 1) {
			clickThree = (TextView) findViewById(R.id.click_three);
			clickThree.setText(getString(R.string.clicks));
		}
		
		ImageView imageClickInShape = (ImageView) findViewById(R.id.image_in_shape);
		imageClickInShape.setImageResource(R.drawable.ic_dialog_dumbells);
		
		nbHitsResistance = (TextView) findViewById(R.id.nb_hits_resistance);
		nbHitsResistance.setText(String.valueOf(resistanceHits));
		
		if (resistanceHits > 1) {
			clickFour = (TextView) findViewById(R.id.click_four);
			clickFour.setText(getString(R.string.clicks));
		}
		
		ImageView imageClickResistance = (ImageView) findViewById(R.id.image_resistance);
		imageClickResistance.setImageResource(R.drawable.ic_dialog_sword);

		nbHitsGlobal = (TextView) findViewById(R.id.nb_hits_global);
		// The global count is the sum of the four known categories only.
		globalHits = winningHits + stressHits + healthHits + resistanceHits;
		nbHitsGlobal.setText(""+globalHits);
		
		if (globalHits > 1) {
			clickZero = (TextView) findViewById(R.id.click_zero);
			clickZero.setText(getString(R.string.clicks));
		}
		
		// consumption details
		consumptionDetails = (RelativeLayout) findViewById(R.id.consumption_details);
		consumptionArrowImage = (ImageView) findViewById(R.id.img_display_consumption);
		
		// A missing preference counts as true, so each section starts expanded until it has been
		// collapsed.
		if (!preferences.getBoolean("displayConsumptionDetails", true)) {
			consumptionDetails.setVisibility(View.GONE);
			consumptionArrowImage.setImageResource(R.drawable.arrow_down);
		} else if (preferences.getBoolean("displayConsumptionDetails", true)) {
			consumptionDetails.setVisibility(View.VISIBLE);
			consumptionArrowImage.setImageResource(R.drawable.arrow_up);
		}
		// One listener instance serves three click targets for the section: the details panel, the
		// header and the arrow container.
		ConsumptionToggleClickListener expandConsumptionListener = new ConsumptionToggleClickListener(this);
		consumptionDetails.setClickable(true);
		consumptionDetails.setOnClickListener(expandConsumptionListener);
		
		RelativeLayout headerConsumptionDetailsBlock = (RelativeLayout) findViewById(R.id.consumption_header);
		headerConsumptionDetailsBlock.setClickable(true);
		headerConsumptionDetailsBlock.setOnClickListener(expandConsumptionListener);
		
		// Click on the image (last one)
		RelativeLayout headerConsumptionDetailsBlockImg = (RelativeLayout) findViewById(R.id.display_consumption);
		headerConsumptionDetailsBlockImg.setClickable(true);
		headerConsumptionDetailsBlockImg.setOnClickListener(expandConsumptionListener);
		
		// health
		healthDetails = (RelativeLayout) findViewById(R.id.health_details);
		healthArrowImage = (ImageView) findViewById(R.id.img_display_health);
		
		// Same visible or gone scheme as consumption, keyed by displayHealthDetails.
		if (!preferences.getBoolean("displayHealthDetails", true)) {
			healthDetails.setVisibility(View.GONE);
			healthArrowImage.setImageResource(R.drawable.arrow_down);
		} else if (preferences.getBoolean("displayHealthDetails", true)) {
			healthDetails.setVisibility(View.VISIBLE);
			healthArrowImage.setImageResource(R.drawable.arrow_up);
		}
		HealthToggleClickListener expandHealthListener = new HealthToggleClickListener(this);
		healthDetails.setClickable(true);
		healthDetails.setOnClickListener(expandHealthListener);
		
		RelativeLayout headerHealthDetailsBlock = (RelativeLayout) findViewById(R.id.health_header);
		headerHealthDetailsBlock.setClickable(true);
		headerHealthDetailsBlock.setOnClickListener(expandHealthListener);
		
		// Click on the image (last one)
		RelativeLayout headerHealthDetailsBlockImg = (RelativeLayout) findViewById(R.id.display_health);
		headerHealthDetailsBlockImg.setClickable(true);
		headerHealthDetailsBlockImg.setOnClickListener(expandHealthListener);
		
		// money
		moneyDetails = (RelativeLayout) findViewById(R.id.money_details);
		moneyArrowImage = (ImageView) findViewById(R.id.img_display_money);
		
		// Same scheme, keyed by displayMoneyDetails.
		if (!preferences.getBoolean("displayMoneyDetails", true)) {
			moneyDetails.setVisibility(View.GONE);
			moneyArrowImage.setImageResource(R.drawable.arrow_down);
		} else if (preferences.getBoolean("displayMoneyDetails", true)) {
			moneyDetails.setVisibility(View.VISIBLE);
			moneyArrowImage.setImageResource(R.drawable.arrow_up);
		}
		MoneyToggleClickListener expandMoneyListener = new MoneyToggleClickListener(this);
		moneyDetails.setClickable(true);
		moneyDetails.setOnClickListener(expandMoneyListener);
		
		RelativeLayout headerMoneyDetailsBlock = (RelativeLayout) findViewById(R.id.money_header);
		headerMoneyDetailsBlock.setClickable(true);
		headerMoneyDetailsBlock.setOnClickListener(expandMoneyListener);
		
		// Click on the image (last one)
		RelativeLayout headerMoneyDetailsBlockImg = (RelativeLayout) findViewById(R.id.display_money);
		headerMoneyDetailsBlockImg.setClickable(true);
		headerMoneyDetailsBlockImg.setOnClickListener(expandMoneyListener);
		
		// support
		supportDetails = (RelativeLayout) findViewById(R.id.support_details);
		supportArrowImage = (ImageView) findViewById(R.id.img_display_support);
		
		// Same scheme, keyed by displaySupportDetails.
		if (!preferences.getBoolean("displaySupportDetails", true)) {
			supportDetails.setVisibility(View.GONE);
			supportArrowImage.setImageResource(R.drawable.arrow_down);
		} else if (preferences.getBoolean("displaySupportDetails", true)) {
			supportDetails.setVisibility(View.VISIBLE);
			supportArrowImage.setImageResource(R.drawable.arrow_up);
		}
		SupportToggleClickListener expandSupportListener = new SupportToggleClickListener(this);
		supportDetails.setClickable(true);
		supportDetails.setOnClickListener(expandSupportListener);
		
		RelativeLayout headerSupportDetailsBlock = (RelativeLayout) findViewById(R.id.support_header);
		headerSupportDetailsBlock.setClickable(true);
		headerSupportDetailsBlock.setOnClickListener(expandSupportListener);
		
		// Click on the image (last one)
		RelativeLayout headerSupportDetailsBlockImg = (RelativeLayout) findViewById(R.id.display_support);
		headerSupportDetailsBlockImg.setClickable(true);
		headerSupportDetailsBlockImg.setOnClickListener(expandSupportListener);
				
	}
	
	@Override
	public void onStart() {
		super.onStart();
		// Paired with reportActivityStop in onStop, so the analytics library sees this screen's
		// visible period.
		GoogleAnalytics.getInstance(this).reportActivityStart(this);
	}
	
	@Override
	public void onStop() {
	  super.onStop();
	  // Ends the period that began with reportActivityStart in onStart.
	  GoogleAnalytics.getInstance(this).reportActivityStop(this);
	}
	
}
