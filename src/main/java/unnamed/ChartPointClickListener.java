/*
 * On a tap, builds a short toast for the point currently selected in host.chartView. It first
 * picks a date pattern from the device's 12/24 hour setting and from seriesType, then formats the
 * point's x value with it as epoch milliseconds. The message is chosen by seriesType for the first
 * series and by costType for the others. Messages combine the date, the y value, a singular or
 * plural unit word and, for money, the currency saved under listCurrency in the default shared
 * preferences, with $ as the fallback.
 */
package unnamed;

import android.app.Activity;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.Toast;

import com.lantevio.breathenowfree.R;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Shows a toast for the point last selected on host.chartView. seriesType sets the text for series
 * index 0 and costType sets it for every other series.
 */
public class ChartPointClickListener implements View.OnClickListener {
	final ChartFactory host;
	private String seriesType;
	private String costType;
	private Activity activity;
	

	public ChartPointClickListener(ChartFactory host, String seriesType, String costType, Activity activity) {
		this.host = host;
		this.seriesType = seriesType;
		this.costType = costType;
		this.activity = activity;
	}


	public void onClick(View v) {
		// Resource id of the unit word, set again in each branch before it is used.
		int id = 0;
		
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(activity);
		boolean is24Format = DateFormat.is24HourFormat(host.context);
		
		// The default pattern is the hour of day, HH, or hh a on a 12-hour device, so a point at
		// 14:00 formats as 14 or as 02 PM in an English locale. Series whose points are days,
		// weekdays or months replace it with day, weekday or month patterns.
		SimpleDateFormat dateFormat = new SimpleDateFormat("HH");
		if(!is24Format)
			dateFormat = new SimpleDateFormat("hh a");
		
		if(seriesType.equals("SavedMoneyByDay"))
			dateFormat = new SimpleDateFormat("dd-MMM");
		else if(seriesType.equals("WeeklyConsumption") || seriesType.equals("MonthlyConsumption"))
			dateFormat = new SimpleDateFormat("EEEE dd MMM");
		else if(seriesType.equals("YearlyConsumption"))
			dateFormat = new SimpleDateFormat("MMMM");
		
		// Null when no point is selected; then no toast is shown.
		SeriesPoint seriesAndPoint = host.chartView.getCurrentSeriesAndPoint();
		if (seriesAndPoint != null) {
			String lineName ="";
			if(seriesAndPoint.getSeriesIndex() == 0)
				lineName = "Line1";
			else
				lineName = "Line2"; 
				

		    // The x value holds a timestamp in milliseconds, and the cast drops any fraction.
		    long date = (long)seriesAndPoint.getX();
		    String displayDate = dateFormat.format(new Date(date));
		    
		    if(lineName.equals("Line1")){
				if(seriesType.equals("DailyConsumption")){
					// getIdentifier is given the decimal text of the resource id, which it parses
					// back into that id, and the result goes to getString. A y value of at most 1
					// picks the singular word, so both 0 and 1 read cigarette.
					id = activity.getResources().getIdentifier(Integer.toString(R.string.cigarettes), "string", activity.getPackageName());
					if(seriesAndPoint.getY() <=1){
						id = activity.getResources().getIdentifier(Integer.toString(R.string.cigarette), "string", activity.getPackageName());
					}
					
					int idHour = activity.getResources().getIdentifier(Integer.toString(R.string.hours_uppercase), "string", activity.getPackageName());
					// the two digits of the formatted hour decide between singular and plural
					String numberOfHours =  displayDate.subSequence(0, 2).toString();
					// For example 01 picks hour and 14 picks hours; the word is appended only in
					// 24-hour mode, since the 12-hour pattern already carries am or pm.
					if(Integer.parseInt(numberOfHours) <= 1)
						idHour = activity.getResources().getIdentifier(Integer.toString(R.string.hour), "string", activity.getPackageName());
					
					String hourString = displayDate;
					if(is24Format){
						
						hourString = displayDate + " " +activity.getResources().getString(idHour);
					}
					
					// Produces text such as 14 hours, 3 cigarettes, with y cut to an integer.
					Toast.makeText(activity.getBaseContext(), hourString + ", " + ((int)seriesAndPoint.getY()) + " " +activity.getResources().getString(id), Toast.LENGTH_SHORT).show();
		  
				}
				else if(seriesType.equals("WeeklyConsumption") || seriesType.equals("MonthlyConsumption") || seriesType.equals("YearlyConsumption")){
					
					id = activity.getResources().getIdentifier(Integer.toString(R.string.cigarettes), "string", activity.getPackageName());
					if(seriesAndPoint.getY() <=1){
						id = activity.getResources().getIdentifier(Integer.toString(R.string.cigarette), "string", activity.getPackageName());
					}
					Toast.makeText(activity.getBaseContext(), displayDate + ", " + ((int)seriesAndPoint.getY()) + " " +activity.getResources().getString(id), Toast.LENGTH_SHORT).show();
		  
				}
				else if(seriesType.equals("HourlyConsumption") || seriesType.equals("HourlyConsumptionByInterval")){
					id = activity.getResources().getIdentifier(Integer.toString(R.string.cigarettes), "string", activity.getPackageName());
					if(seriesAndPoint.getY() <=1){
						id = activity.getResources().getIdentifier(Integer.toString(R.string.cigarette), "string", activity.getPackageName());
					}
					// Hourly and pie series show only the count and unit, without the date.
					Toast.makeText(activity.getBaseContext(), ((int)seriesAndPoint.getY()) + " " + activity.getResources().getString(id), Toast.LENGTH_SHORT).show();
				}
				else if(seriesType.equals("PieChartByDay")){
					id = activity.getResources().getIdentifier(Integer.toString(R.string.cigarettes), "string", activity.getPackageName());
					if(seriesAndPoint.getY() <=1){
						id = activity.getResources().getIdentifier(Integer.toString(R.string.cigarette), "string", activity.getPackageName());
					}
					Toast.makeText(activity.getBaseContext(), ((int)seriesAndPoint.getY()) + " " +activity.getResources().getString(id), Toast.LENGTH_SHORT).show();
		  
				}
				else{
					// Any other seriesType on the first series, such as SavedMoneyByDay, is shown
					// as money: date, amount as a float, currency symbol and the saved word.
					int idSaved = activity.getResources().getIdentifier(Integer.toString(R.string.saved), "string", activity.getPackageName());
					Toast.makeText(activity.getBaseContext(), displayDate + " "+ (float)seriesAndPoint.getY() + " " +sp.getString("listCurrency", "$") + " " +activity.getResources().getString(idSaved), Toast.LENGTH_SHORT).show();
				}
			}else{
				
				// Every series after the first is shown as cost; a costType other than the four
				// listed shows no toast.
				if(costType.equals("DailyCost")){
					int idHour = activity.getResources().getIdentifier(Integer.toString(R.string.hours_uppercase), "string", activity.getPackageName());
					// Same singular or plural choice as the consumption branch, which relies on
					// the text starting with a two-digit hour.
					String numberOfHours =  displayDate.subSequence(0, 2).toString();
					if(Integer.parseInt(numberOfHours) <= 1)
						idHour = activity.getResources().getIdentifier(Integer.toString(R.string.hour), "string", activity.getPackageName());
					
					id = activity.getResources().getIdentifier(Integer.toString(R.string.cost_lowercase), "string", activity.getPackageName());
					String hour = displayDate;
					// Reads the same 24-hour setting as is24Format above.
					if(DateFormat.is24HourFormat(host.context)){
						hour = displayDate + " "+activity.getResources().getString(idHour);
					}
					 
					Toast.makeText(activity.getBaseContext(),hour+ ", " + activity.getResources().getString(id) + " : " + 
								(float)seriesAndPoint.getY() + " " +sp.getString("listCurrency", "$"), Toast.LENGTH_SHORT).show();
				} else if(costType.equals("WeeklyCost") || costType.equals("MonthlyCost") || costType.equals("YearlyCost")){
					id = activity.getResources().getIdentifier(Integer.toString(R.string.cost_lowercase), "string", activity.getPackageName());
					Toast.makeText(activity.getBaseContext(),displayDate+ ", " + activity.getResources().getString(id) + " : " + 
							(float)seriesAndPoint.getY() + " " +sp.getString("listCurrency", "$"), Toast.LENGTH_SHORT).show();
				}
			} 
		}
	}
}
