/*
 * Opens or closes the support details panel of the statistics screen and keeps its state in the
 * shared preference "displaySupportDetails". The toggle button and the header both invert that
 * flag, while tapping the panel only closes it. Opening plays a downward arrow rotation and a
 * slide-down, sets the up arrow and makes the panel VISIBLE; closing does the opposite with GONE.
 * The new flag is then committed, so the screen and the stored value agree before the next click.
 */
package unnamed;

import android.content.SharedPreferences;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.lantevio.breathenowfree.R;
import com.lantevio.breathenowfree.StatisticsActivity;

public class SupportToggleClickListener implements View.OnClickListener {
	/**
	 * Activity shared with the other toggle listeners; each click uses its preferences and view
	 * lookup and replaces its supportArrowImage and supportDetails fields.
	 */
	final StatisticsActivity statisticsActivity;
	
	public SupportToggleClickListener(StatisticsActivity statisticsActivity) {
		this.statisticsActivity = statisticsActivity;
	}

	@Override
	public void onClick(View v) {
		// edit shared preferences
		SharedPreferences.Editor editor = statisticsActivity.preferences.edit();
		
		// Branches are chosen by the clicked view's id. An unmatched id leaves the view and the
		// preference as they were.
		switch (v.getId()) {
			case R.id.display_support:
				// The default of true treats an unsaved state as open. With no stored key, the
				// first button click collapses the panel and saves false, and the second click
				// reaches this branch, expands it and saves true.
				if (!statisticsActivity.preferences.getBoolean("displaySupportDetails", true)) {
					Animation slideDownAnimation = AnimationUtils.loadAnimation(statisticsActivity.getApplicationContext(), R.anim.slide_down);
					Animation rotateDownAnimation = AnimationUtils.loadAnimation(statisticsActivity.getApplicationContext(), R.anim.rotate_down);
					
					// Views are found again on each click and stored into the activity, so its
					// fields track the views found on the last toggle.
					statisticsActivity.supportArrowImage = (ImageView)statisticsActivity.findViewById(R.id.img_display_support);
					statisticsActivity.supportArrowImage.startAnimation(rotateDownAnimation);
					statisticsActivity.supportArrowImage.setImageResource(R.drawable.arrow_up);
					
					statisticsActivity.supportDetails = (RelativeLayout)statisticsActivity.findViewById(R.id.support_details);
					statisticsActivity.supportDetails.startAnimation(slideDownAnimation);
					// Setting VISIBLE matches the up arrow above; the else branch uses GONE with
					// the down arrow.
					statisticsActivity.supportDetails.setVisibility(View.VISIBLE);
					
					editor.putBoolean("displaySupportDetails", true);
					// commit() finishes the write before returning, so the next click reads this
					// value.
					editor.commit();
				} else {
					Animation slideUpAnimation = AnimationUtils.loadAnimation(statisticsActivity.getApplicationContext(), R.anim.slide_up);
					Animation rotateUpAnimation = AnimationUtils.loadAnimation(statisticsActivity.getApplicationContext(), R.anim.rotate_up);
					
					statisticsActivity.supportArrowImage = (ImageView)statisticsActivity.findViewById(R.id.img_display_support);
					statisticsActivity.supportArrowImage.startAnimation(rotateUpAnimation);
					statisticsActivity.supportArrowImage.setImageResource(R.drawable.arrow_down);
					
					statisticsActivity.supportDetails = (RelativeLayout)statisticsActivity.findViewById(R.id.support_details);
					statisticsActivity.supportDetails.startAnimation(slideUpAnimation);
					statisticsActivity.supportDetails.setVisibility(View.GONE);
					
					editor.putBoolean("displaySupportDetails", false);
					editor.commit();
				}
				break;
			// The header behaves exactly like the toggle button, giving two touch targets for the
			// same flip.
			case R.id.support_header:
				if (!statisticsActivity.preferences.getBoolean("displaySupportDetails", true)) {
					Animation slideDownAnimation = AnimationUtils.loadAnimation(statisticsActivity.getApplicationContext(), R.anim.slide_down);
					Animation rotateDownAnimation = AnimationUtils.loadAnimation(statisticsActivity.getApplicationContext(), R.anim.rotate_down);
					
					statisticsActivity.supportArrowImage = (ImageView)statisticsActivity.findViewById(R.id.img_display_support);
					statisticsActivity.supportArrowImage.startAnimation(rotateDownAnimation);
					statisticsActivity.supportArrowImage.setImageResource(R.drawable.arrow_up);
					
					statisticsActivity.supportDetails = (RelativeLayout)statisticsActivity.findViewById(R.id.support_details);
					statisticsActivity.supportDetails.startAnimation(slideDownAnimation);
					statisticsActivity.supportDetails.setVisibility(View.VISIBLE);
					
					editor.putBoolean("displaySupportDetails", true);
					editor.commit();
				} else {
					Animation slideUpAnimation = AnimationUtils.loadAnimation(statisticsActivity.getApplicationContext(), R.anim.slide_up);
					Animation rotateUpAnimation = AnimationUtils.loadAnimation(statisticsActivity.getApplicationContext(), R.anim.rotate_up);
					
					statisticsActivity.supportArrowImage = (ImageView)statisticsActivity.findViewById(R.id.img_display_support);
					statisticsActivity.supportArrowImage.startAnimation(rotateUpAnimation);
					statisticsActivity.supportArrowImage.setImageResource(R.drawable.arrow_down);
					
					statisticsActivity.supportDetails = (RelativeLayout)statisticsActivity.findViewById(R.id.support_details);
					statisticsActivity.supportDetails.startAnimation(slideUpAnimation);
					statisticsActivity.supportDetails.setVisibility(View.GONE);
					
					editor.putBoolean("displaySupportDetails", false);
					editor.commit();
				}
				break;
			// Tapping the open panel closes it directly without reading the flag and records
			// false, matching the collapse branch.
			case R.id.support_details:
				Animation slideUpAnimation = AnimationUtils.loadAnimation(statisticsActivity.getApplicationContext(), R.anim.slide_up);
				Animation rotateUpAnimation = AnimationUtils.loadAnimation(statisticsActivity.getApplicationContext(), R.anim.rotate_up);
				
				statisticsActivity.supportArrowImage = (ImageView)statisticsActivity.findViewById(R.id.img_display_support);
				statisticsActivity.supportArrowImage.startAnimation(rotateUpAnimation);
				statisticsActivity.supportArrowImage.setImageResource(R.drawable.arrow_down);
				
				statisticsActivity.supportDetails = (RelativeLayout)statisticsActivity.findViewById(R.id.support_details);
				statisticsActivity.supportDetails.startAnimation(slideUpAnimation);
				statisticsActivity.supportDetails.setVisibility(View.GONE);
				
				editor.putBoolean("displaySupportDetails", false);
				editor.commit();
				break;
		}
	}
}
