/*
 * Shows recorded consumption quantity and cost for a chosen week, month, year or all time, as a
 * line chart or as a pie split by hour or by weekday. The action-bar list navigation calls
 * onNavigationItemSelected, which sets the period fields to the one containing today and calls
 * showWeek, showMonth or showYear. The menu toggle and the radio buttons redraw the same period
 * through showHourlyPie, showPieByDay or the Line rebuild in onOptionsItemSelected. Every draw
 * builds a yyyy-MM-dd range, opens a fresh ConsumptionDao, reads the records, closes cursor and
 * database, sums quantity and cost, then replaces the chart view and rewires the chart and
 * fullscreen click listeners. The fields week, month, year, chartType, periodType and the year
 * flags are the state these paths share, and static accessors let other classes read and change
 * them.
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
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockActivity;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.lantevio.breathenowfree.tools.AnalyticsApp;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

import org.achartengine.GraphicalView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdRequest.Builder;
import unnamed.ChartFactory;
import unnamed.ChartPointClickListener;
import unnamed.ConsumptionDao;
import unnamed.ConsumptionRecord;
import unnamed.FullscreenClickListener;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import unnamed.MonthNextClickListener;
import unnamed.MonthPreviousClickListener;
import unnamed.NavigationListAdapter;
import com.actionbarsherlock.app.ActionBar.OnNavigationListener;
import unnamed.TrackerId;
import unnamed.WeekNextClickListener;
import unnamed.WeekPreviousClickListener;
import unnamed.YearNextClickListener;
import unnamed.YearPreviousClickListener;

/**
 * Implements the list-navigation callback itself, so the period dropdown built in onCreate drives
 * the charts. onCreate has to run before any draw method, because they all use the views and
 * preferences it looks up.
 */
public class ChartActivity extends SherlockActivity
		implements OnNavigationListener {
	
	private AdView adView;
	private SharedPreferences preferences;
	/**
	 * Holds either "Line" or "Pie". onCreate starts it at Line and only the menu toggle flips it.
	 * Every draw method compares the exact string, so another value would leave chartView as it
	 * was.
	 */
	private String chartType;
	/**
	 * Holds "Week", "Month" or "Year", set by the navigation handler. The toggle and both pie
	 * methods take their date range from it.
	 */
	private String periodType;
	/**
	 * Replaced by a new ConsumptionDao on every draw, then opened and closed within that same
	 * method, so no connection stays open between draws.
	 */
	private ConsumptionDao database;
	/**
	 * The layouts and radio buttons are looked up once in onCreate. Draw methods switch their
	 * visibility or read their checked state instead of finding them again.
	 */
	private RelativeLayout periodsLayout;
	private LinearLayout noDataLayout;
	private LinearLayout consumptionLayout;
	private RelativeLayout pieSelectLayout;
	private RadioButton hourRadio;
	private RadioButton dayRadio;
	/**
	 * The chart currently shown. Each draw replaces it and makes it the only child of the chart
	 * container.
	 */
	private GraphicalView chartView;
	/**
	 * Holds the WEEK_OF_YEAR of the displayed week, as Calendar numbers it, starting at 1.
	 */
	private int week;
	/**
	 * Holds the 0-based Calendar month, from 0 for January to 11 for December. The week branches
	 * test month==11 and month==0 against this.
	 */
	private int month;
	private int year;
	/**
	 * Written from outside through the static setters. While yearStartFlag is 0, a December week 1
	 * is moved into the next year. While yearEndFlag is 1, a January week 52 or 53 lowers the year
	 * field by one, and the code then resets the flag to 0.
	 */
	private int yearStartFlag;
	private int yearEndFlag;
	private int weekSpanFlag;
	private int dayOfMonth;
	/**
	 * The week branch of navigation sets this to the week's first day. showWeek receives this same
	 * object and advances it six days, so after display it holds the week's last day.
	 */
	private Calendar weekCalendar;
	/**
	 * Kept from onCreateOptionsMenu so the chart toggle can change the first item's icon. It is
	 * null until the menu has been created.
	 */
	private Menu menu;
	
	/**
	 * Each static accessor takes the activity as an argument and reads or writes its field
	 * directly, with no check and no redraw. Nothing on screen changes until a show method is
	 * called.
	 */
	public static int getMonth(ChartActivity c){
		return c.month;
	}
	public static void setMonth(ChartActivity c, int m ){
		c.month=m;
	}
	public static int getYear(ChartActivity c){
		return c.year;
	}
	public static void setWeek(ChartActivity c, int w ){
		c.week=w;
	}
	public static int getWeek(ChartActivity c){
		return c.week;
	}
	public static void setYear(ChartActivity c, int y ){
		c.year=y;
	}
	/**
	 * Returns the live Calendar held by the activity, so a caller that changes it also moves the
	 * week stored here.
	 */
	public static Calendar getWeekCalendar(ChartActivity c){
		return c.weekCalendar;
	}
	public static void setYearStartFlag(ChartActivity c, int f){
		c.yearStartFlag=f;
	}
	public static int getYearStartFlag(ChartActivity c){
		return c.yearStartFlag;
	}
	public static void setYearEndFlag(ChartActivity c, int f){
		c.yearEndFlag=f;
	}
	public static int getYearEndFlag(ChartActivity c){
		return c.yearEndFlag;
	}
	public static void setWeekSpanFlag(ChartActivity c, int f){
		c.weekSpanFlag=f;
	}
	public static int getWeekSpanFlag(ChartActivity c){
		return c.weekSpanFlag;
	}
	/**
	 * Treats the period as empty only when both sums are exactly zero. For example, a quantity of
	 * 0 with a cost of 2.5 still shows the totals panel. The pie selector follows the totals only
	 * while chartType is Pie, so in Line mode it keeps whatever visibility it already had.
	 */
	public void updateEmptyState(int totalConsumed, double totalPrice){
		if(totalConsumed==0&&totalPrice==0){
			noDataLayout.setVisibility(View.VISIBLE);
			consumptionLayout.setVisibility(View.GONE);
			if(chartType.equals("Pie")){
				pieSelectLayout.setVisibility(View.GONE);
			}
		}else{
			noDataLayout.setVisibility(View.GONE);
			consumptionLayout.setVisibility(View.VISIBLE);
			if(chartType.equals("Pie")){
				pieSelectLayout.setVisibility(View.VISIBLE);
			}
		}
	}
	/**
	 * Expects cal to hold the first day of the week. Labels and queries from that day through six
	 * days later, sums and shows the totals, then builds the chart for the current chartType and
	 * checked radio button.
	 */
	public void showWeek(Calendar cal){
		Date dateString;
		// Two formats of the same instant: yyyy-MM-dd for the query bounds and d MMM yyyy for the
		// label the user sees.
		DateFormat df_sql = new SimpleDateFormat("yyyy-MM-dd");
		DateFormat df_db = new SimpleDateFormat("d MMM yyyy");
		
		dateString = cal.getTime();
		String weekStart_SQL = df_sql.format(dateString);
		String weekStart_DB = df_db.format(dateString);
		// This moves the caller's calendar forward. After the call it points at the last day of
		// the week, six days after the start, and createWeeklyChart receives that end date. A week
		// starting on the 2nd covers the 2nd through the 8th.
		cal.add(Calendar.DATE, 6);
		dateString = cal.getTime();
		String weekEnd_SQL = df_sql.format(dateString);
		String weekEnd_DB = df_db.format(dateString);
		String currentWeekDB = weekStart_DB+" "+getApplicationContext().getResources().getString(R.string.to)+" "+weekEnd_DB;
		((TextView)findViewById(R.id.period_text)).setText(currentWeekDB);
		
		// A new dao is made on each call and closed below, before the chart is built.
		database = new ConsumptionDao(getBaseContext());
		database.open();
		int totalConsumed = 0;
		double totalPrice = 0.0;
		NumberFormat formatter = new DecimalFormat("##.##");
		// The daily query runs first and is kept only in Line mode. In Pie mode it is closed and
		// replaced by the hourly or weekday query, chosen by the checked radio button. If neither
		// radio is checked, the daily cursor stays.
		Cursor c = database.getDailyTotalsBetween(weekStart_SQL, weekEnd_SQL);
		if(chartType.equals("Pie")){
			if(hourRadio.isChecked()){
				c.close();
				c = database.getHourlyTotalsBetween(weekStart_SQL, weekEnd_SQL);
			}else if(dayRadio.isChecked()){
				c.close();
				c = database.getWeekdayTotalsBetween(weekStart_SQL, weekEnd_SQL);
			}
		}
		ArrayList<ConsumptionRecord> ConsumptionInfo = new ArrayList<ConsumptionRecord>();
		// The records are read fully before the cursor and the database are closed, so the list
		// used below needs neither.
		ConsumptionInfo = database.readTotalRecords(c);
		c.close();
		database.close();
		// The totals feed both the text views and the empty-state check. Quantity is summed as an
		// int and cost as a double. Cost is shown through ##.##, which keeps at most two decimals
		// with no grouping, so 3.456 shows as 3.46, 12.0 as 12 and 1234.5 as 1234.5.
		for(ConsumptionRecord Info : ConsumptionInfo){
			totalConsumed+=Info.getQty();
		}
		for(ConsumptionRecord Info : ConsumptionInfo){
			totalPrice+=Info.getCost();
		}
		((TextView) findViewById(R.id.consumption)).setText(Integer.toString(totalConsumed));
		((TextView) findViewById(R.id.cost)).setText(formatter.format(totalPrice));
		updateEmptyState(totalConsumed,totalPrice);
		
    	// serieNames holds the two series names handed to ChartPointClickListener, and its first
    	// entry also goes to the fullscreen listener. The weekday pie reuses HourlyCost as its
    	// second name.
    	String[] serieNames = new String[2];
    	ChartFactory chartFactory = new ChartFactory(getApplicationContext());
    	if(chartType.equals("Line")){
    		// cal is the week's last day at this point, because of the add above.
    		chartView = chartFactory.createWeeklyChart(ConsumptionInfo, cal, preferences);
    		serieNames[0]="WeeklyConsumption";
    		serieNames[1]="WeeklyCost";
    	}else if(chartType.equals("Pie")){
    		if(hourRadio.isChecked()){
				chartView = chartFactory.createHourlyChart(ConsumptionInfo, preferences);
	    		serieNames[0]="HourlyConsumptionByInterval";
	    		serieNames[1]="HourlyCost";
        	}else if(dayRadio.isChecked()){
        		chartView = chartFactory.createWeekdayChart(ConsumptionInfo, preferences);
        		serieNames[0]="PieChartByDay";
				serieNames[1]="HourlyCost";
        	}
    	}
    	LinearLayout chartLayout = (LinearLayout) findViewById(R.id.chart);
        // Clears the container first, so exactly one chart is left after each redraw.
        chartLayout.removeAllViews();
        ChartPointClickListener chartPointListener = new ChartPointClickListener(chartFactory, serieNames[0], serieNames[1], this);
        
        chartView.setOnClickListener(chartPointListener);
        chartLayout.addView(chartView);
        
        ((ImageButton) findViewById(R.id.image_fullscreen)).setOnClickListener(new FullscreenClickListener(this, serieNames[0], periodType, week, month, year));
		
	}
	/**
	 * Handles the period dropdown by itemId: 0 is week, 1 is month, 2 is year and 3 is all time.
	 * Each of the first three resets the period to the one containing today and rewires the
	 * previous and next arrows to that period's listeners, passing itemId along.
	 */
	@Override
	public boolean onNavigationItemSelected(int itemPosition, long itemId) {
		
		// Hides the pie selector first. For week, month and year, updateEmptyState shows it again
		// when chartType is Pie and the period has data; the all-time branch leaves it hidden.
		pieSelectLayout.setVisibility(View.GONE);
		if(itemId==1){//month
			periodType="Month";
			periodsLayout.setVisibility(View.VISIBLE);
			// Reads today's month and year, then clears the calendar and sets only YEAR and MONTH.
			// With DAY_OF_MONTH defaulting to 1, this gives the first day of the month at
			// midnight, which showMonth uses as the range start.
			Calendar cal = Calendar.getInstance();
			month = cal.get(Calendar.MONTH);
			year = cal.get(Calendar.YEAR);
			cal.clear();
			cal.set(Calendar.YEAR, year);
			cal.set(Calendar.MONTH, month);
			showMonth(cal);

			((ImageView) findViewById(R.id.period_previous)).setOnClickListener(new MonthPreviousClickListener(this, itemId));

			((ImageView) findViewById(R.id.period_next)).setOnClickListener(new MonthNextClickListener(this, itemId));
			
		}else if(itemId==0){//week
			periodType="Week";
			periodsLayout.setVisibility(View.VISIBLE);
			//find current week of the year
			weekCalendar = Calendar.getInstance();
			week = weekCalendar.get(Calendar.WEEK_OF_YEAR);
			month = weekCalendar.get(Calendar.MONTH);
			year = weekCalendar.get(Calendar.YEAR);
			dayOfMonth = weekCalendar.get(Calendar.DAY_OF_MONTH);
			weekCalendar.clear();
			// week 1 in December belongs to the next year, weeks 52/53 in January to the previous one
			if(month==11&&week==1){
				weekCalendar.set(Calendar.YEAR, year+1);
				weekCalendar.set(Calendar.WEEK_OF_YEAR, week);
			}else if(month==0&&(week==53||week==52)){
				// Unlike the December case, this lowers the year field itself, so later redraws
				// and the year passed to the listeners use the earlier year.
				year--;
				weekCalendar.set(Calendar.YEAR, year);
				weekCalendar.set(Calendar.WEEK_OF_YEAR, week);
			}else{
				weekCalendar.set(Calendar.YEAR, year);
				// With the calendar cleared, DAY_OF_WEEK falls back to the locale's first day of
				// the week, so the resolved date is the first day of that week.
				weekCalendar.set(Calendar.WEEK_OF_YEAR, week);
			}
			
			// Passes the field itself, so after this call weekCalendar holds the last day of the
			// week.
			showWeek(weekCalendar);
			

			((ImageView) findViewById(R.id.period_previous)).setOnClickListener(new WeekPreviousClickListener(this, itemId));

			((ImageView) findViewById(R.id.period_next)).setOnClickListener(new WeekNextClickListener(this, itemId));
			
			
		}else if(itemId==2){//year
			periodType="Year";
			periodsLayout.setVisibility(View.VISIBLE);
			Calendar cal = Calendar.getInstance();
			year = cal.get(Calendar.YEAR);
			cal.clear();
			cal.set(Calendar.YEAR, year);
			// MONTH is set to 1, but DAY_OF_YEAR is set after it. Calendar resolves from the most
			// recently set fields, so the result is day 1 of the year.
			cal.set(Calendar.MONTH, 1);
			cal.set(Calendar.DAY_OF_YEAR, 1);
			showYear(cal);

			((ImageView) findViewById(R.id.period_previous)).setOnClickListener(new YearPreviousClickListener(this, itemId));

			((ImageView) findViewById(R.id.period_next)).setOnClickListener(new YearNextClickListener(this, itemId));

			
		}else if(itemId==3){//all time
			// The all-time branch shows no period arrows. Its totals come from getHourlyTotals
			// with no date bounds, summed in a single pass. It always draws the hourly chart,
			// whatever chartType holds.
			periodsLayout.setVisibility(View.GONE);

			database = new ConsumptionDao(getBaseContext());
			database.open();

			NumberFormat formatter = new DecimalFormat("##.##");
			Cursor c = database.getHourlyTotals();

			ArrayList<ConsumptionRecord> ConsumptionInfo = new ArrayList<>();
			ConsumptionInfo = database.readTotalRecords(c);
			c.close();
			database.close();

			// The counters are summed together below, and the currency text falls back to $ when
			// listCurrency is unset.
			int totalConsumed = 0;
			double totalPrice = 0.0;

			for(ConsumptionRecord Info : ConsumptionInfo){
				totalConsumed+=Info.getQty();
				totalPrice+=Info.getCost();
			}
			((TextView) findViewById(R.id.consumption)).setText(Integer.toString(totalConsumed));
			((ImageView) findViewById(R.id.image_cigarette)).setImageResource(R.drawable.cigarette);
			((TextView) findViewById(R.id.cost)).setText(formatter.format(totalPrice));
			((TextView) findViewById(R.id.currency)).setText(preferences.getString("listCurrency", "$"));
			// Both panels are switched as for the other periods; the pie selector stays hidden.
			if(totalConsumed==0&&totalPrice==0){
				noDataLayout.setVisibility(View.VISIBLE);
				consumptionLayout.setVisibility(View.GONE);
			}else{
				noDataLayout.setVisibility(View.GONE);
				consumptionLayout.setVisibility(View.VISIBLE);
			}

			String[] serieNames = new String[2];
			ChartFactory chartFactory = new ChartFactory(getApplicationContext());
			chartView = chartFactory.createHourlyChart(ConsumptionInfo, preferences);
			serieNames[0]="HourlyConsumption";
			serieNames[1]="HourlyCost";


			LinearLayout chartLayout = (LinearLayout) findViewById(R.id.chart);
			chartLayout.removeAllViews();
			ChartPointClickListener chartPointListener = new ChartPointClickListener(chartFactory, serieNames[0], serieNames[1], this);
			
			chartView.setOnClickListener(chartPointListener);
			chartLayout.addView(chartView);
			
			((ImageButton) findViewById(R.id.image_fullscreen)).setOnClickListener(new FullscreenClickListener(this, serieNames[0], periodType, 0, 0, 0));
		}
		return false;
	}
	@Override
    public boolean onCreateOptionsMenu(Menu menu){
    	// Inflates menu_charts and keeps the menu so the chart toggle can later swap its own icon.
    	getSupportMenuInflater().inflate(R.menu.menu_charts, menu);
    	this.menu = menu;
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item){
    	// Settings and home both finish this activity, with the forward and backward transitions
    	// respectively. Share and the chart toggle keep the activity open.
    	switch(item.getItemId()){
    		case R.id.menu_settings:
    			Intent settingsIntent = new Intent(this, SettingsActivity.class);
				startActivity(settingsIntent);
				finish();
				// The transition is set after startActivity and finish, which is when
				// overridePendingTransition takes effect.
				overridePendingTransition(R.anim.activity_next_in,R.anim.activity_next_out);
				return true;
    		case android.R.id.home:
    			finish();
				overridePendingTransition(R.anim.activity_prev_in,R.anim.activity_prev_out);
				return true;
    		case R.id.menu_share_app:
    			Intent shareIntent = new Intent();
				shareIntent.setAction(Intent.ACTION_SEND);
				String shareMessage = new String();
				String shareString = getString(R.string.recommend_bnow);
				// nextInt(2) yields 0 or 1, so rand is 1 or 2 and each hashtag is picked about
				// half the time.
				int rand = new Random().nextInt(2)+1;
				if(rand==1){
					shareMessage= shareString+" "+getResources().getText(R.string.hashtag_one);
				}else{
					shareMessage= shareString+" "+getResources().getText(R.string.hashtag_two);
				}
				shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
				shareIntent.setType("text/plain");
				// Wraps the send intent in a chooser titled with share_with, so the user picks the
				// receiving app.
				startActivity(Intent.createChooser(shareIntent, getString(R.string.share_with)));
				return true;
    		// Flips chartType. Going to Pie shows the radio selector and draws the pie chosen by
    		// the checked radio. Going to Line redraws the current periodType as a line chart,
    		// building its range from the fields rather than calling showWeek, showMonth or
    		// showYear. In each direction the first menu item's icon is swapped between two
    		// drawables.
    		case R.id.menu_piechart:
    			String consumptionColumn = new String();
    			String costColumn = new String();
    			SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
	    		if(chartType.equals("Line")){
	    			chartType = "Pie";
	    			menu.getItem(0).setIcon(getResources().getDrawable(R.drawable.ic_menu_chart));
					((RelativeLayout) findViewById(R.id.pie_chart_select)).setVisibility(View.VISIBLE);
					if(hourRadio.isChecked()){
						showHourlyPie();
					}else if(dayRadio.isChecked()){
						showPieByDay();
					}
	        	}else if(chartType.equals("Pie")){
	        		chartType = "Line";
	        		menu.getItem(0).setIcon(getResources().getDrawable(R.drawable.ic_menu_piechart));
	        		((RelativeLayout) findViewById(R.id.pie_chart_select)).setVisibility(View.GONE);
	        		if(periodType.equals("Week")){
						DateFormat df_sql = new SimpleDateFormat("yyyy-MM-dd");
						DateFormat df_db = new SimpleDateFormat("d MMM yyyy");
						// A fresh calendar is built from week and year, because reusing
						// weekCalendar would start from the week's last day, where showWeek left
						// it.
						weekCalendar = Calendar.getInstance();
						weekCalendar.clear();
						// A December week 1 goes to the next year only while yearStartFlag is 0.
						// With the flag set, the else branch uses the year as it stands.
						if(month==11&&week==1&&yearStartFlag==0){
							weekCalendar.set(Calendar.YEAR, year+1);
							weekCalendar.set(Calendar.WEEK_OF_YEAR, week);
						}else if(month==0&&(week==53||week==52)&&yearEndFlag==1){
							// Writes the decremented year back to the field, the same as the first
							// display of the week does, and clears the flag so that it is done once.
							year--;
							yearEndFlag=0;
							weekCalendar.set(Calendar.YEAR, year);
							weekCalendar.set(Calendar.WEEK_OF_YEAR, week);
						}else{
							weekCalendar.set(Calendar.YEAR, year);
							weekCalendar.set(Calendar.WEEK_OF_YEAR, week);
						}
						
						Date dateString = weekCalendar.getTime();
						String weekStart_SQL = df_sql.format(dateString);
						String weekStart_DB = df_db.format(dateString);
						// As in showWeek, the calendar advances six days, so createWeeklyChart
						// gets the week's last day and weekCalendar keeps it.
						weekCalendar.add(Calendar.DATE, 6);
						dateString = weekCalendar.getTime();
						String weekEnd_SQL = df_sql.format(dateString);
						String weekEnd_DB = df_db.format(dateString);
						String currentWeekDB = weekStart_DB+" "+getApplicationContext().getResources().getString(R.string.to)+" "+weekEnd_DB;
						((TextView)findViewById(R.id.period_text)).setText(currentWeekDB);
						((RelativeLayout) findViewById(R.id.periods)).setVisibility(View.VISIBLE);
						
						database = new ConsumptionDao(getBaseContext());
						database.open();
						NumberFormat formatter = new DecimalFormat("##.##");
						Cursor c = database.getDailyTotalsBetween(weekStart_SQL, weekEnd_SQL);
						ArrayList<ConsumptionRecord> ConsumptionInfo = new ArrayList<>();
						ConsumptionInfo = database.readTotalRecords(c);
						c.close();
						database.close();
				    	String[] serieNames = new String[2];
				    	ChartFactory chartFactory = new ChartFactory(getApplicationContext());
				    	// This path uses the local SharedPreferences fetched above instead of the
				    	// field. Both come from getDefaultSharedPreferences(this).
				    	chartView = chartFactory.createWeeklyChart(ConsumptionInfo, weekCalendar, sharedPreferences);
				    	
						serieNames[0]="WeeklyConsumption";
						serieNames[1]="WeeklyCost";
						
						LinearLayout chartLayout = (LinearLayout) findViewById(R.id.chart);
				        chartLayout.removeAllViews();
				        ChartPointClickListener chartPointListener = new ChartPointClickListener(chartFactory, serieNames[0], serieNames[1], this);
				        
				        chartView.setOnClickListener(chartPointListener);
				        chartLayout.addView(chartView);
				        
				        ((ImageButton) findViewById(R.id.image_fullscreen)).setOnClickListener(new FullscreenClickListener(this, serieNames[0], periodType, week, month, year));
	        		}else if(periodType.equals("Month")){
						// Builds the same range as showMonth. The first day comes from YEAR and
						// MONTH after clear, and the last day from getActualMaximum, so a 30-day
						// month ends on day 30.
						Calendar cal = Calendar.getInstance();
						DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
						cal.clear();
						cal.set(Calendar.YEAR, year);
						cal.set(Calendar.MONTH, month);
						String monthStart = df.format(cal.getTime());
			        	cal.set(Calendar.DAY_OF_MONTH, cal.getActualMaximum(Calendar.DATE));
			        	String monthEnd = df.format(cal.getTime());
			        	SimpleDateFormat format = new SimpleDateFormat("MMMM yyyy");
			        	String monthFull = format.format(cal.getTime());
			        	int len = monthFull.length();
			        	// Upper-cases only the first character, because some locales give month
			        	// names in lower case. The rest of the string is kept as formatted.
			        	monthFull = monthFull.substring(0, 1).toUpperCase().concat(monthFull.substring(1, len));
			        	TextView monthTxt = (TextView) findViewById(R.id.period_text);
			        	monthTxt.setText(monthFull);
			        	
			        	((RelativeLayout) findViewById(R.id.periods)).setVisibility(View.VISIBLE);
						
						database = new ConsumptionDao(getBaseContext());
						database.open();
						NumberFormat formatter = new DecimalFormat("##.##");
						Cursor c = database.getDailyTotalsBetween(monthStart, monthEnd);
						ArrayList<ConsumptionRecord> ConsumptionInfo = new ArrayList<>();
						ConsumptionInfo = database.readTotalRecords(c);
						c.close();
						database.close();
				    	String[] serieNames = new String[2];
				    	ChartFactory chartFactory = new ChartFactory(getApplicationContext());
				    	chartView = chartFactory.createMonthlyChart(ConsumptionInfo, month, year, sharedPreferences);
				    		
				        serieNames[0]="MonthlyConsumption";
				        serieNames[1]="MonthlyCost";
				        
				        LinearLayout chartLayout = (LinearLayout) findViewById(R.id.chart);
				        chartLayout.removeAllViews();
				        ChartPointClickListener chartPointListener = new ChartPointClickListener(chartFactory, serieNames[0], serieNames[1], this);
				        
				        chartView.setOnClickListener(chartPointListener);
				        chartLayout.addView(chartView);
				        
				        ((ImageButton) findViewById(R.id.image_fullscreen)).setOnClickListener(new FullscreenClickListener(this, serieNames[0], periodType, 0, month, year));
	        		}else if(periodType.equals("Year")){
	        			// Spans day 1 of the year to the 31st of month 11, matching showYear, and
	        			// the line chart reads the monthly totals over that span.
	        			Calendar cal = Calendar.getInstance();
	        			DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
	        			cal.clear();
						cal.set(Calendar.YEAR, year);
						cal.set(Calendar.MONTH, 1);
						cal.set(Calendar.DAY_OF_YEAR, 1);
	        			String yearStart = df.format(cal.getTime());
			        	cal.set(Calendar.MONTH, 11);
			        	cal.set(Calendar.DAY_OF_MONTH, 31);
			        	String yearEnd = df.format(cal.getTime());
			        	String yearFull = Integer.toString(year);
			        	TextView yearTxt = (TextView) findViewById(R.id.period_text);
			        	yearTxt.setText(yearFull);
						yearTxt.setGravity(Gravity.CENTER);
						((RelativeLayout) findViewById(R.id.periods)).setVisibility(View.VISIBLE);
						
						database = new ConsumptionDao(getBaseContext());
						database.open();
						NumberFormat formatter = new DecimalFormat("##.##");
						Cursor c = database.getMonthlyTotalsBetween(yearStart, yearEnd);
						ArrayList<ConsumptionRecord> ConsumptionInfo = new ArrayList<>();
						ConsumptionInfo = database.readTotalRecords(c);
						c.close();
						database.close();
				    	String[] serieNames = new String[2];
				    	ChartFactory chartFactory = new ChartFactory(getApplicationContext());
				    	chartView = chartFactory.createYearlyChart(ConsumptionInfo, year, sharedPreferences);
				        serieNames[0]="YearlyConsumption";
				        serieNames[1]="YearlyCost";
				        
				        LinearLayout chartLayout = (LinearLayout) findViewById(R.id.chart);
				        chartLayout.removeAllViews();
				        ChartPointClickListener chartPointListener = new ChartPointClickListener(chartFactory, serieNames[0], serieNames[1], this);
				        
				        chartView.setOnClickListener(chartPointListener);
				        chartLayout.addView(chartView);
				        
				        ((ImageButton) findViewById(R.id.image_fullscreen)).setOnClickListener(new FullscreenClickListener(this, serieNames[0], periodType, 0, 0, year));
	        		}
	        	}
	    		return true;
    		default:
    			return false;
    	}
    }
	
	/**
	 * Expects cal at the first day of the month at midnight. Moves it to the last day, so the
	 * caller's calendar ends there too. Besides the period label, it also sets the action bar
	 * subtitle to the month name.
	 */
	public void showMonth(Calendar cal){
		Date dateString;
		DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
		
		SimpleDateFormat format = new SimpleDateFormat("MMMM yyyy");
		dateString = cal.getTime();
		String monthFull = format.format(dateString);
		int len = monthFull.length();
		monthFull = monthFull.substring(0, 1).toUpperCase().concat(monthFull.substring(1, len));
		((TextView) findViewById(R.id.period_text)).setText(monthFull);
		getSupportActionBar().setSubtitle(monthFull);
		
		String monthStart = df.format(cal.getTime());
    	// getActualMaximum(Calendar.DATE) is taken for the month cal holds: 28 or 29 for February,
    	// 30 or 31 for the other months.
    	cal.set(Calendar.DAY_OF_MONTH, cal.getActualMaximum(Calendar.DATE));
    	String monthEnd = df.format(cal.getTime());

		database = new ConsumptionDao(getBaseContext());
		database.open();
		int totalConsumed = 0;
		double totalPrice = 0.0;
		NumberFormat formatter = new DecimalFormat("##.##");
		// The same cursor swap as in showWeek: in Pie mode the daily query is closed and replaced
		// by the hourly or weekday query over the month.
		Cursor c = database.getDailyTotalsBetween(monthStart, monthEnd);
		if(chartType.equals("Pie")){
			if(hourRadio.isChecked()){
				c.close();
				c = database.getHourlyTotalsBetween(monthStart, monthEnd);
			}else if(dayRadio.isChecked()){
				c.close();
				c = database.getWeekdayTotalsBetween(monthStart, monthEnd);
			}
		}
		ArrayList<ConsumptionRecord> ConsumptionInfo = new ArrayList<>();
		ConsumptionInfo = database.readTotalRecords(c);
		c.close();
		database.close();
		for(ConsumptionRecord Info : ConsumptionInfo){
			totalConsumed+=Info.getQty();
		}
		for(ConsumptionRecord Info : ConsumptionInfo){
			totalPrice+=Info.getCost();
		}
		((TextView) findViewById(R.id.consumption)).setText(Integer.toString(totalConsumed));
		((TextView) findViewById(R.id.cost)).setText(formatter.format(totalPrice));
		updateEmptyState(totalConsumed,totalPrice);
		
    	String[] serieNames = new String[2];
    	ChartFactory chartFactory = new ChartFactory(getApplicationContext());
    	if(chartType.equals("Line")){
    		// createMonthlyChart takes month and year from the fields, not from cal, so the fields
    		// have to match the calendar passed in.
    		chartView = chartFactory.createMonthlyChart(ConsumptionInfo, month, year, preferences);
    		serieNames[0]="MonthlyConsumption";
    		serieNames[1]="MonthlyCost";
    	}else if(chartType.equals("Pie")){
    		if(hourRadio.isChecked()){
				chartView = chartFactory.createHourlyChart(ConsumptionInfo, preferences);
	    		serieNames[0]="HourlyConsumptionByInterval";
	    		serieNames[1]="HourlyCost";
        	}else if(dayRadio.isChecked()){
        		chartView = chartFactory.createWeekdayChart(ConsumptionInfo, preferences);
        		serieNames[0]="PieChartByDay";
				serieNames[1]="HourlyCost";
        	}
    	}
    	LinearLayout chartLayout = (LinearLayout) findViewById(R.id.chart);
        chartLayout.removeAllViews();
        ChartPointClickListener chartPointListener = new ChartPointClickListener(chartFactory, serieNames[0], serieNames[1], this);
        
        chartView.setOnClickListener(chartPointListener);
        chartLayout.addView(chartView);
        
        ((ImageButton) findViewById(R.id.image_fullscreen)).setOnClickListener(new FullscreenClickListener(this, serieNames[0], periodType, 0, month, year));
		
	}
	/**
	 * Expects cal at day 1 of the year and sets it to the 31st of month 11. The label uses the
	 * year field, not cal. Line mode reads monthly totals over the year, and Pie mode swaps in the
	 * hourly or weekday query.
	 */
	public void showYear(Calendar cal){
		DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
		
		String yearStart = df.format(cal.getTime());
    	cal.set(Calendar.MONTH, 11);
    	cal.set(Calendar.DAY_OF_MONTH, 31);
    	String yearEnd = df.format(cal.getTime());
    	
    	String yearFull = Integer.toString(year);
    	TextView yearTxt = (TextView) findViewById(R.id.period_text);
    	yearTxt.setText(yearFull);
		yearTxt.setGravity(Gravity.CENTER);
		((RelativeLayout) findViewById(R.id.periods)).setVisibility(View.VISIBLE);
		
		database = new ConsumptionDao(getBaseContext());
		database.open();
		int totalConsumed = 0;
		double totalPrice = 0.0;
		NumberFormat formatter = new DecimalFormat("##.##");
		Cursor c = database.getMonthlyTotalsBetween(yearStart, yearEnd);
		if(chartType.equals("Pie")){
			if(hourRadio.isChecked()){
				c.close();
				c = database.getHourlyTotalsBetween(yearStart, yearEnd);
			}else if(dayRadio.isChecked()){
				c.close();
				c = database.getWeekdayTotalsBetween(yearStart, yearEnd);
			}
		}
		ArrayList<ConsumptionRecord> ConsumptionInfo = new ArrayList<>();
		ConsumptionInfo = database.readTotalRecords(c);
		c.close();
		database.close();
		for(ConsumptionRecord Info : ConsumptionInfo){
			totalConsumed+=Info.getQty();
		}
		for(ConsumptionRecord Info : ConsumptionInfo){
			totalPrice+=Info.getCost();
		}
		((TextView) findViewById(R.id.consumption)).setText(Integer.toString(totalConsumed));
		((TextView) findViewById(R.id.cost)).setText(formatter.format(totalPrice));
		updateEmptyState(totalConsumed,totalPrice);
		
    	String[] serieNames = new String[2];
    	ChartFactory chartFactory = new ChartFactory(getApplicationContext());
    	if(chartType.equals("Line")){
    		// createYearlyChart gets the year field, which has to be the year cal was built for.
    		chartView = chartFactory.createYearlyChart(ConsumptionInfo, year, preferences);
    		serieNames[0]="YearlyConsumption";
    		serieNames[1]="YearlyCost";
    	}else if(chartType.equals("Pie")){
    		if(hourRadio.isChecked()){
				chartView = chartFactory.createHourlyChart(ConsumptionInfo, preferences);
	    		serieNames[0]="HourlyConsumptionByInterval";
	    		serieNames[1]="HourlyCost";
        	}else if(dayRadio.isChecked()){
        		chartView = chartFactory.createWeekdayChart(ConsumptionInfo, preferences);
        		serieNames[0]="PieChartByDay";
				serieNames[1]="HourlyCost";
        	}
    	}
    	LinearLayout chartLayout = (LinearLayout) findViewById(R.id.chart);
        chartLayout.removeAllViews();
        ChartPointClickListener chartPointListener = new ChartPointClickListener(chartFactory, serieNames[0], serieNames[1], this);
        
        chartView.setOnClickListener(chartPointListener);
        chartLayout.addView(chartView);
        
        ((ImageButton) findViewById(R.id.image_fullscreen)).setOnClickListener(new FullscreenClickListener(this, serieNames[0], periodType, 0, 0, year));
        
	}
	/**
	 * Draws the hourly pie for the current periodType, building the range from the fields. It does
	 * not change chartType; its callers are the Pie toggle and the hour radio button.
	 */
	public void showHourlyPie(){
		SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
		String weekStart_SQL = new String();
		String weekEnd_SQL = new String();

		if(periodType.equals("Week")){
			Calendar cal = Calendar.getInstance();
			DateFormat df_sql = new SimpleDateFormat("yyyy-MM-dd");
			SimpleDateFormat df_db = new SimpleDateFormat("d MMM yyyy");
			cal.clear();
			// Rebuilds the week range from week, month, year and the two flags, by the same rules
			// as the Line toggle. The January branch writes the earlier year back to the field,
			// once: it clears the flag.
			if(month==11&&week==1&&yearStartFlag==0){
				cal.set(Calendar.YEAR, year+1);
				cal.set(Calendar.WEEK_OF_YEAR, week);
			}else if(month==0&&(week==53||week==52)&&yearEndFlag==1){
				year--;
				yearEndFlag=0;
				cal.set(Calendar.YEAR, year);
				cal.set(Calendar.WEEK_OF_YEAR, week);
			}else{
				cal.set(Calendar.YEAR, year);
				cal.set(Calendar.WEEK_OF_YEAR, week);
			}
			
			Date dateString = cal.getTime();
			weekStart_SQL = df_sql.format(dateString);
			cal.add(Calendar.DATE, 6);
			dateString = cal.getTime();
			weekEnd_SQL = df_sql.format(dateString);

		}else if(periodType.equals("Month")){
			Calendar cal = Calendar.getInstance();
			DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
			cal.clear();
			cal.set(Calendar.YEAR, year);
			cal.set(Calendar.MONTH, month);
			SimpleDateFormat format = new SimpleDateFormat("MMMM yyyy");
			String monthFull = format.format(cal.getTime());
        	int len = monthFull.length();
        	monthFull = monthFull.substring(0, 1).toUpperCase().concat(monthFull.substring(1, len));
			((TextView) findViewById(R.id.period_text)).setText(monthFull);
			getSupportActionBar().setSubtitle(monthFull);

			weekStart_SQL = df.format(cal.getTime());
        	cal.set(Calendar.DAY_OF_MONTH, cal.getActualMaximum(Calendar.DATE));
        	weekEnd_SQL = df.format(cal.getTime());

		}else if(periodType.equals("Year")){
			Calendar cal = Calendar.getInstance();
			DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
			cal.clear();
			cal.set(Calendar.YEAR, year);
			// As in the navigation handler, DAY_OF_YEAR is set after MONTH and wins, so the start
			// is day 1 of the year.
			cal.set(Calendar.MONTH, 1);
			cal.set(Calendar.DAY_OF_YEAR, 1);
			weekStart_SQL = df.format(cal.getTime());
        	cal.set(Calendar.MONTH, 11);
        	cal.set(Calendar.DAY_OF_MONTH, 31);
        	weekEnd_SQL = df.format(cal.getTime());

		}

		database = new ConsumptionDao(getBaseContext());
		database.open();
		NumberFormat formatter = new DecimalFormat("##.##");
		// Always runs the hourly query, whatever radio is checked. The sums feed only
		// updateEmptyState; the totals text views are not rewritten here.
		Cursor c = database.getHourlyTotalsBetween(weekStart_SQL, weekEnd_SQL);
		ArrayList<ConsumptionRecord> ConsumptionInfo = new ArrayList<>();
		ConsumptionInfo = database.readTotalRecords(c);
		c.close();
		database.close();
		double totalPrice=0.0;
		int totalConsumed = 0;
		for(ConsumptionRecord Info : ConsumptionInfo){
			totalConsumed+=Info.getQty();
			totalPrice+=Info.getCost();
		}
		updateEmptyState(totalConsumed,totalPrice);
		
    	String[] serieNames = new String[2];
    	ChartFactory chartFactory = new ChartFactory(getApplicationContext());
		chartView = chartFactory.createHourlyChart(ConsumptionInfo, sharedPreferences);
		serieNames[0]="HourlyConsumption";
		serieNames[1]="HourlyCost";
		
		
		LinearLayout chartLayout = (LinearLayout) findViewById(R.id.chart);
        chartLayout.removeAllViews();
        ChartPointClickListener chartPointListener = new ChartPointClickListener(chartFactory, serieNames[0], serieNames[1], this);
        
        chartView.setOnClickListener(chartPointListener);
        chartLayout.addView(chartView);
        
        ((ImageButton) findViewById(R.id.image_fullscreen)).setOnClickListener(new FullscreenClickListener(this, "HourlyConsumptionByInterval", periodType, week, month, year));
	}
	
	/**
	 * Follows the same range rules as showHourlyPie, but queries the weekday totals and draws the
	 * weekday pie.
	 */
	public void showPieByDay(){
		SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
		String weekStart_SQL = new String();
		String weekEnd_SQL = new String();

		if(periodType.equals("Week")){
			Calendar cal = Calendar.getInstance();
			DateFormat df_sql = new SimpleDateFormat("yyyy-MM-dd");
			SimpleDateFormat df_db = new SimpleDateFormat("d MMM yyyy");
			cal.clear();
			// Applies the same week rules and the same one-time year change as showHourlyPie. Both
			// methods write year and yearEndFlag, so whichever one runs first makes the change.
			if(month==11&&week==1&&yearStartFlag==0){
				cal.set(Calendar.YEAR, year+1);
				cal.set(Calendar.WEEK_OF_YEAR, week);
			}else if(month==0&&(week==53||week==52)&&yearEndFlag==1){
				year--;
				yearEndFlag=0;
				cal.set(Calendar.YEAR, year);
				cal.set(Calendar.WEEK_OF_YEAR, week);
			}else{
				cal.set(Calendar.YEAR, year);
				cal.set(Calendar.WEEK_OF_YEAR, week);
			}

			Date dateString = cal.getTime();
			weekStart_SQL = df_sql.format(dateString);
			String weekStart_DB = df_db.format(dateString);
			cal.add(Calendar.DATE, 6);
			dateString = cal.getTime();
			weekEnd_SQL = df_sql.format(dateString);
			String weekEnd_DB = df_db.format(dateString);

		}else if(periodType.equals("Month")){
			Calendar cal = Calendar.getInstance();
			DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
			cal.clear();
			cal.set(Calendar.YEAR, year);
			cal.set(Calendar.MONTH, month);
			SimpleDateFormat format = new SimpleDateFormat("MMMM yyyy");
			String monthFull = format.format(cal.getTime());
			int len = monthFull.length();
			monthFull = monthFull.substring(0, 1).toUpperCase().concat(monthFull.substring(1, len));
			((TextView) findViewById(R.id.period_text)).setText(monthFull);
			getSupportActionBar().setSubtitle(monthFull);

			weekStart_SQL = df.format(cal.getTime());
			cal.set(Calendar.DAY_OF_MONTH, cal.getActualMaximum(Calendar.DATE));
			weekEnd_SQL = df.format(cal.getTime());

		}else if(periodType.equals("Year")){
			Calendar cal = Calendar.getInstance();
			DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
			cal.clear();
			cal.set(Calendar.YEAR, year);
			cal.set(Calendar.MONTH, 1);
			cal.set(Calendar.DAY_OF_YEAR, 1);
			weekStart_SQL = df.format(cal.getTime());
			cal.set(Calendar.MONTH, 11);
			cal.set(Calendar.DAY_OF_MONTH, 31);
			weekEnd_SQL = df.format(cal.getTime());

		}

		database = new ConsumptionDao(getBaseContext());
		database.open();
		NumberFormat formatter = new DecimalFormat("##.##");
		// Weekday totals over the range built above. As in showHourlyPie, only the empty state and
		// the chart are updated.
		Cursor c = database.getWeekdayTotalsBetween(weekStart_SQL, weekEnd_SQL);
		ArrayList<ConsumptionRecord> ConsumptionInfo = new ArrayList<>();
		ConsumptionInfo = database.readTotalRecords(c);
		c.close();
		database.close();
		double totalPrice=0.0;
		int totalConsumed = 0;
		for(ConsumptionRecord Info : ConsumptionInfo){
			totalConsumed+=Info.getQty();
			totalPrice+=Info.getCost();
		}
		updateEmptyState(totalConsumed,totalPrice);
		
    	String[] serieNames = new String[2];
    	ChartFactory chartFactory = new ChartFactory(getApplicationContext());
		chartView = chartFactory.createWeekdayChart(ConsumptionInfo, sharedPreferences);
		serieNames[0]="PieChartByDay";
		serieNames[1]="HourlyCost";
		
		
		LinearLayout chartLayout = (LinearLayout) findViewById(R.id.chart);
        chartLayout.removeAllViews();
        ChartPointClickListener chartPointListener = new ChartPointClickListener(chartFactory, serieNames[0], serieNames[1], this);
        
        chartView.setOnClickListener(chartPointListener);
        chartLayout.addView(chartView);
        
        ((ImageButton) findViewById(R.id.image_fullscreen)).setOnClickListener(new FullscreenClickListener(this, "PieChartByDay", periodType, week, month, year));
	}

	@Override
	public void onBackPressed (){
		// The default back handling finishes the activity, and the backward transition then plays.
		super.onBackPressed();
		overridePendingTransition(R.anim.activity_prev_in,R.anim.activity_prev_out);
	}
	
	/**
	 * Sets up the action bar, ad and tracker and looks up the views. It then builds the four
	 * navigation labels from today and installs list navigation with this activity as the
	 * callback. onCreate draws no chart itself; drawing starts from onNavigationItemSelected.
	 */
	@Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chart);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowTitleEnabled(false);
		getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.text_color_blue_action_bar)));
		
		// Sets the JVM default locale to the system language alone, with no country. Every
		// SimpleDateFormat created afterwards, here and in the draw methods, formats names in that
		// language.
		Locale.setDefault(new Locale(Resources.getSystem().getConfiguration().locale.getLanguage()));

		adView = (AdView) findViewById(R.id.ad);
        AdRequest adRequest = new Builder()
                .build();
        adView.loadAd(adRequest);

		((AnalyticsApp) getApplication()).getTracker(TrackerId.GLOBAL_TRACKER);
		Context context = getSupportActionBar().getThemedContext();
		// Line is the starting chart type, so the toggle's first use switches to Pie.
		chartType = "Line";
		preferences = PreferenceManager.getDefaultSharedPreferences(this);
		periodsLayout = (RelativeLayout) findViewById(R.id.periods);
		noDataLayout = (LinearLayout) findViewById(R.id.l_no_data_period);
		consumptionLayout = (LinearLayout) findViewById(R.id.l_consumption_cost);
		pieSelectLayout = (RelativeLayout) findViewById(R.id.pie_chart_select);
		hourRadio = (RadioButton)findViewById(R.id.radio_hour);
		dayRadio = (RadioButton)findViewById(R.id.radio_day);
		((ImageView)findViewById(R.id.image_cigarette)).setImageResource(R.drawable.cigarette);
        ((TextView)findViewById(R.id.currency)).setText(preferences.getString("listCurrency","$"));
		// The labels come from today: d MMM for the today entry, the capitalised month name, the
		// year, and the week range built below.
		Calendar c = Calendar.getInstance();
		DateFormat dfnow = DateFormat.getDateInstance();
		SimpleDateFormat format = new SimpleDateFormat("d MMM");
		String current = format.format(c.getTime());
		String currentMonth = new SimpleDateFormat("MMMM").format(c.getTime());
		int len = currentMonth.length();
    	currentMonth = currentMonth.substring(0, 1).toUpperCase().concat(currentMonth.substring(1, len));
		// Fields start at today's week, month and year, read before clear wipes the calendar.
		week = c.get(Calendar.WEEK_OF_YEAR);
		month = c.get(Calendar.MONTH);
		year = c.get(Calendar.YEAR);
		String currentYear = Integer.toString(year);
		c.clear();
		if(month==11&&week==1){
			c.set(Calendar.YEAR, year+1);
			c.set(Calendar.WEEK_OF_YEAR, week);
		}else if(month==0&&(week==53||week==52)){
			// Only the label's calendar moves to year-1 here; the year field keeps today's year.
			c.set(Calendar.YEAR, year-1);
			c.set(Calendar.WEEK_OF_YEAR, week);
		}else{
			c.set(Calendar.YEAR, year);
			c.set(Calendar.WEEK_OF_YEAR, week);
		}
		
		String weekStart = format.format(c.getTime());
		// After the add, c holds the week's last day, so the label reads from start to end, six
		// days apart.
		c.add(Calendar.DATE, 6);
		String weekEnd = format.format(c.getTime());
		String currentWeek = weekStart+" "+context.getResources().getString(R.string.to)+" "+weekEnd;
    	

		// The labels are in the order week, month, year, today, and are passed with the chart_list
		// string array to NavigationListAdapter.
		String[] chartList = new String[]{
				currentWeek,
				currentMonth,
        		currentYear,
        		current,
			};
		
		NavigationListAdapter arrayAdapter = new NavigationListAdapter(context, getResources().getStringArray(R.array.chart_list), chartList);
		getSupportActionBar().setDisplayShowTitleEnabled(false);
		getSupportActionBar().setNavigationMode(com.actionbarsherlock.app.ActionBar.NAVIGATION_MODE_LIST);
		getSupportActionBar().setListNavigationCallbacks(arrayAdapter, this);

	
	}
	
	/**
	 * Redraws only for a button that is now checked; any other view id does nothing. chartType is
	 * not checked here, so a click always draws the chosen pie.
	 */
	public void onRadioButtonClicked(View view){
    	boolean checked = ((RadioButton) view).isChecked();
    	String consumptionColumn = new String();
		String costColumn = new String();
		SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);

    	switch (view.getId()){
	        case R.id.radio_hour:
	            if (checked){
					showHourlyPie();
	            }
	            break;
	        case R.id.radio_day:
	            if (checked){
					showPieByDay();
	            }
	            break;
    	}
    }

	@Override
	public void onStart(){
		super.onStart();
		// reportActivityStart here and reportActivityStop in onStop keep the analytics activity
		// tracking paired with the visible lifetime of the screen.
		GoogleAnalytics.getInstance(this).reportActivityStart(this);
	}

	@Override
	public void onStop(){
		super.onStop();
		GoogleAnalytics.getInstance(this).reportActivityStop(this);
	}
}
