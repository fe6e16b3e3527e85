package unnamed;

import android.widget.TimePicker;
import android.widget.TimePicker.OnTimeChangedListener;

import com.lantevio.breathenowfree.MainActivity;

/**
 * Hands every time the user picks to MainActivity, which keeps it from passing now on today.
 */
public class TimeChangedListener implements OnTimeChangedListener {
	final MainActivity activity;

	public TimeChangedListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
		MainActivity.configureTimePicker(activity, view, hourOfDay, minute);
	}
}
