/*
 * Expands or collapses the health details panel on the statistics screen and saves its open state
 * as the boolean preference "displayHealthDetails". The toggle button and the header share one
 * check-and-flip path driven by that flag, while a click on the panel itself always collapses it.
 * Both directions run the same steps: rotate the arrow, set a new arrow drawable, slide the panel
 * while changing its visibility, and commit the flag, which keeps the screen and the stored state
 * in step.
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

public class HealthToggleClickListener implements View.OnClickListener {
	/**
	 * Activity whose preferences and findViewById are used on every click, and whose
	 * healthArrowImage and healthDetails fields every click reassigns.
	 */
	final StatisticsActivity statisticsActivity;
	
	public HealthToggleClickListener(StatisticsActivity statisticsActivity) {
		this.statisticsActivity = statisticsActivity;
	}

	@Override
	public void onClick(View v) {
		// edit shared preferences
		SharedPreferences.Editor editor = statisticsActivity.preferences.edit();
		
		// Cases are picked by the clicked view's id. Any other id makes no change and leaves the
		// editor uncommitted.
		switch (v.getId()) {
			case R.id.display_health:
				// A missing flag reads as true, meaning open. On first use a button click
				// therefore collapses the panel and saves false, and a second click returns here
				// to expand it and save true.
				if (!statisticsActivity.preferences.getBoolean("displayHealthDetails", true)) {
					Animation slideDownAnimation = AnimationUtils.loadAnimation(statisticsActivity.getApplicationContext(), R.anim.slide_down);
					Animation rotateDownAnimation = AnimationUtils.loadAnimation(statisticsActivity.getApplicationContext(), R.anim.rotate_down);
					
					// Each branch fetches the arrow and panel again instead of relying on the
					// activity's fields, then stores the fresh references back into those fields.
					statisticsActivity.healthArrowImage = (ImageView)statisticsActivity.findViewById(R.id.img_display_health);
					statisticsActivity.healthArrowImage.startAnimation(rotateDownAnimation);
					statisticsActivity.healthArrowImage.setImageResource(R.drawable.arrow_up);
					
					statisticsActivity.healthDetails = (RelativeLayout)statisticsActivity.findViewById(R.id.health_details);
					statisticsActivity.healthDetails.startAnimation(slideDownAnimation);
					// VISIBLE goes with the up arrow set above; the collapse path pairs GONE with
					// the down arrow.
					statisticsActivity.healthDetails.setVisibility(View.VISIBLE);
					
					editor.putBoolean("displayHealthDetails", true);
					// commit() saves to storage before returning, and the next click's flag read
					// already sees the new value.
					editor.commit();
				} else {
					Animation slideUpAnimation = AnimationUtils.loadAnimation(statisticsActivity.getApplicationContext(), R.anim.slide_up);
					Animation rotateUpAnimation = AnimationUtils.loadAnimation(statisticsActivity.getApplicationContext(), R.anim.rotate_up);
					
					statisticsActivity.healthArrowImage = (ImageView)statisticsActivity.findViewById(R.id.img_display_health);
					statisticsActivity.healthArrowImage.startAnimation(rotateUpAnimation);
					statisticsActivity.healthArrowImage.setImageResource(R.drawable.arrow_down);
					
					statisticsActivity.healthDetails = (RelativeLayout)statisticsActivity.findViewById(R.id.health_details);
					statisticsActivity.healthDetails.startAnimation(slideUpAnimation);
					statisticsActivity.healthDetails.setVisibility(View.GONE);
					
					editor.putBoolean("displayHealthDetails", false);
					editor.commit();
				}
				break;
			// A header click repeats the toggle button's logic exactly, so both targets flip the
			// panel in the same way.
			case R.id.health_header:
				if (!statisticsActivity.preferences.getBoolean("displayHealthDetails", true)) {
					Animation slideDownAnimation = AnimationUtils.loadAnimation(statisticsActivity.getApplicationContext(), R.anim.slide_down);
					Animation rotateDownAnimation = AnimationUtils.loadAnimation(statisticsActivity.getApplicationContext(), R.anim.rotate_down);
					
					statisticsActivity.healthArrowImage = (ImageView)statisticsActivity.findViewById(R.id.img_display_health);
					statisticsActivity.healthArrowImage.startAnimation(rotateDownAnimation);
					statisticsActivity.healthArrowImage.setImageResource(R.drawable.arrow_up);
					
					statisticsActivity.healthDetails = (RelativeLayout)statisticsActivity.findViewById(R.id.health_details);
					statisticsActivity.healthDetails.startAnimation(slideDownAnimation);
					statisticsActivity.healthDetails.setVisibility(View.VISIBLE);
					
					editor.putBoolean("displayHealthDetails", true);
					editor.commit();
				} else {
					Animation slideUpAnimation = AnimationUtils.loadAnimation(statisticsActivity.getApplicationContext(), R.anim.slide_up);
					Animation rotateUpAnimation = AnimationUtils.loadAnimation(statisticsActivity.getApplicationContext(), R.anim.rotate_up);
					
					statisticsActivity.healthArrowImage = (ImageView)statisticsActivity.findViewById(R.id.img_display_health);
					statisticsActivity.healthArrowImage.startAnimation(rotateUpAnimation);
					statisticsActivity.healthArrowImage.setImageResource(R.drawable.arrow_down);
					
					statisticsActivity.healthDetails = (RelativeLayout)statisticsActivity.findViewById(R.id.health_details);
					statisticsActivity.healthDetails.startAnimation(slideUpAnimation);
					statisticsActivity.healthDetails.setVisibility(View.GONE);
					
					editor.putBoolean("displayHealthDetails", false);
					editor.commit();
				}
				break;
			// A tap on the expanded panel closes it without checking the flag and saves false,
			// like the collapse branch.
			case R.id.health_details:
				Animation slideUpAnimation = AnimationUtils.loadAnimation(statisticsActivity.getApplicationContext(), R.anim.slide_up);
				Animation rotateUpAnimation = AnimationUtils.loadAnimation(statisticsActivity.getApplicationContext(), R.anim.rotate_up);
				
				statisticsActivity.healthArrowImage = (ImageView)statisticsActivity.findViewById(R.id.img_display_health);
				statisticsActivity.healthArrowImage.startAnimation(rotateUpAnimation);
				statisticsActivity.healthArrowImage.setImageResource(R.drawable.arrow_down);
				
				statisticsActivity.healthDetails = (RelativeLayout)statisticsActivity.findViewById(R.id.health_details);
				statisticsActivity.healthDetails.startAnimation(slideUpAnimation);
				statisticsActivity.healthDetails.setVisibility(View.GONE);
				
				editor.putBoolean("displayHealthDetails", false);
				editor.commit();
				break;
		}
	}
}
