/*
 * Shows one consumption or savings chart full screen under an action bar with a banner ad and a
 * menu for moving to other screens. The intent extras choose which chart to build. SERIE_NAME
 * picks the kind of chart, WEEK_FS, MONTH_FS and YEAR_FS fix the period, and CHART_PERIOD is read
 * only by the hourly-interval and weekday branches. onCreate opens the consumption DAO, turns the
 * period into a pair of yyyy-MM-dd strings, queries totals between them, and passes the rows to a
 * ChartFactory. It then adds the resulting view with a click listener to the layout. Menu choices
 * other than sharing start another activity and finish this one.
 */
package com.lantevio.breathenowfree;

import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.LinearLayout;

import com.actionbarsherlock.app.SherlockActivity;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.lantevio.breathenowfree.tools.AnalyticsApp;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Random;

import org.achartengine.GraphicalView;

import unnamed.ConsumptionDao;
import unnamed.PackDao;
import unnamed.TrackerId;
import unnamed.ChartFactory;
import unnamed.ChartPointClickListener;
import unnamed.AchievementChecker;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.google.android.gms.ads.AdRequest;

/**
 * Builds its chart once, in onCreate. Nothing is rebuilt later, so a changed period needs a new
 * launch with new extras.
 */
public class FullscreenActivity extends SherlockActivity {

    /**
     * Chart built by whichever onCreate branch matched SERIE_NAME, and added to the layout at the
     * end of onCreate.
     */
    private GraphicalView mView;
    /**
     * Opened and closed only around the average-cost lookup in the SavedMoneyByDay branch.
     */
    private PackDao bddPack;
    /**
     * Opened near the start of onCreate and closed after the chart data has been read. Every query
     * in onCreate runs while it is open.
     */
    private ConsumptionDao bddConso;
    private AdView adView;

    /**
     * Inflates the shared menu resource, so this screen offers the same entries as the screens it
     * links to. Returning true makes the menu show.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getSupportMenuInflater().inflate(R.menu.menu, menu);
        return true;
    }

    /**
     * Each navigation entry starts its target and then calls finish(), so this chart screen does
     * not stay on the back stack. overridePendingTransition comes right after, so the custom slide
     * animations replace the default ones.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            // The action-bar up arrow, enabled in onCreate, simply closes this screen with the
            // backward animation.
            case android.R.id.home:
                finish();
                overridePendingTransition(R.anim.activity_prev_in, R.anim.activity_prev_out);
                return true;
            case R.id.menu_stats:
                Intent intentStats = new Intent(FullscreenActivity.this, StatisticsActivity.class);
                startActivity(intentStats);
                finish();
                overridePendingTransition(R.anim.activity_next_in, R.anim.activity_next_out);
                return true;
            case R.id.menu_chart:
                Intent intentChart = new Intent(FullscreenActivity.this, ChartActivity.class);
                startActivity(intentChart);
                finish();
                overridePendingTransition(R.anim.activity_next_in, R.anim.activity_next_out);
                return true;
            case R.id.menu_achievements:
                Intent intentA = new Intent(FullscreenActivity.this, AchievementActivity.class);
                startActivity(intentA);
                finish();
                overridePendingTransition(R.anim.activity_next_in, R.anim.activity_next_out);
                return true;
            case R.id.menu_pack:
                Intent intentPack = new Intent(FullscreenActivity.this, ManagePackActivity.class);
                startActivity(intentPack);
                finish();
                overridePendingTransition(R.anim.activity_next_in, R.anim.activity_next_out);
                return true;
            case R.id.menu_settings:
                Intent intentS = new Intent(FullscreenActivity.this, SettingsActivity.class);
                startActivity(intentS);
                finish();
                overridePendingTransition(R.anim.activity_next_in, R.anim.activity_next_out);
                return true;
            // Sharing does not finish the activity, so the user comes back to the chart after the
            // chooser closes.
            case R.id.menu_share_app:
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                String textToHashtag = new String();
                textToHashtag = getString(R.string.recommend_bnow);
                Random random = new Random();
                // nextInt(2) returns 0 or 1, so adding 1 gives 1 or 2 with equal chance. That
                // picks one of the two hashtag strings to append to the recommendation text.
                int hashtagOneOrTwo = random.nextInt(2) + 1;
                if (hashtagOneOrTwo == 1) {
                    sendIntent.putExtra(Intent.EXTRA_TEXT, textToHashtag + " " + getResources().getText(R.string.hashtag_one));
                } else {
                    sendIntent.putExtra(Intent.EXTRA_TEXT, textToHashtag + " " + getResources().getText(R.string.hashtag_two));
                }
                sendIntent.setType("text/plain");
                // Wrapping the intent in a chooser makes the system always ask which app to share
                // with, titled by share_with.
                startActivity(Intent.createChooser(sendIntent, getString(R.string.share_with)));
                return true;
            default:
                // Returning false leaves unknown items to other handlers.
                return false;
        }
    }

    /**
     * Uses the same backward animation as the up arrow, so both ways out look alike.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.activity_prev_in, R.anim.activity_prev_out);
    }

    // Fullscreen chart section
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Sets up the ad, the analytics tracker, the default titles and the DAOs. It then runs
        // exactly one branch per SERIE_NAME value and finally attaches mView to the
        // chart_fullscreen container.
        super.onCreate(savedInstanceState);

        setContentView(R.layout.chart_fullscreen);
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.text_color_blue_action_bar)));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The ad view comes from the chart_fullscreen layout, so setContentView must run before
        // this lookup.
        adView = (AdView) this.findViewById(R.id.ad);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        AnalyticsApp application = (AnalyticsApp) getApplication();
        // Asks the application for its global tracker. The return value is not kept here, and the
        // activity reporting is done in onStart and onStop.
        application.getTracker(TrackerId.GLOBAL_TRACKER);

        Intent intent = getIntent();
        String stringFS = intent.getStringExtra("SERIE_NAME");
        // Zero is the default when an extra is missing. MONTH_FS uses Calendar's zero-based
        // months, so 11 means December.
        int weekOfYearFS = intent.getIntExtra("WEEK_FS", 0);
        int monthOfYearFS = intent.getIntExtra("MONTH_FS", 0);
        int yearFS = intent.getIntExtra("YEAR_FS", 0);
        String chartPeriod = intent.getStringExtra("CHART_PERIOD");
        Cursor c;
        Calendar calendar = Calendar.getInstance();
        AchievementChecker checker = new AchievementChecker(FullscreenActivity.this);
        // Today's date, formatted for the locale, becomes the default subtitle. Every branch below
        // replaces the subtitle with the fullscreen label, and most also replace the title.
        String todayDateFormat = DateFormat.getDateInstance().format(calendar.getTime());
        setTitle(getString(R.string.today_title));
        getSupportActionBar().setSubtitle(todayDateFormat);

        // yyyy-MM-dd is the key format handed to every date-based DAO query below. With this
        // pattern, string order matches date order.
        DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        String todayDate = formatter.format(calendar.getTime());

        SharedPreferences default_preferences = PreferenceManager
                .getDefaultSharedPreferences(FullscreenActivity.this);

        ChartFactory chartFactory = new ChartFactory(getApplicationContext());
        bddConso = new ConsumptionDao(FullscreenActivity.this);

        bddConso.open();

        if (stringFS.equals("SavedMoneyByDay")) {
            getSupportActionBar().setSubtitle(" " + getString(R.string.fullscreen));
            // The latest-date query gives the checker the starting date from which smoke-free time
            // and the savings period are measured.
            c = bddConso.queryLatestDate();
            String firstDate = checker.getFirstDate(c);
            c.close();

            long[] smokeFreeTime = checker.getSmokeFreeTime(firstDate, calendar, default_preferences);
            // Only the first element, the smoke-free days, feeds the chart.
            long smokeFreeDays = smokeFreeTime[0];

            c = bddConso.getRecordsByDate(todayDate);
            ArrayList consos = new ArrayList();
            consos = bddConso.readDailyRecords(c);
            c.close();
            // Today's total, summed from today's records, is combined with the smoke-free days and
            // the average cost to draw the savings curve.
            int countPerDay = checker.sumQuantities(consos);

            bddPack = new PackDao(FullscreenActivity.this);
            bddPack.open();
            // The average cost needs the daily totals together with the pack DAO, so the pack DAO
            // is opened just before this query and closed right after it.
            c = bddConso.getDailyTotals();
            double avgCost = checker.getAverageCost(c, default_preferences, bddPack);
            c.close();
            bddPack.close();

            mView = chartFactory.createSavingsChart(smokeFreeDays, countPerDay, firstDate, todayDate, avgCost, default_preferences);
            // The second label is empty here, while the other branches pass a matching cost label.
            ChartPointClickListener clickListener = new ChartPointClickListener(chartFactory, "SavedMoneyByDay", "", FullscreenActivity.this);
            mView.setOnClickListener(clickListener);
        } else if (stringFS.equals("DailyConsumption")) {
            getSupportActionBar().setSubtitle(" " + getString(R.string.fullscreen));
            // Only today's rows are read, so this chart covers the current day whatever period
            // extras were sent.
            c = bddConso.getRecordsByDate(todayDate);
            ArrayList consos = new ArrayList();
            consos = bddConso.readDailyRecords(c);
            c.close();
            mView = chartFactory.createDailyChartFromResources(consos, default_preferences);
            ChartPointClickListener clickListener = new ChartPointClickListener(chartFactory, "DailyConsumption", "DailyCost", FullscreenActivity.this);
            mView.setOnClickListener(clickListener);
        } else if (stringFS.equals("WeeklyConsumption")) {

            DateFormat fmt = new SimpleDateFormat("yyyy-MM-dd");
            Date date = null;
            Date date2 = null;

            // clear() removes today's fields, so the date depends only on the year and week set
            // next. With YEAR and WEEK_OF_YEAR set, Calendar resolves to the locale's first day of
            // that week.
            calendar.clear();
            if (monthOfYearFS == 11 && weekOfYearFS == 1) {   // JANUARY:0, ...
                // A week numbered 1 while the month is December belongs to the next year's week
                // count. For example, month 11, week 1 and year Y becomes week 1 of Y+1, whose
                // first day may still fall in late December of Y.
                yearFS += 1;
                calendar.set(Calendar.YEAR, yearFS);
                calendar.set(Calendar.WEEK_OF_YEAR, weekOfYearFS);
                date = calendar.getTime();
            } else {
                calendar.set(Calendar.YEAR, yearFS);
                calendar.set(Calendar.WEEK_OF_YEAR, weekOfYearFS);
                date = calendar.getTime();
            }

            String firstDay = fmt.format(date);

            // Adding six days to the week's first day gives its seventh day. The week is inclusive
            // on both ends, so the query covers seven days.
            calendar.add(Calendar.DAY_OF_MONTH, 6);
            date2 = calendar.getTime();
            String lastDay = fmt.format(date2);

            SimpleDateFormat dateFormat = new SimpleDateFormat("d MMM");

            // The title shows the week as two short day-month dates joined by the localized word
            // from R.string.to.
            setTitle(" " + dateFormat.format(date) + " " + getResources().getString(R.string.to) + " " + dateFormat.format(date2));
            getSupportActionBar().setSubtitle(" " + getString(R.string.fullscreen));

            ArrayList consos = new ArrayList();
            c = bddConso.getDailyTotalsBetween(firstDay, lastDay);
            consos = bddConso.readTotalRecords(c);
            c.close();

            // The consumption and cost labels are joined with # and split again below. parts[0] is
            // WeeklyConsumption and parts[1] is WeeklyCost.
            String consumption = "WeeklyConsumption" + "#" + "WeeklyCost";

            // The calendar handed over now stands on the week's last day, because of the six-day
            // add above.
            mView = chartFactory.createWeeklyChartFromResources(consos, calendar, default_preferences);
            String[] parts = consumption.split("#");

            ChartPointClickListener clickListener = new ChartPointClickListener(chartFactory, parts[0], parts[1], FullscreenActivity.this);
            mView.setOnClickListener(clickListener);
        } else if (stringFS.equals("MonthlyConsumption")) {

            DateFormat fmt = new SimpleDateFormat("yyyy-MM-dd");
            Date date = null;
            Date date2 = null;

            // With only YEAR and MONTH set after clear(), the day of month defaults to 1, so date
            // is the first of the month.
            calendar.clear();
            calendar.set(Calendar.YEAR, yearFS);
            calendar.set(Calendar.MONTH, monthOfYearFS);

            date = calendar.getTime();
            String firstDay = fmt.format(date);

            // getActualMaximum follows the real month length. February gives 28 or 29 depending on
            // the year, and a 30-day month gives 30, so lastDay is always that month's final day.
            calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
            date2 = calendar.getTime();
            String lastDay = fmt.format(date2);

            SimpleDateFormat dateFormat = new SimpleDateFormat("MMMM yyyy");
            String label = dateFormat.format(calendar.getTime());
            int length = label.length();
            // Some locales give month names in lowercase, so the first letter is uppercased and
            // the rest of the label is kept as it is.
            setTitle(" " + label.substring(0, 1).toUpperCase().concat(label.substring(1, length)));
            getSupportActionBar().setSubtitle(" " + getString(R.string.fullscreen));

            ArrayList consos = new ArrayList();
            c = bddConso.getDailyTotalsBetween(firstDay, lastDay);
            consos = bddConso.readTotalRecords(c);
            c.close();

            String consumption = "MonthlyConsumption" + "#" + "MonthlyCost";

            // The month is passed as Calendar's zero-based index together with the year, not as
            // the formatted date strings.
            mView = chartFactory.createMonthlyChartFromResources(consos, monthOfYearFS, yearFS, default_preferences);
            String[] parts = consumption.split("#");

            ChartPointClickListener clickListener = new ChartPointClickListener(chartFactory, parts[0], parts[1], FullscreenActivity.this);
            mView.setOnClickListener(clickListener);

        } else if (stringFS.equals("YearlyConsumption")) {

            DateFormat fmt = new SimpleDateFormat("yyyy-MM-dd");
            // DAY_OF_YEAR is set after MONTH, so Calendar resolves the date from the day of the
            // year and firstDay is the year's first day.
            calendar.clear();
            calendar.set(Calendar.YEAR, yearFS);
            calendar.set(Calendar.MONTH, 1);
            calendar.set(Calendar.DAY_OF_YEAR, 1);
            String firstDay = fmt.format(calendar.getTime());

            // Setting MONTH and then DAY_OF_MONTH makes that pair the most recent, so the date
            // moves to day 31 of month 11, the year's last day.
            calendar.set(Calendar.MONTH, 11);
            calendar.set(Calendar.DAY_OF_MONTH, 31);
            String lastDay = fmt.format(calendar.getTime());

            String stringYear = Integer.toString(yearFS);

            setTitle(" " + getString(R.string.year) + " " + stringYear);
            getSupportActionBar().setSubtitle(" " + getString(R.string.fullscreen));

            ArrayList consos = new ArrayList();
            // Totals are grouped by month in this branch, not by day, so the yearly chart gets at
            // most one row per month.
            c = bddConso.getMonthlyTotalsBetween(firstDay, lastDay);
            consos = bddConso.readTotalRecords(c);
            c.close();
            bddConso.close();

            String[] consumption = new String[2];
            consumption[0] = "YearlyConsumption";
            consumption[1] = "YearlyCost";

            mView = chartFactory.createYearlyChartForCurrentYear(consos, default_preferences);
            ChartPointClickListener clickListener = new ChartPointClickListener(chartFactory, consumption[0], consumption[1], FullscreenActivity.this);
            mView.setOnClickListener(clickListener);

        } else if (stringFS.equals("PreviousYearlyConsumption")) {

            DateFormat fmt = new SimpleDateFormat("yyyy-MM-dd");
            calendar.clear();
            calendar.set(Calendar.YEAR, yearFS);
            calendar.set(Calendar.MONTH, 1);
            calendar.set(Calendar.DAY_OF_YEAR, 1);
            String firstDay = fmt.format(calendar.getTime());

            calendar.set(Calendar.MONTH, 11);
            calendar.set(Calendar.DAY_OF_MONTH, 31);
            String lastDay = fmt.format(calendar.getTime());

            String stringYear = Integer.toString(yearFS);

            setTitle(" " + getString(R.string.year) + " " + stringYear);
            getSupportActionBar().setSubtitle(" " + getString(R.string.fullscreen));

            ArrayList consos = new ArrayList();
            c = bddConso.getMonthlyTotalsBetween(firstDay, lastDay);
            consos = bddConso.readTotalRecords(c);
            c.close();

            String[] consumption = new String[2];
            consumption[0] = "YearlyConsumption";
            consumption[1] = "YearlyCost";

            mView = chartFactory.createYearlyChartForCurrentYear(consos, default_preferences);
            ChartPointClickListener clickListener = new ChartPointClickListener(chartFactory, consumption[0], consumption[1], FullscreenActivity.this);
            mView.setOnClickListener(clickListener);

        } else if (stringFS.equals("HourlyConsumption")) {

            // Pas de date à vérifier car sur toutes les dates
            setTitle(" " + getResources().getString(R.string.total));
            getSupportActionBar().setSubtitle(" " + getString(R.string.fullscreen));
            DecimalFormat df = new DecimalFormat("##.##");
            // The hourly totals come without date bounds, so none of the period extras are read in
            // this branch.
            c = bddConso.getHourlyTotals();
            ArrayList consos = new ArrayList();
            consos = bddConso.readTotalRecords(c);
            c.close();

            String[] consumption = new String[2];

            // A second factory is created here instead of reusing the one made before the
            // branches, and it is handed to the click listener.
            ChartFactory chartFactory2 = new ChartFactory(getApplicationContext());

            mView = chartFactory2.createHourlyChart(consos, default_preferences);
            consumption[0] = "HourlyConsumption";
            consumption[1] = "HourlyCost";

            ChartPointClickListener clickListener = new ChartPointClickListener(chartFactory2, consumption[0], consumption[1], FullscreenActivity.this);
            mView.setOnClickListener(clickListener);
        } else if (stringFS.equals("HourlyConsumptionByInterval") || stringFS.equals("PieChartByDay")) {

            setTitle(" " + getResources().getString(R.string.total));
            getSupportActionBar().setSubtitle(" " + getString(R.string.fullscreen));
            DecimalFormat df = new DecimalFormat("##.##");
            String firstDay = new String();
            String lastDay = new String();

            if (chartPeriod.equals("Week")) {
                DateFormat fmt = new SimpleDateFormat("yyyy-MM-dd");
                SimpleDateFormat dateFormat = new SimpleDateFormat("d MMM yyyy");

                Date date = null;
                Date date2 = null;

                // The week, month and year are the ones the chart passed. For week 1 the month can
                // be December, which the check below turns into the next year.
                calendar.clear();
                // Same week-to-year rule as the weekly branch: a December month with week 1 means
                // week 1 of the following year.
                if (monthOfYearFS == 11 && weekOfYearFS == 1) {   // JANUARY:0, ...
                    yearFS += 1;
                    calendar.set(Calendar.YEAR, yearFS);
                    calendar.set(Calendar.WEEK_OF_YEAR, weekOfYearFS);
                    date = calendar.getTime();
                } else {
                    calendar.set(Calendar.YEAR, yearFS);
                    calendar.set(Calendar.WEEK_OF_YEAR, weekOfYearFS);
                    date = calendar.getTime();
                }

                firstDay = fmt.format(date);
                String fullFirstDay = dateFormat.format(date);

                // The end of the week is six days after its first day, so both ends are included
                // in the hourly query.
                calendar.add(Calendar.DAY_OF_MONTH, 6);
                date2 = calendar.getTime();
                lastDay = fmt.format(date2);
                String fullLastDay = dateFormat.format(date2);

                dateFormat = new SimpleDateFormat("d MMM");

                String tWeek = dateFormat.format(date);
                String fWeek = dateFormat.format(date2);

                setTitle(" " + tWeek + " " + getResources().getString(R.string.to) + " " + fWeek);
                getSupportActionBar().setSubtitle(" " + getString(R.string.fullscreen));

            } else if (chartPeriod.equals("Month")) {
                DateFormat fmt = new SimpleDateFormat("yyyy-MM-dd");
                Date date = null;
                Date date2 = null;

                calendar.clear();
                calendar.set(Calendar.YEAR, yearFS);
                calendar.set(Calendar.MONTH, monthOfYearFS);

                date = calendar.getTime();

                firstDay = fmt.format(date);

                // Same month-length rule as the monthly branch, so lastDay is the real last day of
                // the chosen month.
                calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
                date2 = calendar.getTime();
                lastDay = fmt.format(date2);

                SimpleDateFormat dateFormat = new SimpleDateFormat("MMMM yyyy");
                String label = dateFormat.format(calendar.getTime());
                int length = label.length();
                setTitle(" " + label.substring(0, 1).toUpperCase().concat(label.substring(1, length)));
                getSupportActionBar().setSubtitle(" " + getString(R.string.fullscreen));
            } else if (chartPeriod.equals("Year")) {

                DateFormat fmt = new SimpleDateFormat("yyyy-MM-dd");
                calendar.clear();
                calendar.set(Calendar.YEAR, yearFS);
                // Same as the yearly branch: the later DAY_OF_YEAR decides the start, and the
                // later DAY_OF_MONTH with month 11 decides the end.
                calendar.set(Calendar.MONTH, 1);
                calendar.set(Calendar.DAY_OF_YEAR, 1);
                firstDay = fmt.format(calendar.getTime());

                calendar.set(Calendar.MONTH, 11);
                calendar.set(Calendar.DAY_OF_MONTH, 31);
                lastDay = fmt.format(calendar.getTime());

                String stringYear = Integer.toString(yearFS);

                setTitle(" " + getString(R.string.year) + " " + stringYear);
                getSupportActionBar().setSubtitle(" " + getString(R.string.fullscreen));
            }

            // The hourly query runs first. For the weekday chart its cursor is closed before it is
            // swapped for the weekday query over the same range, so only one cursor stays open.
            c = bddConso.getHourlyTotalsBetween(firstDay, lastDay);
            if (stringFS.equals("PieChartByDay")) {
                c.close();
                c = bddConso.getWeekdayTotalsBetween(firstDay, lastDay);
            }

            ArrayList consos = new ArrayList();
            consos = bddConso.readTotalRecords(c);
            c.close();

            String[] consumption = new String[2];

            ChartFactory chartFactory2 = new ChartFactory(getApplicationContext());
            // The hourly chart and labels are the default. The weekday branch just below replaces
            // both the view and the consumption label before the listener is attached.
            mView = chartFactory2.createHourlyChart(consos, default_preferences);
            consumption[0] = "HourlyConsumption";
            consumption[1] = "HourlyCost";

            if (stringFS.equals("PieChartByDay")) {
                mView = chartFactory2.createWeekdayChart(consos, default_preferences);
                consumption[0] = "PieChartByDay";
                consumption[1] = "HourlyCost";
            }

            ChartPointClickListener clickListener = new ChartPointClickListener(chartFactory2, consumption[0], consumption[1], FullscreenActivity.this);
            mView.setOnClickListener(clickListener);
        }

        // The DAO is closed only after every branch has read its rows into memory. The charts are
        // built from those lists, not from open cursors.
        bddConso.close();

        // The chart is added at run time into the chart_fullscreen container of the layout set at
        // the top of onCreate.
        LinearLayout linear = (LinearLayout) findViewById(R.id.chart_fullscreen);
        linear.addView(mView);

    }

    @Override
    public void onStart() {
        super.onStart();
        // Report the activity start to Analytics
        GoogleAnalytics.getInstance(this).reportActivityStart(this);
    }

    /**
     * Matches the activity-start report in onStart, so Analytics sees this screen as visible only
     * between onStart and onStop.
     */
    @Override
    public void onStop() {
        super.onStop();
        GoogleAnalytics.getInstance(this).reportActivityStop(this);
    }

}
