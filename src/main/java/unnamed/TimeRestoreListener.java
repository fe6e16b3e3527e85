package unnamed;

import android.widget.TimePicker;
import android.widget.TimePicker.OnTimeChangedListener;

import com.lantevio.breathenowfree.MainActivity;

/**
 * Installed while MainActivity moves the picker itself, so that those moves are not checked again.
 */
public class TimeRestoreListener implements OnTimeChangedListener {
	final MainActivity activity;

	public TimeRestoreListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
	}
}
