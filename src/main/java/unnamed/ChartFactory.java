/*
 * Builds achartengine GraphicalView charts of consumption and money from ConsumptionRecord lists,
 * app string and colour resources, and SharedPreferences such as the listCurrency symbol. Each
 * create method fills a ten-slot chartEntry string array with titles, series names, show-value
 * flags, hex colours and a y-axis headroom. The time-series methods bucket record quantities and
 * costs into fixed slots (hours, week days, month days, months or savings days) and pass the
 * resulting TimeSeries to buildChart or buildBoundsChart, which style them by screen density and
 * call ChartViews.createChart. The hourly and weekday methods build a CategorySeries and
 * BarRenderer coloured by getHourColors or getPieColors. Every create method stores its result in
 * chartView before returning it, and record dates are read as text at fixed character offsets.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.DisplayMetrics;

import com.lantevio.breathenowfree.R;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import org.achartengine.GraphicalView;

/**
 * One instance can build many charts in turn; each create method reads resources through context
 * and replaces chartView with the view it returns.
 */
public class ChartFactory {

    /**
     * Source of every string, colour, display metric, package name and system date or 12/24-hour
     * setting used below, so it must be set before any create method runs.
     */
    Context context;
    /**
     * Overwritten by every create method, so it only ever holds the most recent chart.
     */
    GraphicalView chartView;

    /**
     * The context is kept as given; buildChart and buildBoundsChart later hand its application
     * context to ChartViews.createChart, while the bar charts pass it directly.
     */
    public ChartFactory(Context context) {

        this.context = context;
    }

    /**
     * Plots money saved as one running-total series of days + 10 daily points, drawn by buildChart
     * without a cost series. The start comes from start_age, current_date or stored preferences,
     * and each point adds daily_spent_double once: with days 5 and 3.5 per day the 15 points run
     * 3.5, 7.0 up to 52.5, and the y axis tops out at 52 + 2 = 54.
     */
    public GraphicalView createBasicSavingsChart(long days, int current_day, String start_age, String current_date,
            double daily_spent_double, SharedPreferences sp) {

        // Create dataset defined by input parameters
        String chartEntry[] = new String[10];
        // The title id is looked up through getIdentifier using the decimal text of
        // R.string.savings_prevision in this package, and that id is then read as a string.
        int string = context.getResources().getIdentifier(Integer.toString(R.string.savings_prevision), "string",
                context.getPackageName());
        chartEntry[0] = context.getResources().getString(string);// chart title
        chartEntry[1] = context.getResources().getString(R.string.days);
        // Slots 2 and 3 carry the same text, the y-axis title and the name of the only series; the
        // currency symbol falls back to $ when listCurrency is not stored.
        chartEntry[2] = context.getResources().getString(R.string.money) + " " + sp.getString("listCurrency", "$");
        chartEntry[3] = context.getResources().getString(R.string.money) + " " + sp.getString("listCurrency", "$");
        // Slots 4 and 8 describe a second series this chart never has; buildChart reads slot 8
        // only when a cost series is passed, so the empty text is never parsed as a colour.
        chartEntry[4] = "";
        // Slot 5 is compared with the exact text true in buildChart, so the saved amount is
        // printed beside each point.
        chartEntry[5] = "true";// isShowValues
        chartEntry[6] = "false";// isShowCumulative
        chartEntry[7] = "#5ca001"; // line color
        chartEntry[8] = ""; // cost color
        // Headroom added to the largest value to give the y-axis maximum; buildChart reads it with
        // Double.parseDouble, so it must stay plain numeric text.
        chartEntry[9] = "2"; // rase y axix max

        // A negative count is clamped so the array size below stays positive and the chart still
        // gets its ten extra points.
        if (days < 0)
            days = 0;
        // Ten points beyond the elapsed days: days 0 gives 10 points, days 5 gives 15; the long is
        // cast to int before the addition.
        int lenghtPeriod = Math.abs((int) days + 10);

        // set previous arrays
        double cumulativeArray[] = new double[lenghtPeriod];
        int length = cumulativeArray.length;
        for (int i = 0; i < length; i++) {
            cumulativeArray[i] = 0.0;
        } // initialized to 0

        Date[] dateArray = new Date[lenghtPeriod];

        // Rounds to at most two decimals with no grouping; the separator is forced to a dot so
        // Double.valueOf can read the text back even in locales whose decimal mark is a comma.
        DecimalFormat format2 = new DecimalFormat("#.##");
        DecimalFormatSymbols dfs = new DecimalFormatSymbols();
        dfs.setDecimalSeparator('.');
        format2.setDecimalFormatSymbols(dfs);
        double tempcost = 0.0;
        int day, month, year;
        // Starting date text in yyyy-MM-dd form; it is replaced inside the loop only when
        // current_day is 0, otherwise start_age is used exactly as passed.
        String current_day_aux = start_age;

        // Each pass rebuilds the same start date and then offsets it by i days; the branches below
        // run every pass but produce the same text each time, since the second one only fires
        // while the text is still 0.
        for (int i = 0; i < lenghtPeriod; i++) { // loops through period, adding the values
            // With current_day 0 and less than one day elapsed, the chart starts from
            // current_date.
            if (current_day == 0 && days < 1) {
                current_day_aux = current_date;
            } else if (current_day == 0 && sp.getBoolean("parent_not_smoker", false)
                    && current_day_aux.equals("0")) {
                // if start day not set use the stored not smoking date
                GregorianCalendar now = new GregorianCalendar();
                int current_day_int = now.get(Calendar.DAY_OF_MONTH);
                int current_month_int = now.get(Calendar.MONTH);

                // Stored values are read as longs with today's date as fallback; the month
                // fallback is Calendar.MONTH + 1 because Calendar months are 0-based while the
                // text built below is 1-based.
                year = (int) sp.getLong("not_smoking_year", now.get(Calendar.YEAR));
                month = (int) sp.getLong("not_smoking_month", current_month_int + 1);
                day = (int) sp.getLong("not_smoking_day", current_day_int);
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

                Date current_date3 = new Date();

                try {
                    // The joined text may hold single-digit fields, e.g. month 5 gives -5-;
                    // SimpleDateFormat accepts that, and formatting it back on the next lines
                    // yields the zero-padded form the fixed substrings need. On ParseException the
                    // date stays at the current time.
                    current_date3 = sdf.parse(year + "-" + month + "-" + day);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                current_day_aux = sdf.format(current_date3);
            }

            // Fixed offsets of yyyy-MM-dd: year at 0-4, month at 5-7, day at 8-10; text shorter
            // than ten characters throws StringIndexOutOfBoundsException and non-digits throw
            // NumberFormatException.
            year = Integer.parseInt(current_day_aux.substring(0, 4));
            month = Integer.parseInt(current_day_aux.substring(5, 7));
            day = Integer.parseInt(current_day_aux.substring(8, 10));

            // With more than one day elapsed the series starts the day after the start date, but
            // only for day numbers below 28: day 10 becomes 11, day 29 stays 29.
            if (days > 1 && day < 28)
                day = day + 1;

            // --month turns the 1-based text month into Calendar's 0-based month.
            // GregorianCalendar is lenient by default, so day + i past the month end rolls over:
            // day 30 of a 30-day month with i = 3 becomes day 3 of the next month.
            dateArray[i] = (new GregorianCalendar(year, --month, day + i)).getTime();

            // Running total: before rounding, point i holds (i + 1) times daily_spent_double.
            tempcost = tempcost + daily_spent_double;

            // Round trip through format2 keeps two decimals, e.g. 10 / 3 is stored as 3.33.
            cumulativeArray[i] = Double.valueOf(format2.format(tempcost));
        }

        // convert cost serie
        TimeSeries costArrayInDate = new TimeSeries(chartEntry[3]);
        // Dates and totals are paired slot by slot, so the series stays in date order.
        for (int i = 0; i < length; i++) {
            costArrayInDate.add(dateArray[i], cumulativeArray[i]);
        }

        // The last total sets the y-axis maximum, which is the largest only when
        // daily_spent_double is not negative; the cast drops the fraction (52.5 gives 52) before
        // buildChart adds slot 9. Passing null as the cost series selects the savings fill.
        chartView = buildChart(chartEntry, costArrayInDate, null, (int) cumulativeArray[lenghtPeriod - 1], "dd-MMM");
        return chartView;
    }

    /**
     * Splits one month's records into a daily quantity series and a running-cost series and draws
     * both with buildBoundsChart. month is 0-based as Calendar uses it, and records must be dated
     * inside that month, because only their day-of-month text picks a slot and a day past the
     * month length throws ArrayIndexOutOfBoundsException.
     */
    public GraphicalView createMonthlyChartFromResources(ArrayList<ConsumptionRecord> recordList, int month, int year, SharedPreferences sp) {

        // Create dataset defined by input parameters
        String chartEntry[] = new String[10];
        chartEntry[0] = context.getResources().getString(R.string.monthly_consumption);// chart
        // title
        chartEntry[1] = context.getResources().getString(R.string.days);
        // The y-axis title covers both series, quantity and cost with the currency symbol, since
        // they share one axis.
        chartEntry[2] = context.getResources().getString(R.string.cigarettes_upper) + " - "
                + context.getResources().getString(R.string.cost) + " " + sp.getString("listCurrency", "$");
        chartEntry[3] = context.getResources().getString(R.string.cigarettes_upper);
        chartEntry[4] = context.getResources().getString(R.string.cumulative_cost) + " "
                + sp.getString("listCurrency", "$");
        chartEntry[5] = "false";// isShowValues
        // Slot 6 stays false, so values are not printed beside the cost points.
        chartEntry[6] = "false";// isShowCumulative
        chartEntry[7] = "#0099cc"; // cigarettes color
        chartEntry[8] = "#cc0000"; // cost color
        // Only half a unit of headroom here, against 2 for the savings charts.
        chartEntry[9] = "0.5"; // rase y axix max

        Calendar calendar = Calendar.getInstance();
        DateFormat df = new SimpleDateFormat("dd");

        // get firstDayOfMonth
        calendar.clear();
        // clear() leaves the day, hour and minute unset, so the calendar points at the first of
        // the month at midnight.
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        // The first day of a cleared month formats as 01, so month_first_day_int is always 1 and a
        // record's slot is its day number minus 1.
        int month_first_day_int = Integer.parseInt(df.format(calendar.getTime())); // first
        // day
        // of
        // month

        // get lastDayOfMonth
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        String month_last_day = df.format(calendar.getTime());
        // Days in the month, 28 to 31, one slot each.
        int month_last_day_int = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);

        int consumptionArray[] = new int[month_last_day_int];
        for (int i = 0; i < consumptionArray.length; i++) {
            consumptionArray[i] = 0;
        }

        double cumulativeArray[] = new double[month_last_day_int];
        for (int i = 0; i < cumulativeArray.length; i++) {
            cumulativeArray[i] = 0.0;
        } // initialized to 0

        // Slot i is day 1 + i of the month at midnight in the default time zone, the x position of
        // that day's totals.
        Date dateArray[] = new Date[month_last_day_int]; // days feature a daily
        // period
        for (int i = 0; i < month_last_day_int; i++) { // loops through period,
            // adding the time series
            // values

            dateArray[i] = (new GregorianCalendar(year, month, month_first_day_int + (i))).getTime();
        }

        // Running cost total over all records in list order.
        double cumulativevalue = 0.0;
        for (ConsumptionRecord cr : recordList) {

            // Day-of-month digits at offsets 8-10 of the record's date; day 15 goes to slot 14.
            int recordday = Integer.parseInt(cr.getDate().substring(8, 10)); // from
            // date
            // index

            int day_int = recordday - month_first_day_int;

            // Several records on the same day add their quantities.
            consumptionArray[day_int] = consumptionArray[day_int] + cr.getQty();
            cumulativeArray[day_int] = cumulativeArray[day_int] + cr.getCost();
            cumulativevalue = cumulativevalue + cr.getCost();
            // The per-day cost just added is replaced by the running total, so a slot ends with
            // the total as of its last record; slots with no record stay 0 until the fill below.
            cumulativeArray[day_int] = cumulativevalue;
        }

        // converting array of cigarette and cost to double

        double tempd = 0.0;

        // convert consumptionArray double
        TimeSeries consumptionArrayInDate = new TimeSeries(chartEntry[3]);
        TimeSeries costArrayInDate = new TimeSeries(chartEntry[4]);

        // the maximum covers both the consumption and the cost series
        double maxConsumption = 0.0;
        // maxConsumption starts as the largest daily quantity.
        for (int i = 0; i < consumptionArray.length; i++) {
            tempd = consumptionArray[i];
            if (maxConsumption < tempd) {
                maxConsumption = tempd;
            }
            consumptionArrayInDate.add(dateArray[i], consumptionArray[i]);
        }

        // format previous double to get in the from easy to read in chart
        DecimalFormat format = new DecimalFormat("#.##");
        DecimalFormatSymbols dfs = new DecimalFormatSymbols();
        dfs.setDecimalSeparator('.');
        format.setDecimalFormatSymbols(dfs);
        // convert costArray to Double

        for (int i = 0; i < cumulativeArray.length; i++) {
            tempd = cumulativeArray[i];
            // A running total above every quantity lifts the maximum to its ceiling, e.g. 45.3
            // gives 46, so both series fit under the single y axis.
            if (maxConsumption < tempd)
                maxConsumption = (int) Math.ceil(tempd);
            // Forward fill: a slot lower than the one before takes that value, so empty days carry
            // the previous total and the line never falls; totals 2.0, 0, 5.0 become 2.0, 2.0,
            // 5.0.
            if (i > 0 && cumulativeArray[i] < cumulativeArray[i - 1])
                cumulativeArray[i] = cumulativeArray[i - 1];
            // The filled value is rounded to two decimals before it becomes a point.
            costArrayInDate.add(dateArray[i], Double.valueOf(format.format(cumulativeArray[i])));
        }

        // Set the formatter depending on the System Settings
        SimpleDateFormat tempformat = (SimpleDateFormat) android.text.format.DateFormat.getDateFormat(context);
        // The localized pattern of the user's short date format decides the order of day and month
        // in the axis labels.
        String pattern = tempformat.toLocalizedPattern();

        String formatter = "dd/MM";
        // A pattern with month before day, as MM-dd, MM/dd or M/d, switches the labels to MM/dd;
        // every other pattern keeps dd/MM.
        if ( !pattern.equals("null")
                && (pattern.contains("MM-dd") || pattern.contains("MM/dd") || pattern.contains("M/d"))) {
            formatter = "MM/dd";
        }

        // The cast drops any fraction before the 0.5 headroom from slot 9 is added, e.g. 46 gives
        // a y-axis maximum of 46.5.
        chartView = buildBoundsChart(chartEntry, consumptionArrayInDate, costArrayInDate, (int) maxConsumption, formatter);
        return chartView;
    }

    /**
     * Builds the same daily quantity and running-cost series as createMonthlyChartFromResources
     * from the same arguments, but draws them with buildChart, which fills below the quantity line
     * and pans only horizontally. month is 0-based and every record must be dated inside that
     * month and year.
     */
    public GraphicalView createMonthlyChart(ArrayList<ConsumptionRecord> recordList, int month, int year,
            SharedPreferences sp) {

        // Create dataset defined by input parameters
        String chartEntry[] = new String[10];
        chartEntry[0] = context.getResources().getString(R.string.monthly_consumption);// chart
        // title
        chartEntry[1] = context.getResources().getString(R.string.days);
        chartEntry[2] = context.getResources().getString(R.string.cigarettes_upper) + " - "
                + context.getResources().getString(R.string.cost) + " " + sp.getString("listCurrency", "$");
        chartEntry[3] = context.getResources().getString(R.string.cigarettes_upper);
        chartEntry[4] = context.getResources().getString(R.string.cumulative_cost) + " "
                + sp.getString("listCurrency", "$");
        chartEntry[5] = "false";// isShowValues
        chartEntry[6] = "false";// isShowCumulative
        chartEntry[7] = "#0099cc"; // cigarettes color
        chartEntry[8] = "#cc0000"; // cost color
        chartEntry[9] = "0.5"; // rase y axix max

        Calendar calendar = Calendar.getInstance();
        DateFormat df = new SimpleDateFormat("dd");

        // get firstDayOfMonth
        calendar.clear();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        // Always 1, because the calendar was cleared and only year and month set; slots therefore
        // run from day 1.
        int month_first_day_int = Integer.parseInt(df.format(calendar.getTime())); // first
        // day
        // of
        // month

        // get lastDayOfMonth
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        String month_last_day = df.format(calendar.getTime());
        // Length of the given month, e.g. 28 for February of a non-leap year, which is also the
        // number of points.
        int month_last_day_int = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);

        int consumptionArray[] = new int[month_last_day_int];
        for (int i = 0; i < consumptionArray.length; i++) {
            consumptionArray[i] = 0;
        }

        double cumulativeArray[] = new double[month_last_day_int];
        for (int i = 0; i < cumulativeArray.length; i++) {
            cumulativeArray[i] = 0.0;
        } // initialized to 0

        Date dateArray[] = new Date[month_last_day_int]; // days feature a daily
        // period
        for (int i = 0; i < month_last_day_int; i++) { // loops through period,
            // adding the time series
            // values

            dateArray[i] = (new GregorianCalendar(year, month, month_first_day_int + (i))).getTime();
        }

        double cumulativevalue = 0.0;
        for (ConsumptionRecord cr : recordList) {

            // Only the day digits are read, so a record from another month with the same day
            // number lands in the same slot.
            int recordday = Integer.parseInt(cr.getDate().substring(8, 10)); // from
            // date
            // index

            int day_int = recordday - month_first_day_int;

            consumptionArray[day_int] = consumptionArray[day_int] + cr.getQty();
            cumulativeArray[day_int] = cumulativeArray[day_int] + cr.getCost();
            cumulativevalue = cumulativevalue + cr.getCost();
            // Each slot keeps the running total reached at its last record, not that day's own
            // cost.
            cumulativeArray[day_int] = cumulativevalue;
        }

        // converting array of cigarette and cost to double

        double tempd = 0.0;

        // convert consumptionArray double
        TimeSeries consumptionArrayInDate = new TimeSeries(chartEntry[3]);
        TimeSeries costArrayInDate = new TimeSeries(chartEntry[4]);

        // the maximum covers both the consumption and the cost series
        double maxConsumption = 0.0;
        for (int i = 0; i < consumptionArray.length; i++) {
            tempd = consumptionArray[i];
            if (maxConsumption < tempd) {
                maxConsumption = tempd;
            }
            consumptionArrayInDate.add(dateArray[i], consumptionArray[i]);
        }

        // format previous double to get in the from easy to read in chart
        DecimalFormat format = new DecimalFormat("#.##");
        DecimalFormatSymbols dfs = new DecimalFormatSymbols();
        dfs.setDecimalSeparator('.');
        format.setDecimalFormatSymbols(dfs);
        // convert costArray to Double

        for (int i = 0; i < cumulativeArray.length; i++) {
            tempd = cumulativeArray[i];
            // Compared before the fill below, which only copies earlier values, so the maximum is
            // the same either way.
            if (maxConsumption < tempd)
                maxConsumption = (int) Math.ceil(tempd);
            // Carries the running total across days without records, keeping the cost line
            // non-decreasing.
            if (i > 0 && cumulativeArray[i] < cumulativeArray[i - 1])
                cumulativeArray[i] = cumulativeArray[i - 1];
            costArrayInDate.add(dateArray[i], Double.valueOf(format.format(cumulativeArray[i])));
        }

        // Set the formatter depending on the System Settings
        SimpleDateFormat tempformat = (SimpleDateFormat) android.text.format.DateFormat.getDateFormat(context);
        String pattern = tempformat.toLocalizedPattern();

        String formatter = "dd/MM";
        // Month-first system formats get MM/dd labels, all others dd/MM.
        if ( !pattern.equals("null")
                && (pattern.contains("MM-dd") || pattern.contains("MM/dd") || pattern.contains("M/d"))) {
            formatter = "MM/dd";
        }

        // buildChart receives the quantity series first, so it gets the slot 7 colour and the
        // fill, and the cost series second with the slot 8 colour.
        chartView = buildChart(chartEntry, consumptionArrayInDate, costArrayInDate, (int) maxConsumption, formatter);
        return chartView;
    }

    /**
     * Groups one year's records into 12 monthly slots and draws quantity and running cost with
     * buildChart under three-letter month labels. Records are placed only by the month digits at
     * offsets 5-7 of their date, so all must belong to year; month 03 goes to slot 2, and a month
     * outside 01-12 throws ArrayIndexOutOfBoundsException.
     */
    public GraphicalView createYearlyChart(ArrayList<ConsumptionRecord> recordList, int year, SharedPreferences sp) {

        // Create dataset defined by input parameters
        String chartEntry[] = new String[10];
        chartEntry[0] = context.getResources().getString(R.string.yearly_consumption);// chart
        // title
        chartEntry[1] = context.getResources().getString(R.string.months);
        chartEntry[2] = context.getResources().getString(R.string.cigarettes_upper) + " - "
                + context.getResources().getString(R.string.cost) + " " + sp.getString("listCurrency", "$");
        chartEntry[3] = context.getResources().getString(R.string.cigarettes_upper);
        chartEntry[4] = context.getResources().getString(R.string.cumulative_cost) + " "
                + sp.getString("listCurrency", "$");
        chartEntry[5] = "false";// isShowValues
        chartEntry[6] = "false";// isShowCumulative
        chartEntry[7] = "#0099cc"; // cigarettes color
        chartEntry[8] = "#cc0000"; // cost color
        chartEntry[9] = "0.5"; // rase y axix max

        Calendar calendar = Calendar.getInstance();
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        int month = calendar.get(Calendar.MONTH);

        // get firstDayOfYear
        calendar.clear();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, Calendar.FEBRUARY);
        calendar.set(Calendar.DAY_OF_YEAR, 1);
        String year_first_day = df.format(calendar.getTime());

        // get lastDayOfYear
        calendar.set(Calendar.MONTH, 12);
        calendar.set(Calendar.DAY_OF_MONTH, 31);
        String year_last_day = df.format(calendar.getTime());

        // set previous arrays
        int consumptionArray[] = new int[12];
        for (int i = 0; i < consumptionArray.length; i++) {
            consumptionArray[i] = 0;
        }

        double cumulativeArray[] = new double[12];
        for (int i = 0; i < cumulativeArray.length; i++) {
            cumulativeArray[i] = 0.0;
        } // initialized to 0

        // Slot i is the first day of month i (0-based) of year at midnight.
        Date dateArray[] = new Date[12]; // they feature a monthly period
        for (int i = 0; i < 12; i++) { // loops through period, adding the
            // values
            dateArray[i] = (new GregorianCalendar(year, i, 1)).getTime();
        }

        double cumulativevalue = 0.0;
        for (ConsumptionRecord cr : recordList) {

            // Month digits at offsets 5-7, 1-based in the text.
            int recordmonth = Integer.parseInt(cr.getDate().substring(5, 7)); // from
            // date
            // index

            int month_int = recordmonth - 1;

            // Quantities of all records in the same month add up.
            consumptionArray[month_int] = consumptionArray[month_int] + cr.getQty();
            cumulativeArray[month_int] = cumulativeArray[month_int] + cr.getCost();
            cumulativevalue = cumulativevalue + cr.getCost();
            // As with the daily buckets, a month keeps the running total as of its last record;
            // months without records take the previous month's total in the fill loop.
            cumulativeArray[month_int] = cumulativevalue;
        }

        // converting array of cigarette and cost to double

        double tempd = 0.0;

        // convert consumptionArray double
        TimeSeries consumptionArrayInDate = new TimeSeries(chartEntry[3]);
        TimeSeries costArrayInDate = new TimeSeries(chartEntry[4]);

        // the maximum covers both the consumption and the cost series
        double maxConsumption = 0.0;
        for (int i = 0; i < consumptionArray.length; i++) {
            tempd = consumptionArray[i];
            if (maxConsumption < tempd) {
                maxConsumption = tempd;
            }
            consumptionArrayInDate.add(dateArray[i], consumptionArray[i]);
        }

        // format previous double to get in the from easy to read in chart
        DecimalFormat format = new DecimalFormat("#.##");
        DecimalFormatSymbols dfs = new DecimalFormatSymbols();
        dfs.setDecimalSeparator('.');
        format.setDecimalFormatSymbols(dfs);
        // convert costArray to Double

        for (int i = 0; i < cumulativeArray.length; i++) {
            tempd = cumulativeArray[i];
            // Quantities and totals share one axis, so the maximum is the larger of the biggest
            // monthly quantity and the ceiling of the biggest total.
            if (maxConsumption < tempd)
                maxConsumption = (int) Math.ceil(tempd);
            if (i > 0 && cumulativeArray[i] < cumulativeArray[i - 1])
                cumulativeArray[i] = cumulativeArray[i - 1];
            costArrayInDate.add(dateArray[i], Double.valueOf(format.format(cumulativeArray[i])));
        }

        // Only the month name is shown, so the day and month order check used by the
        // daily-labelled charts does not apply.
        String formatter = "MMM";

        chartView = buildChart(chartEntry, consumptionArrayInDate, costArrayInDate, (int) maxConsumption, formatter);
        return chartView;
    }

    /**
     * Splits one day's records into 24 hourly slots and draws quantity and running cost with
     * buildChart. Only the hour digits at offsets 11-13 of each record's date are read, so the
     * records must all come from the same day. Hours are labelled hh a or HH depending on the
     * system 12/24-hour setting.
     */
    public GraphicalView createDailyChart(ArrayList<ConsumptionRecord> rl, SharedPreferences sp) {

        // Create dataset defined by input parameters
        String chartEntry[] = new String[10];
        chartEntry[0] = context.getResources().getString(R.string.daily_consumption);// chart
        // title
        chartEntry[1] = context.getResources().getString(R.string.hours_uppercase);
        chartEntry[2] = context.getResources().getString(R.string.cigarettes_upper) + " - "
                + context.getResources().getString(R.string.cost) + " " + sp.getString("listCurrency", "$");
        chartEntry[3] = context.getResources().getString(R.string.cigarettes_upper);
        chartEntry[4] = context.getResources().getString(R.string.cumulative_cost) + " "
                + sp.getString("listCurrency", "$");
        chartEntry[5] = "false";// isShowValues
        chartEntry[6] = "false";// isShowCumulative
        chartEntry[7] = "#0099cc"; // cigarettes color
        chartEntry[8] = "#cc0000"; // cost color
        chartEntry[9] = "0.5"; // rase y axix max

        // One slot per hour of the day, 0 to 23.
        int consumptionArray[] = new int[24];
        for (int i = 0; i < consumptionArray.length; i++) {
            consumptionArray[i] = 0;
        }

        double cumulativeArray[] = new double[24];
        for (int i = 0; i < cumulativeArray.length; i++) {
            cumulativeArray[i] = 0.0;
        } // initialized to 0

        Date dateArray[] = new Date[24];

        // Today's date at hour 0 and minute 0 anchors the x positions; seconds and milliseconds
        // keep their current values.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 00);
        calendar.set(Calendar.MINUTE, 00); // reset hour and minutes
        // Slot i is that anchor plus i hours; adding 0 for the first slot leaves the anchor
        // unchanged.
        for (int i = 0; i < 24; i++) { // loops through period, adding
            // the values
            if (i == 0) { // if is 00 set 00
                calendar.add(Calendar.HOUR_OF_DAY, 0);
                dateArray[i] = calendar.getTime();
            } else { // if other hour, add one hour to previous reference
                calendar.add(Calendar.HOUR_OF_DAY, 1);
                dateArray[i] = calendar.getTime();
            }
        }

        double cumulativevalue = 0.0;
        for (ConsumptionRecord cr : rl) {
            // Hour digits at offsets 11-13, e.g. 14 goes to slot 14; a value outside 0-23 throws
            // ArrayIndexOutOfBoundsException.
            int time = Integer.parseInt(cr.getDate().substring(11, 13));
            consumptionArray[time] = consumptionArray[time] + cr.getQty();
            cumulativeArray[time] = cumulativeArray[time] + cr.getCost();
            cumulativevalue = cumulativevalue + cr.getCost();
            // Each hour keeps the running total as of its last record; empty hours are filled from
            // the previous hour below.
            cumulativeArray[time] = cumulativevalue;
        }

        // convert chart value to double to be able to easily represent them
        double tempd = 0.0;

        // convert consumptionArray double
        TimeSeries consumptionArrayInDate = new TimeSeries(chartEntry[3]);
        TimeSeries costArrayInDate = new TimeSeries(chartEntry[4]);

        // the maximum covers both the consumption and the cost series
        double maxConsumption = 0.0;
        // The largest hourly quantity sets the first maximum.
        for (int i = 0; i < consumptionArray.length; i++) {
            tempd = consumptionArray[i];
            if (maxConsumption < tempd) {
                maxConsumption = tempd;
            }
            consumptionArrayInDate.add(dateArray[i], consumptionArray[i]);
        }

        // format previous double to get in the from easy to read in chart
        DecimalFormat format = new DecimalFormat("#.##");
        DecimalFormatSymbols dfs = new DecimalFormatSymbols();
        dfs.setDecimalSeparator('.');
        format.setDecimalFormatSymbols(dfs);
        // convert costArray to Double

        for (int i = 0; i < cumulativeArray.length; i++) {
            tempd = cumulativeArray[i];
            if (maxConsumption < tempd)
                maxConsumption = (int) Math.ceil(tempd);
            // Forward fill carries the total through hours without records, so the cost line never
            // falls.
            if (i > 0 && cumulativeArray[i] < cumulativeArray[i - 1])
                cumulativeArray[i] = cumulativeArray[i - 1];
            // Points are added after the fill and rounded to two decimals through format.
            costArrayInDate.add(dateArray[i], Double.valueOf(format.format(cumulativeArray[i])));
        }

        // Check system settings and set the hourly format
        if ( !android.text.format.DateFormat.is24HourFormat(context))
            chartView = buildChart(chartEntry, consumptionArrayInDate, costArrayInDate, (int) maxConsumption, "hh a");
        else
            chartView = buildChart(chartEntry, consumptionArrayInDate, costArrayInDate, (int) maxConsumption, "HH");
        return chartView;
    }

    /**
     * Charts the seven days ending on the calendar's date, with quantity and running cost per day,
     * drawn by buildChart. The caller's calendar is moved back six days to read the window's first
     * day and then forward again, so it ends on its original date. Records must fall inside the
     * window; their slot comes from the day-of-month digits alone.
     */
    public GraphicalView createWeeklyChart(ArrayList<ConsumptionRecord> rl, Calendar calendar, SharedPreferences sp) {

        // Create dataset defined by input parameters
        String chartEntry[] = new String[10];
        chartEntry[0] = context.getResources().getString(R.string.weekly_consumption);// chart
        // title
        chartEntry[1] = context.getResources().getString(R.string.days);
        chartEntry[2] = context.getResources().getString(R.string.cigarettes_upper) + " - "
                + context.getResources().getString(R.string.cost) + " " + sp.getString("listCurrency", "$");
        chartEntry[3] = context.getResources().getString(R.string.cigarettes_upper);
        chartEntry[4] = context.getResources().getString(R.string.cumulative_cost) + " "
                + sp.getString("listCurrency", "$");
        chartEntry[5] = "false";// isShowValues
        chartEntry[6] = "false";// isShowCumulative
        chartEntry[7] = "#0099cc"; // cigarettes color
        chartEntry[8] = "#cc0000"; // cost color
        chartEntry[9] = "0.5"; // rase y axix max

        // One slot per day of the seven-day window.
        int consumptionArray[] = new int[7];
        for (int i = 0; i < consumptionArray.length; i++) {
            consumptionArray[i] = 0;
        }

        double cumulativeArray[] = new double[7];
        for (int i = 0; i < cumulativeArray.length; i++) {
            cumulativeArray[i] = 0.0;
        } // initialized to 0

        DateFormat df = new SimpleDateFormat("dd");

        // get firstDayOfWeek
        calendar.add(Calendar.DAY_OF_MONTH, -6);

        // Month and year are read at the first day, so a window crossing a month boundary is
        // anchored in the earlier month.
        int month = calendar.get(Calendar.MONTH);

        int year = calendar.get(Calendar.YEAR);

        // Day-of-month of the window's first day, e.g. 28.
        int week_first_day_int = Integer.parseInt(df.format(calendar.getTime()));

        // get lastDayOfMonth
        int month_last_day_int = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);

        // The month length just read belongs to the first day's month, which the wrap below needs;
        // this step then returns the caller's calendar to its original date.
        calendar.add(Calendar.DAY_OF_MONTH, +6);

        // Lenient GregorianCalendar rolls day numbers past the month end into the next month:
        // first day 28 of a 30-day month gives 28, 29, 30, 1, 2, 3, 4.
        Date dateArray[] = new Date[7];
        for (int i = 0; i < 7; i++) { // loops through period, adding the
            // values
            dateArray[i] = (new GregorianCalendar(year, month, week_first_day_int + (i))).getTime();
        }

        double cumulativevalue = 0.0;
        for (ConsumptionRecord cr : rl) {

            // Day digits at offsets 8-10; the month digits are not read.
            int recordday = Integer.parseInt(cr.getDate().substring(8, 10)); // from
            // date
            // index

            int day_int = recordday - week_first_day_int;
            if (day_int < 0) { // day is in the next month
                // A record in the following month has a smaller day number; adding the first
                // month's length wraps it, e.g. day 2 with first day 28 in a 30-day month gives 30
                // + 2 - 28 = 4.
                day_int = month_last_day_int + recordday - week_first_day_int;

            }

            // A day more than six after the first day has no slot and throws
            // ArrayIndexOutOfBoundsException.
            consumptionArray[day_int] = consumptionArray[day_int] + cr.getQty();
            cumulativeArray[day_int] = cumulativeArray[day_int] + cr.getCost();
            cumulativevalue = cumulativevalue + cr.getCost();
            // Each day keeps the running total at its last record; empty days are filled from the
            // previous day below.
            cumulativeArray[day_int] = cumulativevalue;
        }

        double tempd = 0.0;

        // convert consumptionArray double
        TimeSeries consumptionArrayInDate = new TimeSeries(chartEntry[3]);
        TimeSeries costArrayInDate = new TimeSeries(chartEntry[4]);

        // the maximum covers both the consumption and the cost series
        double maxConsumption = 0.0;
        for (int i = 0; i < consumptionArray.length; i++) {
            tempd = consumptionArray[i];
            if (maxConsumption < tempd) {
                maxConsumption = tempd;
            }
            consumptionArrayInDate.add(dateArray[i], consumptionArray[i]);
        }

        // format previous double to get in the from easy to read in chart
        DecimalFormat format = new DecimalFormat("#.##");
        DecimalFormatSymbols dfs = new DecimalFormatSymbols();
        dfs.setDecimalSeparator('.');
        format.setDecimalFormatSymbols(dfs);
        // convert costArray to Double

        for (int i = 0; i < cumulativeArray.length; i++) {
            tempd = cumulativeArray[i];
            // The cost ceiling can lift the maximum above the largest daily quantity so both lines
            // fit.
            if (maxConsumption < tempd)
                maxConsumption = (int) Math.ceil(tempd);
            // Keeps the cost line non-decreasing across days without records.
            if (i > 0 && cumulativeArray[i] < cumulativeArray[i - 1])
                cumulativeArray[i] = cumulativeArray[i - 1];
            costArrayInDate.add(dateArray[i], Double.valueOf(format.format(cumulativeArray[i])));
        }
        // Set the formatter depending on the System Settings
        SimpleDateFormat tempformat = (SimpleDateFormat) android.text.format.DateFormat.getDateFormat(context);
        String pattern = tempformat.toLocalizedPattern();

        String formatter = "dd/MM";
        // Month-first system date formats switch the labels to MM/dd.
        if ( !pattern.equals("null")
                && (pattern.contains("MM-dd") || pattern.contains("MM/dd") || pattern.contains("M/d"))) {
            formatter = "MM/dd";
        }

        chartView = buildChart(chartEntry, consumptionArrayInDate, costArrayInDate, (int) maxConsumption, formatter);
        return chartView;
    }

    /**
     * Wraps one or two TimeSeries in a MultiSeriesDataset with matching renderers, reads titles,
     * flags, colours and headroom from chartEntry, sizes text and margins by screen density and
     * returns the view from ChartViews.createChart with formatter as the date pattern. Slots 0-2,
     * 5, 7 and 9 must be filled, plus 6 and 8 when costArrayInDate is not null. Panning is enabled
     * on the x axis only, and the y-axis maximum is max plus the number in slot 9.
     */
    public GraphicalView buildChart(String chartEntry[], TimeSeries chartArrayInDate, TimeSeries costArrayInDate, int max,
            String formatter) {

        // the dataset contains one or two series
        MultiSeriesDataset dataset = new MultiSeriesDataset();

        // add consumption serie
        dataset.addSeries(chartArrayInDate);
        // add cost serie
        if (costArrayInDate != null) {
            // Series are added in the same order as their renderers below, consumption or savings
            // first and cost second.
            dataset.addSeries(costArrayInDate);
        }
        // create serieStyle (in our case one for consumption and another for
        // cost)
        // draw style for consumption serie
        XYSeriesRenderer st = new XYSeriesRenderer();

        // A lone series, as in the savings charts, uses FillType.BOUNDS_ALL with the savings fill
        // colour; with a cost series the first line uses FillType.BELOW with the consumption fill
        // colour.
        if (costArrayInDate == null) {
            FillOutsideLine orangeFs = new FillOutsideLine(FillType.BOUNDS_ALL);
            orangeFs.setColor(context.getResources().getColor(R.color.chart_color_fill_savings));
            st.addFillOutsideLine(orangeFs);
        }

        else {
            FillOutsideLine orangeFs = new FillOutsideLine(FillType.BELOW);
            orangeFs.setColor(context.getResources().getColor(R.color.chart_color_fill_consumption));
            st.addFillOutsideLine(orangeFs);
        }

        // Color.parseColor needs #RRGGBB or #AARRGGBB text, so slot 7 must hold such a value;
        // other text throws IllegalArgumentException.
        st.setColor(Color.parseColor(chartEntry[7]));
        st.setPointStyle(PointStyle.CIRCLE);
        // Only the exact text true in slot 5 prints values beside the points; any other text,
        // including True, hides them.
        if (chartEntry[5].equals("true")) {
            st.setDisplayChartValues(true);
        } else {
            st.setDisplayChartValues(false);
        }

        st.setFillPoints(true);
        // The first line is drawn one unit wider than the cost line, 4 against 3.
        st.setLineWidth(4.0F);

        // The same densityDpi drives both switches, this one for point-value text and the later
        // one for titles, margins and point size.
        int densityDpi = context.getResources().getDisplayMetrics().densityDpi;

        // Exact-match switch: only the five listed constants get their own sizes; every other
        // densityDpi, including those above xhdpi, falls to default, which uses the xhdpi sizes
        // here.
        switch (densityDpi) {
            // ldpi
            case DisplayMetrics.DENSITY_LOW: {
                st.setChartValuesTextSize(8.0F);
                st.setChartValuesSpacing(14.0F);
                break;
            }

            // mdpi
            case DisplayMetrics.DENSITY_MEDIUM: {
                st.setChartValuesTextSize(12.0F);
                st.setChartValuesSpacing(18.0F);
                break;
            }

            // tvdpi - midle between mdpi and hdpi
            case DisplayMetrics.DENSITY_TV: {
                st.setChartValuesTextSize(17.0F);
                st.setChartValuesSpacing(25.0F);
                break;
            }

            // hdpi
            case DisplayMetrics.DENSITY_HIGH: {
                st.setChartValuesTextSize(17.0F);
                st.setChartValuesSpacing(25.0F);
                break;
            }

            // xhdpi
            case DisplayMetrics.DENSITY_XHIGH: {
                st.setChartValuesTextSize(25.0F);
                st.setChartValuesSpacing(35.0F);
                break;
            }

            default: {
                st.setChartValuesTextSize(25.0F);
                st.setChartValuesSpacing(35.0F);
                break;
            }

        }

        // draw style for monetary serie
        XYSeriesRenderer st1 = new XYSeriesRenderer();
        // st1 is always created but only configured and added when a cost series exists; slot 8
        // must then be a parseable colour and slot 6 the show-values flag.
        if (costArrayInDate != null) {
            st1.setColor(Color.parseColor(chartEntry[8]));
            st1.setPointStyle(PointStyle.DIAMOND);
            if (chartEntry[6].equals("true")) {
                st1.setDisplayChartValues(true);
            } else {
                st1.setDisplayChartValues(false);
            }
            st1.setFillPoints(true);
            st1.setLineWidth(3.0F);
        }

        ChartRenderer renderer = new ChartRenderer();
        renderer.addSeriesRenderer(st);
        // Adding st1 only with a cost series keeps the renderer count equal to the series count.
        if (costArrayInDate != null) {
            renderer.addSeriesRenderer(st1);
        }

        // The first argument covers the x axis and the second the y axis, so the chart scrolls
        // horizontally only.
        renderer.setPanEnabled(true, false);
        renderer.setChartTitle(chartEntry[0]);
        renderer.setXTitle(chartEntry[1]);
        renderer.setYTitle(chartEntry[2]);
        // Slot 9 must parse as a double; max 46 with 0.5 gives a y-axis maximum of 46.5, max 52
        // with 2 gives 54.
        double adev = Double.parseDouble(chartEntry[9]);

        renderer.setYAxisMax(max + adev);
        renderer.setYLabelsAlign(Paint.Align.RIGHT);
        renderer.setApplyBackgroundColor(true);

        // The margin area takes the blue chart background colour, while the plot area itself is
        // white.
        renderer.setMarginsColor(context.getResources().getColor(R.color.color_blue_chart_background));
        renderer.setLabelsColor(Color.BLACK);
        renderer.setBackgroundColor(Color.WHITE);
        renderer.setShowGrid(true);
        renderer.setAxesColor(Color.BLACK);
        renderer.setGridColor(Color.GRAY);

        // Second density switch for chart-wide sizes; default uses larger titles (36 and 35) than
        // xhdpi (30 and 29), while tvdpi again matches hdpi.
        switch (densityDpi) {

            case DisplayMetrics.DENSITY_LOW: { // ldpi
                renderer.setChartTitleTextSize(14.0F);
                renderer.setLegendTextSize(11.0F);
                renderer.setAxisTitleTextSize(10.0F);
                renderer.setLabelsTextSize(9.0F);
                // ldpi gets the smallest margins; tvdpi, hdpi, xhdpi and default all share 50, 55,
                // 50, 17.
                renderer.setMargins(new int[] { 20, 25, 16, 5 });
                renderer.setPointSize(3.0F);
                renderer.setSelectableBuffer(8);

                break;
            }

            case DisplayMetrics.DENSITY_MEDIUM: { // mdpi
                renderer.setChartTitleTextSize(18.0F);
                renderer.setLegendTextSize(17.0F);
                renderer.setAxisTitleTextSize(14.0F);
                renderer.setLabelsTextSize(14.0F);
                renderer.setMargins(new int[] { 25, 35, 25, 5 });
                renderer.setPointSize(4.0F);
                renderer.setSelectableBuffer(15);

                break;
            }
            case DisplayMetrics.DENSITY_TV: { // tvdpi - midle between mdpi and
                // hdpi
                renderer.setChartTitleTextSize(24.0F);
                renderer.setLegendTextSize(23.0F);
                renderer.setAxisTitleTextSize(18.0F);
                renderer.setLabelsTextSize(18.0F);
                renderer.setMargins(new int[] { 50, 55, 50, 17 });
                renderer.setPointSize(8.0F);
                renderer.setSelectableBuffer(25);

                break;
            }
            case DisplayMetrics.DENSITY_HIGH: { // hdpi
                renderer.setChartTitleTextSize(24.0F);
                renderer.setLegendTextSize(23.0F);
                renderer.setAxisTitleTextSize(18.0F);
                renderer.setLabelsTextSize(18.0F);
                renderer.setMargins(new int[] { 50, 55, 50, 17 });
                renderer.setPointSize(8.0F);
                renderer.setSelectableBuffer(25);

                break;
            }
            case DisplayMetrics.DENSITY_XHIGH: { // xhdpi
                renderer.setChartTitleTextSize(30.0F);
                renderer.setLegendTextSize(29.0F);
                renderer.setAxisTitleTextSize(22.0F);
                renderer.setLabelsTextSize(22.0F);
                renderer.setMargins(new int[] { 50, 55, 50, 17 });
                renderer.setPointSize(8.0F);
                renderer.setSelectableBuffer(25);

                break;
            }

            default: {

                renderer.setChartTitleTextSize(36.0F);
                renderer.setLegendTextSize(35.0F);
                renderer.setAxisTitleTextSize(22.0F);
                renderer.setLabelsTextSize(22.0F);
                renderer.setMargins(new int[] { 50, 55, 50, 17 });
                renderer.setPointSize(8.0F);
                renderer.setSelectableBuffer(25);

                break;
            }

        }

        renderer.setYLabelsColor(0, Color.BLACK);
        renderer.setXLabelsColor(Color.BLACK);
        // Click handling is enabled, and the view is built from the application context rather
        // than the stored context.
        renderer.setClickEnabled(true);
        // pass render to the view
        return ChartViews.createChart(context.getApplicationContext(), dataset, renderer, formatter);
    }

    /**
     * Builds the same running savings series as createBasicSavingsChart from the same arguments
     * but draws it with buildBoundsChart, which also lets the chart pan vertically. The title,
     * x-axis and money labels are all resolved through getIdentifier from the decimal text of
     * their ids. With days 0 there are still ten points, starting from current_date when
     * current_day is 0.
     */
    public GraphicalView createSavingsChart(long days, int current_day, String start_age, String current_date, double daily_spent_double,
            SharedPreferences sp) {

        // Create dataset defined by input parameters
        String chartEntry[] = new String[10];
        int string = context.getResources().getIdentifier( Integer.toString(R.string.savings_prevision), "string",
                context.getPackageName());
        chartEntry[0] = context.getResources().getString(string);// chart title
        // Same id-to-name lookup as the title, here for the x-axis label.
        int plurar = context.getResources().getIdentifier( Integer.toString(R.string.days), "string",
                context.getPackageName());
        chartEntry[1] = context.getResources().getString(plurar);
        int money = context.getResources().getIdentifier( Integer.toString(R.string.money), "string", context.getPackageName());
        // The money label appears both as y-axis title and as the series name.
        chartEntry[2] = context.getResources().getString(money) + " " + sp.getString("listCurrency", "$");
        chartEntry[3] = context.getResources().getString(money) + " " + sp.getString("listCurrency", "$");
        chartEntry[4] = "";
        chartEntry[5] = "true";// isShowValues
        chartEntry[6] = "false";// isShowCumulative
        chartEntry[7] = "#5ca001"; // line color
        chartEntry[8] = ""; // cost color
        chartEntry[9] = "2"; // rase y axix max

        if (days < 0)
            days = 0;
        // days was clamped to 0 above, so for counts that fit in an int the period has at least
        // ten slots.
        int lenghtPeriod = (int) days;
        lenghtPeriod = lenghtPeriod + 10;

        // set previous arrays
        double cumulativeArray[] = new double[lenghtPeriod];
        for (int i = 0; i < cumulativeArray.length; i++) {
            cumulativeArray[i] = 0.0;
        } // initialized to 0

        Date[] dateArray = new Date[lenghtPeriod];

        DecimalFormat format2 = new DecimalFormat("#.##");
        DecimalFormatSymbols dfs = new DecimalFormatSymbols();
        dfs.setDecimalSeparator('.');
        format2.setDecimalFormatSymbols(dfs);
        // convert costArray to Double
        double tempcost = 0.0;
        int day, month, year;
        // Used as given unless current_day is 0, so start_age must then already be yyyy-MM-dd
        // text.
        String current_day_aux = start_age;

        for (int i = 0; i < lenghtPeriod; i++) { // loops through period, adding the values
            // if tracking
            if (current_day == 0 && days < 1) {
                // Zero elapsed days with current_day 0 start the chart at current_date.
                current_day_aux = current_date;
            } else if (current_day == 0 && sp.getBoolean("parent_not_smoker", false)
                    && current_day_aux.equals("0")) {
                // if start day not set use the stored not smoking date
                GregorianCalendar now = new GregorianCalendar();
                int current_day_int = now.get(Calendar.DAY_OF_MONTH);
                int current_month_int = now.get(Calendar.MONTH);
                int current_year_int = now.get(Calendar.YEAR);

                // Stored day, month and year fall back to today, the month as MONTH + 1 to match
                // the 1-based text below.
                day = (int) sp.getLong("not_smoking_day", current_day_int);
                month = (int) sp.getLong("not_smoking_month", current_month_int + 1);
                year = (int) sp.getLong("not_smoking_year", current_year_int);
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

                Date current_date3 = new Date();

                try {
                    // Single-digit month or day is accepted here and zero-padded again by the
                    // format call, which the substrings below depend on; on ParseException today's
                    // date is used.
                    current_date3 = sdf.parse(year + "-" + month + "-" + day);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                current_day_aux = sdf.format(current_date3);
            }

            // Fixed offsets 0-4, 5-7 and 8-10 of yyyy-MM-dd text; shorter text throws
            // StringIndexOutOfBoundsException.
            year = Integer.parseInt(current_day_aux.substring(0, 4));
            month = Integer.parseInt(current_day_aux.substring(5, 7));
            day = Integer.parseInt(current_day_aux.substring(8, 10));

            // Day numbers below 28 move one day forward when more than one day has passed, e.g.
            // day 10 becomes 11.
            if (days > 1 && day < 28)
                day = day + 1;

            // Month becomes 0-based, and day + i past the month end rolls into the next month
            // through the lenient calendar.
            dateArray[i] = (new GregorianCalendar(year, --month, day + i)).getTime();

            tempcost = tempcost + daily_spent_double;

            // Two-decimal rounding via format2 with a dot separator, so Double.valueOf reads it
            // back in any locale.
            cumulativeArray[i] = Double.valueOf(format2.format(tempcost));
        }

        // convert cost serie
        TimeSeries costArrayInDate = new TimeSeries(chartEntry[3]);
        for (int i = 0; i < cumulativeArray.length; i++) {
            costArrayInDate.add(dateArray[i], cumulativeArray[i]);
        }

        // The final, largest total for a non-negative daily amount sets the y-axis maximum after
        // its fraction is dropped, and slot 9 adds 2.
        chartView = buildBoundsChart(chartEntry, costArrayInDate, null, (int) cumulativeArray[lenghtPeriod - 1],
                "dd-MMM");

        return chartView;
    }

    /**
     * Same chartEntry layout and sizes as buildChart. When a cost series is present, the
     * consumption fill uses FillType.BOUNDS_ALL instead of FillType.BELOW, and renderer.setPanEnabled
     * receives (true, true) instead of (true, false).
     */
    public GraphicalView buildBoundsChart(String chartEntry[], TimeSeries consumptionArrayInDate, TimeSeries costArrayInDate, int max,
            String formatter) {

        // the dataset contains one or two series
        MultiSeriesDataset dataset = new MultiSeriesDataset();

        // add consumption serie
        dataset.addSeries(consumptionArrayInDate);
        // add cost serie
        if (costArrayInDate != null) {
            // As in buildChart, a null cost series leaves a dataset with one series and one
            // renderer.
            dataset.addSeries(costArrayInDate);
        }
        // create serieStyle (in our case one for consumption and another for
        // cost)
        // draw style for consumption serie
        XYSeriesRenderer st = new XYSeriesRenderer();

        // Only the fill colour depends on the cost series here: savings colour for a lone series,
        // consumption colour otherwise.
        if (costArrayInDate == null) {
            FillOutsideLine orangeFs = new FillOutsideLine(FillType.BOUNDS_ALL);
            orangeFs.setColor(context.getResources().getColor(R.color.chart_color_fill_savings));
            st.addFillOutsideLine(orangeFs);
        }

        else {
            FillOutsideLine orangeFs = new FillOutsideLine(FillType.BOUNDS_ALL);
            orangeFs.setColor(context.getResources().getColor(R.color.chart_color_fill_consumption));
            st.addFillOutsideLine(orangeFs);
        }

        // Slot 7 must hold #RRGGBB or #AARRGGBB text for Color.parseColor.
        st.setColor(Color.parseColor(chartEntry[7]));
        st.setPointStyle(PointStyle.CIRCLE);
        if (chartEntry[5].equals("true")) {
            st.setDisplayChartValues(true);
        } else {
            st.setDisplayChartValues(false);
        }

        st.setFillPoints(true);

        st.setLineWidth(4.0F);

        // Density sizes mirror buildChart exactly, so a change to one method's sizes needs the
        // same change in the other.
        int densityDpi = context.getResources().getDisplayMetrics().densityDpi;

        switch (densityDpi) {
            // ldpi
            case DisplayMetrics.DENSITY_LOW: {
                st.setChartValuesTextSize(8.0F);
                st.setChartValuesSpacing(14.0F);
                break;
            }

            // mdpi
            case DisplayMetrics.DENSITY_MEDIUM: {
                st.setChartValuesTextSize(12.0F);
                st.setChartValuesSpacing(18.0F);
                break;
            }

            // tvdpi - midle between mdpi and hdpi
            case DisplayMetrics.DENSITY_TV: {
                st.setChartValuesTextSize(17.0F);
                st.setChartValuesSpacing(25.0F);
                break;
            }

            // hdpi
            case DisplayMetrics.DENSITY_HIGH: {
                st.setChartValuesTextSize(17.0F);
                st.setChartValuesSpacing(25.0F);

                break;
            }

            // xhdpi
            case DisplayMetrics.DENSITY_XHIGH: {
                st.setChartValuesTextSize(25.0F);
                st.setChartValuesSpacing(35.0F);
                break;
            }

            default: {
                st.setChartValuesTextSize(25.0F);
                st.setChartValuesSpacing(35.0F);
                break;
            }

        }

        // draw style for monetary serie
        XYSeriesRenderer st1 = new XYSeriesRenderer();
        // Slot 8 is parsed as a colour only when a cost series is present, so the savings charts
        // can leave it empty.
        if (costArrayInDate != null) {
            st1.setColor(Color.parseColor(chartEntry[8]));
            st1.setPointStyle(PointStyle.DIAMOND);
            if (chartEntry[6].equals("true")) {
                st1.setDisplayChartValues(true);
            } else {
                st1.setDisplayChartValues(false);
            }

            st1.setFillPoints(true);

            st1.setLineWidth(3.0F);
        }

        ChartRenderer renderer = new ChartRenderer();
        renderer.addSeriesRenderer(st);
        if (costArrayInDate != null) {
            renderer.addSeriesRenderer(st1);
        }

        renderer.setPanEnabled(true, true);
        renderer.setChartTitle(chartEntry[0]);
        renderer.setXTitle(chartEntry[1]);
        renderer.setYTitle(chartEntry[2]);
        // Slot 9 is the y-axis headroom, 2 for the savings charts and 0.5 for the consumption
        // charts.
        double adev = Double.parseDouble(chartEntry[9]);

        renderer.setYAxisMax(max + adev);
        renderer.setYLabelsAlign(Paint.Align.RIGHT);
        renderer.setApplyBackgroundColor(true);

        renderer.setMarginsColor(context.getResources().getColor(R.color.color_blue_chart_background));
        renderer.setLabelsColor(Color.BLACK);
        renderer.setBackgroundColor(Color.WHITE);
        renderer.setShowGrid(true);
        renderer.setAxesColor(Color.BLACK);
        renderer.setGridColor(Color.GRAY);

        switch (densityDpi) {

            case DisplayMetrics.DENSITY_LOW: { // ldpi
                renderer.setChartTitleTextSize(14.0F);
                renderer.setLegendTextSize(11.0F);
                renderer.setAxisTitleTextSize(10.0F);
                renderer.setLabelsTextSize(9.0F);
                renderer.setMargins(new int[] { 20, 25, 16, 5 });
                renderer.setPointSize(3.0F);
                renderer.setSelectableBuffer(8);

                break;
            }

            case DisplayMetrics.DENSITY_MEDIUM: { // mdpi
                renderer.setChartTitleTextSize(18.0F);
                renderer.setLegendTextSize(17.0F);
                renderer.setAxisTitleTextSize(14.0F);
                renderer.setLabelsTextSize(14.0F);
                renderer.setMargins(new int[] { 25, 35, 25, 5 });
                renderer.setPointSize(4.0F);
                renderer.setSelectableBuffer(15);

                break;
            }
            case DisplayMetrics.DENSITY_TV: { // tvdpi - midle between mdpi and
                // hdpi
                renderer.setChartTitleTextSize(24.0F);
                renderer.setLegendTextSize(23.0F);
                renderer.setAxisTitleTextSize(18.0F);
                renderer.setLabelsTextSize(18.0F);
                renderer.setMargins(new int[] { 50, 55, 50, 17 });
                renderer.setPointSize(8.0F);
                renderer.setSelectableBuffer(25);

                break;
            }
            case DisplayMetrics.DENSITY_HIGH: { // hdpi
                renderer.setChartTitleTextSize(24.0F);
                renderer.setLegendTextSize(23.0F);
                renderer.setAxisTitleTextSize(18.0F);
                renderer.setLabelsTextSize(18.0F);
                renderer.setMargins(new int[] { 50, 55, 50, 17 });
                renderer.setPointSize(8.0F);
                renderer.setSelectableBuffer(25);

                break;
            }
            case DisplayMetrics.DENSITY_XHIGH: { // xhdpi
                renderer.setChartTitleTextSize(30.0F);
                renderer.setLegendTextSize(29.0F);
                renderer.setAxisTitleTextSize(22.0F);
                renderer.setLabelsTextSize(22.0F);
                renderer.setMargins(new int[] { 50, 55, 50, 17 });
                renderer.setPointSize(8.0F);
                renderer.setSelectableBuffer(25);

                break;
            }

            default: {

                renderer.setChartTitleTextSize(36.0F);
                renderer.setLegendTextSize(35.0F);
                renderer.setAxisTitleTextSize(22.0F);
                renderer.setLabelsTextSize(22.0F);
                renderer.setMargins(new int[] { 50, 55, 50, 17 });
                renderer.setPointSize(8.0F);
                renderer.setSelectableBuffer(25);

                break;
            }

        }

        renderer.setYLabelsColor(0, Color.BLACK);
        renderer.setXLabelsColor(Color.BLACK);
        // The view is created from the application context with formatter as the date pattern, as
        // in buildChart.
        renderer.setClickEnabled(true);
        // pass render to the view
        return ChartViews.createChart(context.getApplicationContext(), dataset, renderer, formatter);
    }

    /**
     * Same hourly bucketing as createDailyChart, drawn by buildBoundsChart; the title, hour and
     * cost labels are looked up through getIdentifier. Every date field is parsed, so each
     * record's date needs at least 19 characters with digits at offsets 0-4, 5-7, 8-10, 11-13,
     * 14-16 and 17-19, although only the hour picks the slot.
     */
    public GraphicalView createDailyChartFromResources(ArrayList<ConsumptionRecord> recordList, SharedPreferences sp) {

        // Create dataset defined by input parameters
        String chartEntry[] = new String[10];
        int string = context.getResources().getIdentifier(Integer.toString(R.string.daily_consumption), "string",
                context.getPackageName());
        int string_hour = context.getResources().getIdentifier(Integer.toString(R.string.hours_uppercase), "string",
                context.getPackageName());
        int string_value = context.getResources().getIdentifier(Integer.toString(R.string.cost), "string", context.getPackageName());
        int string_cigarette = context.getResources().getIdentifier(Integer.toString(R.string.cigarettes_upper), "string",
                context.getPackageName());

        chartEntry[0] = context.getResources().getString(string);// chart
        // title
        chartEntry[1] = context.getResources().getString(string_hour);
        chartEntry[2] = context.getResources().getString(string_cigarette) + " - " + context.getResources().getString(string_value) + " "
                + sp.getString("listCurrency", "$");
        // Series names in slots 3 and 4 are read directly from R.string, unlike the titles above.
        chartEntry[3] = context.getResources().getString(R.string.cigarettes_upper);
        chartEntry[4] = context.getResources().getString(R.string.cumulative_cost) + " "
                + sp.getString("listCurrency", "$");
        chartEntry[5] = "false";// isShowValues
        chartEntry[6] = "false";// isShowCumulative
        chartEntry[7] = "#0099cc"; // cigarettes color
        chartEntry[8] = "#cc0000"; // cost color
        chartEntry[9] = "0.5"; // rase y axix max

        int consumptionArray[] = new int[24];
        for (int i = 0; i < consumptionArray.length; i++) {
            consumptionArray[i] = 0;
        }

        double cumulativeArray[] = new double[24];
        for (int i = 0; i < cumulativeArray.length; i++) {
            cumulativeArray[i] = 0.0;
        } // initialized to 0

        Date dateArray[] = new Date[24];

        // Hour slots are anchored at today's midnight; seconds and milliseconds keep their current
        // values.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 00);
        calendar.set(Calendar.MINUTE, 00); // reset hour and minutes
        // Slot i is midnight plus i hours, 24 slots in all.
        for (int i = 0; i < 24; i++) { // loops through period, adding

            if (i == 0) { // if is 00 set 00
                calendar.add(Calendar.HOUR_OF_DAY, 0);
                dateArray[i] = calendar.getTime();
            } else { // if other hour, add one hour to previous reference
                calendar.add(Calendar.HOUR_OF_DAY, 1);
                dateArray[i] = calendar.getTime();
            }
        }

        double cumulativevalue = 0.0;
        for (ConsumptionRecord cr : recordList) {
            // /////extract date /////////////////

            int year = Integer.parseInt(cr.getDate().substring(0, 4));
            int month = Integer.parseInt(cr.getDate().substring(5, 7));
            int day = Integer.parseInt(cr.getDate().substring(8, 10));
            // Hour digits at offsets 11-13, 0 to 23, choose the slot.
            int hour = Integer.parseInt(cr.getDate().substring(11, 13));
            int min = Integer.parseInt(cr.getDate().substring(14, 16));
            int sec = Integer.parseInt(cr.getDate().substring(17, 19));
            GregorianCalendar recend = new GregorianCalendar(year, month, day, hour, min, sec);
            // Quantities in the same hour add up; the cost slot ends with the running total at
            // that hour's last record.
            consumptionArray[hour] = consumptionArray[hour] + cr.getQty();
            cumulativeArray[hour] = cumulativeArray[hour] + cr.getCost();
            cumulativevalue = cumulativevalue + cr.getCost();
            cumulativeArray[hour] = cumulativevalue;
        }

        // convert chart value to double to be able to easily represent them
        double tempd = 0.0;

        // convert consumptionArray double
        TimeSeries consumptionArrayInDate = new TimeSeries(chartEntry[3]);
        TimeSeries costArrayInDate = new TimeSeries(chartEntry[4]);

        // the maximum covers both the consumption and the cost series
        double maxConsumption = 0.0;
        for (int i = 0; i < consumptionArray.length; i++) {
            tempd = consumptionArray[i];
            if (maxConsumption < tempd) {
                maxConsumption = tempd;
            }
            consumptionArrayInDate.add(dateArray[i], consumptionArray[i]);
        }

        // format previous double to get in the from easy to read in chart
        DecimalFormat format = new DecimalFormat("#.##");
        DecimalFormatSymbols dfs = new DecimalFormatSymbols();
        dfs.setDecimalSeparator('.');
        format.setDecimalFormatSymbols(dfs);
        // convert costArray to Double

        for (int i = 0; i < cumulativeArray.length; i++) {
            tempd = cumulativeArray[i];
            if (maxConsumption < tempd)
                maxConsumption = (int) Math.ceil(tempd);
            // Empty hours take the previous hour's total, keeping the cost line non-decreasing.
            if (i > 0 && cumulativeArray[i] < cumulativeArray[i - 1])
                cumulativeArray[i] = cumulativeArray[i - 1];
            costArrayInDate.add(dateArray[i], Double.valueOf(format.format(cumulativeArray[i])));
        }

        // Check system settings and set the hourly format
        if ( !android.text.format.DateFormat.is24HourFormat(context))
            chartView = buildBoundsChart(chartEntry, consumptionArrayInDate, costArrayInDate, (int) maxConsumption, "hh a");
        else
            chartView = buildBoundsChart(chartEntry, consumptionArrayInDate, costArrayInDate, (int) maxConsumption, "HH");
        // The hour label pattern was chosen above from the system 12/24-hour setting.
        return chartView;
    }

    /**
     * Charts the seven days ending on the calendar's date, with daily quantity and running cost
     * drawn by buildBoundsChart. Slots follow createWeeklyChart: the first day is six days before
     * the calendar's date, and a record day number below it is wrapped by the length of the first
     * day's month.
     */
    public GraphicalView createWeeklyChartFromResources(ArrayList<ConsumptionRecord> recordList, Calendar calendar, SharedPreferences sp) {

        // Create dataset defined by input parameters
        String chartEntry[] = new String[10];
        chartEntry[0] = context.getResources().getString(R.string.weekly_consumption);// chart
        // title
        chartEntry[1] = context.getResources().getString(R.string.days);
        chartEntry[2] = context.getResources().getString(R.string.cigarettes_upper) + " - "
                + context.getResources().getString(R.string.cost) + " " + sp.getString("listCurrency", "$");
        chartEntry[3] = context.getResources().getString(R.string.cigarettes_upper);
        chartEntry[4] = context.getResources().getString(R.string.cumulative_cost) + " "
                + sp.getString("listCurrency", "$");
        chartEntry[5] = "false";// isShowValues
        chartEntry[6] = "false";// isShowCumulative
        chartEntry[7] = "#0099cc"; // cigarettes color
        chartEntry[8] = "#cc0000"; // cost color
        chartEntry[9] = "0.5"; // rase y axix max

        int consumptionArray[] = new int[7];
        for (int i = 0; i < consumptionArray.length; i++) {
            consumptionArray[i] = 0;
        }

        double cumulativeArray[] = new double[7];
        for (int i = 0; i < cumulativeArray.length; i++) {
            cumulativeArray[i] = 0.0;
        } // initialized to 0

        DateFormat df = new SimpleDateFormat("dd");

        // Moves the caller's calendar back to the window's first day; month, year, first day
        // number and month length are all read there.
        calendar.add(Calendar.DAY_OF_MONTH, -6);

        int month = calendar.get(Calendar.MONTH);

        int year = calendar.get(Calendar.YEAR);

        // Day-of-month of the first day, subtracted from each record's day to pick its slot.
        int week_first_day_int = Integer.parseInt(df.format(calendar.getTime()));

        // get lastDayOfMonth

        int month_last_day_int = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);

        Date dateArray[] = new Date[7];
        for (int i = 0; i < 7; i++) { // loops through period, adding the values
            // Day numbers past the month end roll into the next month, so a window over a month
            // boundary still gets seven consecutive dates.
            dateArray[i] = (new GregorianCalendar(year, month, week_first_day_int + (i))).getTime();
        }

        double cumulativevalue = 0.0;
        for (ConsumptionRecord cr : recordList) {

            // Day digits at offsets 8-10; records must lie within the seven-day window.
            int recordday = Integer.parseInt(cr.getDate().substring(8, 10)); // from
            // date
            // index

            int day_int = recordday - week_first_day_int;
            if (day_int < 0) { // day is in the next month
                // Wraps days of the following month, e.g. first day 29 of a 31-day month and
                // record day 1 give 31 + 1 - 29 = 3.
                day_int = month_last_day_int + recordday - week_first_day_int;

            }

            consumptionArray[day_int] = consumptionArray[day_int] + cr.getQty();
            cumulativeArray[day_int] = cumulativeArray[day_int] + cr.getCost();
            cumulativevalue = cumulativevalue + cr.getCost();
            cumulativeArray[day_int] = cumulativevalue;
            calendar.add(Calendar.DAY_OF_MONTH, +6);
        }

        double tempd = 0.0;
        TimeSeries consumptionArrayInDate = new TimeSeries(chartEntry[3]);
        TimeSeries costArrayInDate = new TimeSeries(chartEntry[4]);

        // the maximum covers both the consumption and the cost series
        double maxConsumption = 0.0;
        for (int i = 0; i < consumptionArray.length; i++) {
            tempd = consumptionArray[i];
            if (maxConsumption < tempd) {
                maxConsumption = tempd;
            }

            consumptionArrayInDate.add(dateArray[i], consumptionArray[i]);
        }

        DecimalFormat format = new DecimalFormat("#.##");
        DecimalFormatSymbols dfs = new DecimalFormatSymbols();
        dfs.setDecimalSeparator('.');
        format.setDecimalFormatSymbols(dfs);

        for (int i = 0; i < cumulativeArray.length; i++) {
            tempd = cumulativeArray[i];
            if (maxConsumption < tempd)
                maxConsumption = (int) Math.ceil(tempd);
            // Days without records carry the previous running total.
            if (i > 0 && cumulativeArray[i] < cumulativeArray[i - 1])
                cumulativeArray[i] = cumulativeArray[i - 1];
            costArrayInDate.add(dateArray[i], Double.valueOf(format.format(cumulativeArray[i])));
        }
        // Set the formatter depending on the System Settings
        SimpleDateFormat tempformat = (SimpleDateFormat) android.text.format.DateFormat.getDateFormat(context);
        String pattern = tempformat.toLocalizedPattern();

        String formatter = "dd/MM";
        // Month-first system date formats get MM/dd labels, all others dd/MM.
        if ( !pattern.equals("null")
                && (pattern.contains("MM-dd") || pattern.contains("MM/dd") || pattern.contains("M/d"))) {
            formatter = "MM/dd";
        }

        chartView = buildBoundsChart(chartEntry, consumptionArrayInDate, costArrayInDate, (int) maxConsumption, formatter);
        return chartView;
    }

    /**
     * Picks HOURS colours spread over the 24 hour colour resources by taking every (24 / HOURS)-th
     * entry with integer division. HOURS 8 picks entries 0, 3 up to 21; HOURS 24 takes all in
     * order; HOURS 0 returns an empty array; above 24 the step is 0, so every slot gets entry 0.
     */
    public int[] getHourColors(final int HOURS) {
        int[] hourColors = new int[HOURS];
        int[] list = { context.getResources().getColor(R.color.color_chart_hour_00),
                context.getResources().getColor(R.color.color_chart_hour_01),
                context.getResources().getColor(R.color.color_chart_hour_02),
                context.getResources().getColor(R.color.color_chart_hour_03),
                context.getResources().getColor(R.color.color_chart_hour_04),
                context.getResources().getColor(R.color.color_chart_hour_05),
                context.getResources().getColor(R.color.color_chart_hour_06),
                context.getResources().getColor(R.color.color_chart_hour_07),
                context.getResources().getColor(R.color.color_chart_hour_08),
                context.getResources().getColor(R.color.color_chart_hour_09),
                context.getResources().getColor(R.color.color_chart_hour_10),
                context.getResources().getColor(R.color.color_chart_hour_11),
                context.getResources().getColor(R.color.color_chart_hour_12),
                context.getResources().getColor(R.color.color_chart_hour_13),
                context.getResources().getColor(R.color.color_chart_hour_14),
                context.getResources().getColor(R.color.color_chart_hour_15),
                context.getResources().getColor(R.color.color_chart_hour_16),
                context.getResources().getColor(R.color.color_chart_hour_17),
                context.getResources().getColor(R.color.color_chart_hour_18),
                context.getResources().getColor(R.color.color_chart_hour_19),
                context.getResources().getColor(R.color.color_chart_hour_20),
                context.getResources().getColor(R.color.color_chart_hour_21),
                context.getResources().getColor(R.color.color_chart_hour_22),
                context.getResources().getColor(R.color.color_chart_hour_23) };

        int numno;
        int allno = list.length;
        double stepno;
        if (HOURS != 0) {
            // Integer division, e.g. 24 / 5 gives 4, so five colours come from entries 0, 4, 8, 12
            // and 16.
            numno = allno / HOURS;
            stepno = numno - 1;
            for (int ii = 0; ii < HOURS; ii++) {
                // ii * stepno + ii equals ii * numno; the largest index, (HOURS - 1) * (24 /
                // HOURS), stays below 24 for any HOURS from 1 to 24.
                hourColors[ii] = list[(int) Math.floor(ii * stepno + ii)];
            }
        }

        return hourColors;
    }

    /**
     * Same spreading as getHourColors over the seven pie colour resources: 7 takes every entry, 3
     * takes entries 0, 2 and 4, more than 7 gives every slot entry 0, and 0 returns an empty
     * array.
     */
    public int[] getPieColors(final int DAYS_OF_WEEK) {
        int[] pieColors = new int[DAYS_OF_WEEK];
        int[] list = { context.getResources().getColor(R.color.color_chart_pie_00),
                context.getResources().getColor(R.color.color_chart_pie_01),
                context.getResources().getColor(R.color.color_chart_pie_02),
                context.getResources().getColor(R.color.color_chart_pie_03),
                context.getResources().getColor(R.color.color_chart_pie_04),
                context.getResources().getColor(R.color.color_chart_pie_05),
                context.getResources().getColor(R.color.color_chart_pie_06) };

        int numno;
        int allno = list.length;
        double stepno;
        if (DAYS_OF_WEEK != 0) {
            numno = allno / DAYS_OF_WEEK;
            stepno = numno - 1;
            for (int ii = 0; ii < DAYS_OF_WEEK; ii++) {
                // Index is ii * (7 / DAYS_OF_WEEK), always inside the seven entries.
                pieColors[ii] = list[(int) Math.floor(ii * stepno + ii)];
            }
        }

        return pieColors;
    }

    /**
     * Same monthly bucketing as createYearlyChart, but the year is taken from the current date and
     * the chart is drawn by buildBoundsChart.
     */
    public GraphicalView createYearlyChartForCurrentYear(ArrayList<ConsumptionRecord> recordList, SharedPreferences sp) {

        // Create dataset defined by input parameters
        String chartEntry[] = new String[10];
        chartEntry[0] = context.getResources().getString(R.string.yearly_consumption);// chart
        // title
        chartEntry[1] = context.getResources().getString(R.string.months);
        chartEntry[2] = context.getResources().getString(R.string.cigarettes_upper) + " - "
                + context.getResources().getString(R.string.cost) + " " + sp.getString("listCurrency", "$");
        chartEntry[3] = context.getResources().getString(R.string.cigarettes_upper);
        chartEntry[4] = context.getResources().getString(R.string.cumulative_cost) + " "
                + sp.getString("listCurrency", "$");
        chartEntry[5] = "false";// isShowValues
        chartEntry[6] = "false";// isShowCumulative
        chartEntry[7] = "#0099cc"; // cigarettes color
        chartEntry[8] = "#cc0000"; // cost color
        chartEntry[9] = "0.5"; // rase y axix max

        Calendar calendar = Calendar.getInstance();
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd"); // use this format
        int month = calendar.get(Calendar.MONTH);
        // The year is read before clear() wipes the calendar, in the default time zone.
        int year = calendar.get(Calendar.YEAR);

        // get firstDayOfYear
        calendar.clear();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, Calendar.FEBRUARY);
        calendar.set(Calendar.DAY_OF_YEAR, 1);
        String year_first_day = df.format(calendar.getTime());

        // get lastDayOfYear
        calendar.set(Calendar.MONTH, 12);
        calendar.set(Calendar.DAY_OF_MONTH, 31);
        String year_last_day = df.format(calendar.getTime());

        // set previous arrays
        int consumptionArray[] = new int[12];
        for (int i = 0; i < consumptionArray.length; i++) {
            consumptionArray[i] = 0;
        }

        double cumulativeArray[] = new double[12];
        for (int i = 0; i < cumulativeArray.length; i++) {
            cumulativeArray[i] = 0.0;
        } // initialized to 0

        // Slot i is the first of month i (0-based) of the current year.
        Date dateArray[] = new Date[12]; // they feature a monthly period
        for (int i = 0; i < 12; i++) { // loops through period, adding the
            // values
            dateArray[i] = (new GregorianCalendar(year, i, 1)).getTime();
        }

        double cumulativevalue = 0.0;
        for (ConsumptionRecord cr : recordList) {

            // Month digits at offsets 5-7; records must come from the current year since the year
            // digits are not read.
            int recordmonth = Integer.parseInt(cr.getDate().substring(5, 7)); // from
            // date
            // index

            int month_int = recordmonth - 1;

            consumptionArray[month_int] = consumptionArray[month_int] + cr.getQty();
            cumulativeArray[month_int] = cumulativeArray[month_int] + cr.getCost();
            cumulativevalue = cumulativevalue + cr.getCost();
            // Each month keeps the running total at its last record; empty months are filled from
            // the month before below.
            cumulativeArray[month_int] = cumulativevalue;
        }

        double tempd = 0.0;

        // convert consumptionArray double
        TimeSeries consumptionArrayInDate = new TimeSeries(chartEntry[3]);
        TimeSeries costArrayInDate = new TimeSeries(chartEntry[4]);

        // the maximum covers both the consumption and the cost series
        double maxConsumption = 0.0;
        for (int i = 0; i < consumptionArray.length; i++) {
            tempd = consumptionArray[i];
            if (maxConsumption < tempd) {
                maxConsumption = tempd;
            }
            consumptionArrayInDate.add(dateArray[i], consumptionArray[i]);
        }

        // format previous double to get in the from easy to read in chart
        DecimalFormat format = new DecimalFormat("#.##");
        DecimalFormatSymbols dfs = new DecimalFormatSymbols();
        dfs.setDecimalSeparator('.');
        format.setDecimalFormatSymbols(dfs);
        // convert costArray to Double

        for (int i = 0; i < cumulativeArray.length; i++) {
            tempd = cumulativeArray[i];
            if (maxConsumption < tempd)
                maxConsumption = (int) Math.ceil(tempd);
            // Forward fill keeps the yearly cost line non-decreasing.
            if (i > 0 && cumulativeArray[i] < cumulativeArray[i - 1])
                cumulativeArray[i] = cumulativeArray[i - 1];
            costArrayInDate.add(dateArray[i], Double.valueOf(format.format(cumulativeArray[i])));
        }

        String formatter = "MMM";

        // buildBoundsChart fills the quantity area with the consumption colour and lets the chart
        // pan both ways.
        chartView = buildBoundsChart(chartEntry, consumptionArrayInDate, costArrayInDate, (int) maxConsumption, formatter);

        return chartView;
    }

    /**
     * Builds a bar chart of quantity per hour from records whose date text is a bare hour number;
     * each record becomes one CategorySeries entry in list order, coloured by
     * getHourColors(dcr.size()). Labels follow the system 12/24-hour setting, and non-numeric date
     * text throws NumberFormatException. The view comes from the three-argument
     * ChartViews.createChart with the stored context.
     */
    public GraphicalView createHourlyChart(ArrayList<ConsumptionRecord> dcr, SharedPreferences sp) {

        // Create dataset defined by input parameters
        String chartEntry[] = new String[10];
        chartEntry[0] = context.getResources().getString(R.string.yearly_consumption);// chart
        // title
        chartEntry[1] = context.getResources().getString(R.string.months);
        chartEntry[2] = context.getResources().getString(R.string.cigarettes_upper) + " - "
                + context.getResources().getString(R.string.cost) + " " + sp.getString("listCurrency", "$");
        chartEntry[3] = context.getResources().getString(R.string.cigarettes_upper);
        chartEntry[4] = context.getResources().getString(R.string.cumulative_cost) + " "
                + sp.getString("listCurrency", "$");
        chartEntry[5] = "false";// isShowValues
        chartEntry[6] = "false";// isShowCumulative
        chartEntry[7] = "#0099cc"; // cigarettes color
        chartEntry[8] = "#cc0000"; // cost color
        chartEntry[9] = "0.5"; // rase y axix max

        CategorySeries ds;
        String hourLabel = new String();

        // add series to dataset

        ds = new CategorySeries("Consumption by hour");

        // Check system settings and set the hourly format
        if ( !android.text.format.DateFormat.is24HourFormat(context)) {
            hourLabel = "";
            // change from 24 hour format to 12 hour Am and PM format
            for (ConsumptionRecord dc : dcr) {
                // Hours above 12 drop 12 and take PM, e.g. 15 gives 3PM; 12 stays 12PM; 0 becomes
                // 12AM; other hours keep their text as given with AM, so 09 gives 09AM.
                if (Integer.parseInt(dc.getDate()) > 12) {
                    hourLabel = String.valueOf(Integer.parseInt(dc.getDate()) - 12);
                    ds.add(hourLabel + "PM", dc.getQty());
                } else if (Integer.parseInt(dc.getDate()) == 12) {

                    ds.add(dc.getDate() + "PM", dc.getQty());
                } else if (Integer.parseInt(dc.getDate()) == 0) {
                    hourLabel = String.valueOf(Integer.parseInt(dc.getDate()) + 12);
                    ds.add(hourLabel + "AM", dc.getQty());
                } else {
                    ds.add(dc.getDate() + "AM", dc.getQty());
                }
            }

        } else {
            for (ConsumptionRecord dc : dcr) {
                // 24-hour mode appends h to the date text as given, e.g. 15h.
                ds.add(dc.getDate() + "h", dc.getQty());
            }
        }

        // Instantiating a renderer for the Pie Chart
        BarRenderer renderer = new BarRenderer();

        // One colour and one SimpleSeriesRenderer per record, in the same order as the entries;
        // with more than 24 records every bar gets the first colour.
        int[] chartColors = getHourColors(dcr.size());
        int i = 0;
        for (ConsumptionRecord dc : dcr) {
            SimpleSeriesRenderer r = new SimpleSeriesRenderer();
            r.setColor(chartColors[i]);
            r.setDisplayChartValues(true);
            renderer.addSeriesRenderer(r);
            i++;
        }

        renderer.setStartAngle(-90.0F);
        renderer.setShowLegend(false);
        renderer.setLegendTextSize(24.0F);
        renderer.setMargins(new int[] { 50, 150, 50, 17 });
        renderer.setFitLegend(true);
        renderer.setShowLabels(true);
        renderer.setLabelsColor(Color.BLACK);
        // Every density branch below replaces this label size.
        renderer.setLabelsTextSize(20f);
        renderer.setDisplayValues(true);
        renderer.setChartTitle(context.getResources().getString(R.string.hourly_consumption));

        int densityDpi = context.getResources().getDisplayMetrics().densityDpi;

        // Only the title and label sizes depend on density here; the default branch covers every
        // value not listed.
        switch (densityDpi) {

            case DisplayMetrics.DENSITY_LOW: { // ldpi
                renderer.setChartTitleTextSize(14.0F);
                renderer.setLabelsTextSize(9.0F);
                break;
            }

            case DisplayMetrics.DENSITY_MEDIUM: { // mdpi
                renderer.setChartTitleTextSize(18.0F);
                renderer.setLabelsTextSize(14.0F);
                break;
            }
            case DisplayMetrics.DENSITY_TV: { // tvdpi - midle between mdpi and
                // hdpi
                renderer.setChartTitleTextSize(24.0F);
                renderer.setLabelsTextSize(18.0F);
                break;
            }
            case DisplayMetrics.DENSITY_HIGH: { // hdpi
                renderer.setChartTitleTextSize(24.0F);
                renderer.setLabelsTextSize(18.0F);
                break;
            }
            case DisplayMetrics.DENSITY_XHIGH: { // xhdpi
                renderer.setChartTitleTextSize(30.0F);
                renderer.setLabelsTextSize(22.0F);
                break;
            }

            default: {

                renderer.setChartTitleTextSize(36.0F);
                renderer.setLabelsTextSize(22.0F);
                break;
            }

        }

        // Zoom is turned off, while clicks are enabled below.
        renderer.setZoomEnabled(false);

        renderer.setBackgroundColor(context.getResources().getColor(R.color.color_blue_chart_background));
        renderer.setApplyBackgroundColor(true);
        renderer.setClickEnabled(true);
        // Instantiating a GraphicalView for the pie data
        chartView = ChartViews.createChart(context, ds, renderer);

        return chartView;
    }

    /**
     * Builds a bar chart of quantity per weekday: each record's date text is a day number mapped
     * to a localized day name and added as one entry in list order, coloured by
     * getPieColors(dcr.size()). Numbers 0 to 5 map to sunday to friday, any other number, such as
     * 6, 7 or -1, is labelled saturday, and non-numeric text throws NumberFormatException.
     */
    public GraphicalView createWeekdayChart(ArrayList<ConsumptionRecord> dcr, SharedPreferences sp) {

        // Create dataset defined by input parameters
        String chartEntry[] = new String[10];
        chartEntry[0] = context.getResources().getString(R.string.yearly_consumption);// chart
        // title
        chartEntry[1] = context.getResources().getString(R.string.months);
        chartEntry[2] = context.getResources().getString(R.string.cigarettes_upper) + " - "
                + context.getResources().getString(R.string.cost) + " " + sp.getString("listCurrency", "$");
        chartEntry[3] = context.getResources().getString(R.string.cigarettes_upper);
        chartEntry[4] = context.getResources().getString(R.string.cumulative_cost) + " "
                + sp.getString("listCurrency", "$");
        chartEntry[5] = "false";// isShowValues
        chartEntry[6] = "false";// isShowCumulative
        chartEntry[7] = "#0099cc"; // cigarettes color
        chartEntry[8] = "#cc0000"; // cost color
        chartEntry[9] = "0.5"; // rase y axix max

        CategorySeries ds;

        // add series to dataset

        ds = new CategorySeries("Consumption by day");

        // both branches map the day number (0 = sunday) to its name
        if ( !android.text.format.DateFormat.is24HourFormat(context)) {
            for (ConsumptionRecord dc : dcr) {
                if (Integer.parseInt(dc.getDate()) == 0) {
                    ds.add(context.getResources().getString(R.string.sunday), dc.getQty());
                } else if (Integer.parseInt(dc.getDate()) == 1) {

                    ds.add(context.getResources().getString(R.string.monday), dc.getQty());
                } else if (Integer.parseInt(dc.getDate()) == 2) {
                    ds.add(context.getResources().getString(R.string.tuesday), dc.getQty());
                } else if (Integer.parseInt(dc.getDate()) == 3) {
                    ds.add(context.getResources().getString(R.string.wednesday), dc.getQty());
                } else if (Integer.parseInt(dc.getDate()) == 4) {
                    ds.add(context.getResources().getString(R.string.thursday), dc.getQty());
                } else if (Integer.parseInt(dc.getDate()) == 5) {
                    ds.add(context.getResources().getString(R.string.friday), dc.getQty());
                } else {
                    ds.add(context.getResources().getString(R.string.saturday), dc.getQty());
                }
            }

        } else {
            for (ConsumptionRecord dc : dcr) {
                if (Integer.parseInt(dc.getDate()) == 0) {
                    ds.add(context.getResources().getString(R.string.sunday), dc.getQty());
                } else if (Integer.parseInt(dc.getDate()) == 1) {

                    ds.add(context.getResources().getString(R.string.monday), dc.getQty());
                } else if (Integer.parseInt(dc.getDate()) == 2) {
                    ds.add(context.getResources().getString(R.string.tuesday), dc.getQty());
                } else if (Integer.parseInt(dc.getDate()) == 3) {
                    ds.add(context.getResources().getString(R.string.wednesday), dc.getQty());
                } else if (Integer.parseInt(dc.getDate()) == 4) {
                    ds.add(context.getResources().getString(R.string.thursday), dc.getQty());
                } else if (Integer.parseInt(dc.getDate()) == 5) {
                    ds.add(context.getResources().getString(R.string.friday), dc.getQty());
                } else {
                    ds.add(context.getResources().getString(R.string.saturday), dc.getQty());
                }

            }
        }

        // Instantiating a renderer for the Pie Chart
        BarRenderer renderer = new BarRenderer();

        // Seven records get the seven pie colours in order; more than seven all get the first
        // colour.
        int[] chartColors = getPieColors(dcr.size());
        int i = 0;
        for (ConsumptionRecord dc : dcr) {
            SimpleSeriesRenderer r = new SimpleSeriesRenderer();
            r.setColor(chartColors[i]);
            r.setDisplayChartValues(true);

            // Adding a renderer for a slice
            renderer.addSeriesRenderer(r);
            i++;
        }

        renderer.setStartAngle(-90.0F);
        renderer.setShowLegend(false);
        renderer.setLegendTextSize(24.0F);
        renderer.setMargins(new int[] { 50, 150, 50, 17 });
        renderer.setFitLegend(true);
        renderer.setShowLabels(true);
        renderer.setLabelsColor(Color.BLACK);
        renderer.setLabelsTextSize(20f);
        renderer.setDisplayValues(true);
        renderer.setChartTitle(context.getResources().getString(R.string.by_day_consumption));

        int densityDpi = context.getResources().getDisplayMetrics().densityDpi;

        // Title and label sizes by density; every branch overwrites the 20f label size set above.
        switch (densityDpi) {

            case DisplayMetrics.DENSITY_LOW: { // ldpi
                renderer.setChartTitleTextSize(14.0F);
                renderer.setLabelsTextSize(9.0F);
                break;
            }

            case DisplayMetrics.DENSITY_MEDIUM: { // mdpi
                renderer.setChartTitleTextSize(18.0F);
                renderer.setLabelsTextSize(14.0F);
                break;
            }
            case DisplayMetrics.DENSITY_TV: { // tvdpi - midle between mdpi and
                // hdpi
                renderer.setChartTitleTextSize(24.0F);
                renderer.setLabelsTextSize(18.0F);
                break;
            }
            case DisplayMetrics.DENSITY_HIGH: { // hdpi
                renderer.setChartTitleTextSize(24.0F);
                renderer.setLabelsTextSize(18.0F);
                break;
            }
            case DisplayMetrics.DENSITY_XHIGH: { // xhdpi
                renderer.setChartTitleTextSize(30.0F);
                renderer.setLabelsTextSize(22.0F);
                break;
            }

            default: {

                renderer.setChartTitleTextSize(36.0F);
                renderer.setLabelsTextSize(22.0F);
                break;
            }

        }

        renderer.setZoomEnabled(false);

        // The whole chart background uses the blue chart colour, unlike the time-series charts
        // whose plot area is white.
        renderer.setBackgroundColor(context.getResources().getColor(R.color.color_blue_chart_background));
        renderer.setApplyBackgroundColor(true);
        renderer.setClickEnabled(true);
        // Instantiating a GraphicalView for the pie data
        chartView = ChartViews.createChart(context, ds, renderer);

        return chartView;
    }

}
