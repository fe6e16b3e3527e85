package unnamed;

import android.app.DatePickerDialog;
import android.view.View;

import com.lantevio.breathenowfree.MainActivity;

import java.util.Calendar;

/**
 * Opens the date picker of the smoked dialog, on the day last chosen (today at first).
 */
public class DatePickerLauncher implements View.OnClickListener {
	final MainActivity activity;
	private final Calendar calendar = Calendar.getInstance();

	public DatePickerLauncher(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		new DatePickerDialog(activity, new DateSetListener(this, calendar),
				calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
				calendar.get(Calendar.DAY_OF_MONTH)).show();
	}
}
