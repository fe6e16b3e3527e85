package unnamed;

import android.content.Intent;
import android.view.View;

import com.lantevio.breathenowfree.ChartActivity;
import com.lantevio.breathenowfree.FullscreenActivity;
import com.lantevio.breathenowfree.R;

/**
 * Event listener of the charts screen that opens the shown chart in full screen
 * 
 * 
 */
public class FullscreenClickListener implements View.OnClickListener {

	/** Activity for which this listener is defined */
	final ChartActivity activity;

	/** Sent as "SERIE_NAME": the chart to draw. */
	private String serieName;

	/** Sent as "CHART_PERIOD": "Week", "Month" or "Year". */
	private String periodType;

	/** Sent as "WEEK_FS", "MONTH_FS" (0-based) and "YEAR_FS": the period shown. */
	private int week;
	private int month;
	private int year;

	/**
	 * Creates a new listener for the given activity and the period it shows
	 * 
	 * @param activity
	 *            Activity
	 */
	public FullscreenClickListener(ChartActivity activity, String serieName, String periodType, int week, int month, int year) {
		this.activity = activity;
		this.serieName = serieName;
		this.periodType = periodType;
		this.week = week;
		this.month = month;
		this.year = year;
	}

	@Override
	public void onClick(View src) {
			// The keys must match the ones FullscreenActivity reads.
			Intent intent = new Intent(activity, FullscreenActivity.class);
			intent.putExtra("SERIE_NAME", serieName);
			intent.putExtra("CHART_PERIOD", periodType);
			intent.putExtra("WEEK_FS", week);
			intent.putExtra("MONTH_FS", month);
			intent.putExtra("YEAR_FS", year);
			activity.startActivity(intent);
			activity.overridePendingTransition(R.anim.activity_fade_in, R.anim.activity_fade_out);
	}
}
