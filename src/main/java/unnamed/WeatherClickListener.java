/*
 * Shows a weather dialog from the main screen's weather button. The activity's current weather
 * image name selects one of four title and message pairs, and the same name is looked up as a
 * drawable for the picture. When the name is ic_no_data, no dialog opens. The dialog is kept in a
 * field so that its OK button's listener can close it.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.lantevio.breathenowfree.MainActivity;
import com.lantevio.breathenowfree.R;

/**
 * Event listener of the main activity that handles clicks
 * 
 * 
 */
public class WeatherClickListener implements View.OnClickListener {

	/** Activity for which this listener is defined */
	final MainActivity activity;

	/**
	 * Null until the first dialog is shown; each click replaces it with a new dialog.
	 */
	AlertDialog dialog;

	/**
	 * Creates a new listener for the given activity
	 * 
	 * @param activity
	 *            Activity
	 */
	public WeatherClickListener(MainActivity activity) {
		this.activity = activity;
		this.dialog = null;
	}

	@Override
	public void onClick(View src) {
		// Only go_weather is handled; clicks from other views do nothing.
		switch (src.getId()) {
		case R.id.go_weather:
			if (!activity.weatherImageName.equals("ic_no_data")) {
				LayoutInflater inflater = activity.getLayoutInflater();
				AlertDialog.Builder builder1 = null;
				// A fresh layout is inflated on each click, so the views filled below never carry
				// values from a previous dialog.
				View layout = inflater.inflate(R.layout.dialog_weather, null);
				builder1 = new AlertDialog.Builder(activity);
				builder1.setView(layout);

				TextView title = (TextView) layout
						.findViewById(R.id.weather_title);
				TextView message = (TextView) layout
						.findViewById(R.id.weather_message);
				ImageView image = (ImageView) layout
						.findViewById(R.id.weather_image);

				// The four name groups share no names, so at most one of the following blocks
				// fills the views; a name in no group shows the layout's default title, message
				// and image.
				if (activity.weatherImageName.equals("w_one_sun")
						|| activity.weatherImageName.equals("w_one_moon")
						|| activity.weatherImageName.equals("w_one_wind")) {
					title.setText(activity.getString(R.string.weather_title_one));
					message.setText(activity
							.getString(R.string.weather_message_one));

					// The image name doubles as the drawable resource name; getIdentifier returns
					// 0 when no such drawable exists.
					int drawableId = activity.getResources().getIdentifier(
							activity.weatherImageName, "drawable",
							activity.getPackageName());
					image.setImageResource(drawableId);
				}

				// This group shares the drawable lookup of the first group and differs only in its
				// title and message strings.
				if (activity.weatherImageName.equals("w_two_mostlysunny")
						|| activity.weatherImageName.equals("w_two_mostlyclear")
						|| activity.weatherImageName.equals("w_two_mist_n")
						|| activity.weatherImageName.equals("w_two_mist_d")
						|| activity.weatherImageName.equals("w_two_haze_n")
						|| activity.weatherImageName.equals("w_two_haze_d")) {
					title.setText(activity.getString(R.string.weather_title_two));
					message.setText(activity
							.getString(R.string.weather_message_two));

					int drawableId = activity.getResources().getIdentifier(
							activity.weatherImageName, "drawable",
							activity.getPackageName());
					image.setImageResource(drawableId);
				}

				if (activity.weatherImageName.equals("w_three_mostlycloudy_n")
						|| activity.weatherImageName.equals("w_three_mostlycloudy_d")
						|| activity.weatherImageName
								.equals("w_three_chanceofstorm_n")
						|| activity.weatherImageName
								.equals("w_three_chanceofstorm_d")
						|| activity.weatherImageName
								.equals("w_three_chanceofsnow_n")
						|| activity.weatherImageName.equals("w_three_chanceofsnow_d")
						|| activity.weatherImageName.equals("w_three__lightrain_dn")) {
					title.setText(activity
							.getString(R.string.weather_title_three));
					message.setText(activity
							.getString(R.string.weather_message_three));

					int drawableId = activity.getResources().getIdentifier(
							activity.weatherImageName, "drawable",
							activity.getPackageName());
					image.setImageResource(drawableId);
				}

				if (activity.weatherImageName.equals("w_four_storm_dn")
						|| activity.weatherImageName.equals("w_four_snow_dn")
						|| activity.weatherImageName.equals("w_four_smoke_dn")
						|| activity.weatherImageName.equals("w_four_rain_dn")
						|| activity.weatherImageName.equals("w_four_icyrain_dn")) {
					title.setText(activity.getString(R.string.weather_title_four));
					message.setText(activity
							.getString(R.string.weather_message_four));

					int drawableId = activity.getResources().getIdentifier(
							activity.weatherImageName, "drawable",
							activity.getPackageName());
					image.setImageResource(drawableId);
				}

				// Besides the OK button, the back key can also close the dialog.
				builder1.setCancelable(true);

				Button btnOK = (Button) layout.findViewById(R.id.button_ok);
				btnOK.setOnClickListener(new WeatherDismissListener(this));

				// Assigned before show(), so the OK listener attached above finds it set whenever
				// it can be clicked.
				this.dialog = builder1.create();

				this.dialog.show();

			}
			break;
		}
	}

}
