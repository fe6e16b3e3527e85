package unnamed;

import android.content.Intent;
import android.view.View;

import com.lantevio.breathenowfree.FullscreenActivity;
import com.lantevio.breathenowfree.MainActivity;
import com.lantevio.breathenowfree.R;

/**
 * Event listener of the main activity that handles clicks
 * 
 * 
 */
public class OpenFullscreenClickListener implements View.OnClickListener {

	/** Activity for which this listener is defined */
	final MainActivity activity;

	/**
	 * Sent to the fullscreen screen as the "SERIE_NAME" extra.
	 */
	private String serieName;

	/**
	 * Creates a new listener for the given activity
	 * 
	 * @param activity
	 *            Activity
	 */
	public OpenFullscreenClickListener(MainActivity activity, String serieName) {
		this.activity = activity;
		this.serieName = serieName;
	}

	@Override
	public void onClick(View src) {
			// No view id check: a click on any view this listener is attached to opens the screen.
			Intent intent = new Intent(activity, FullscreenActivity.class);
			// The key must match the one the receiving activity reads.
			intent.putExtra("SERIE_NAME", serieName);
			activity.startActivity(intent);
			activity.overridePendingTransition(R.anim.activity_fade_in, R.anim.activity_fade_out);
	}
}
