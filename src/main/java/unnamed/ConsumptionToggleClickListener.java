/*
 * Shows or hides the consumption details panel on the statistics screen and remembers the choice
 * in the activity's shared preferences under "displayConsumptionDetails". One click handler serves
 * three views. The toggle button and the header both flip the panel according to the stored flag,
 * while a click on the panel itself only collapses it. Each expand or collapse animates the arrow
 * and the panel, swaps the arrow drawable, sets the panel's visibility and commits the new flag,
 * so the stored value and what is on screen change together.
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

public class ConsumptionToggleClickListener implements View.OnClickListener {
	/**
	 * Owning activity; every click reads its preferences and its view lookup and overwrites its
	 * consumptionArrowImage and consumptionDetails fields.
	 */
	final StatisticsActivity statisticsActivity;
	
	public ConsumptionToggleClickListener(StatisticsActivity statisticsActivity) {
		this.statisticsActivity = statisticsActivity;
	}

	@Override
	public void onClick(View v) {
		// edit shared preferences
		SharedPreferences.Editor editor = statisticsActivity.preferences.edit();
		
		// Dispatch is by the clicked view's id. An id that matches none of the three cases changes
		// nothing, and the editor opened above is then never committed.
		switch (v.getId()) {
			case R.id.display_consumption:
				// The flag defaults to true when absent, so a panel whose state was never saved
				// counts as open. The first click on the button takes the else branch, collapses
				// the panel and stores false; the next click lands here and expands it again.
				if (!statisticsActivity.preferences.getBoolean("displayConsumptionDetails", true)) {
					Animation slideDownAnimation = AnimationUtils.loadAnimation(statisticsActivity.getApplicationContext(), R.anim.slide_down);
					Animation rotateDownAnimation = AnimationUtils.loadAnimation(statisticsActivity.getApplicationContext(), R.anim.rotate_down);
					
					// The arrow and panel are looked up afresh on each click and written back into
					// the activity's fields, so those fields hold the views found on the latest
					// toggle.
					statisticsActivity.consumptionArrowImage = (ImageView)statisticsActivity.findViewById(R.id.img_display_consumption);
					statisticsActivity.consumptionArrowImage.startAnimation(rotateDownAnimation);
					// The expanded state shows the up arrow and the collapsed state the down
					// arrow, so the drawable always matches the flag written a few lines later.
					statisticsActivity.consumptionArrowImage.setImageResource(R.drawable.arrow_up);
					
					statisticsActivity.consumptionDetails = (RelativeLayout)statisticsActivity.findViewById(R.id.consumption_details);
					statisticsActivity.consumptionDetails.startAnimation(slideDownAnimation);
					statisticsActivity.consumptionDetails.setVisibility(View.VISIBLE);
					
					// commit() writes the change to storage before it returns, and the in-memory
					// value read by the next click is already updated.
					editor.putBoolean("displayConsumptionDetails", true);
					editor.commit();
				} else {
					Animation slideUpAnimation = AnimationUtils.loadAnimation(statisticsActivity.getApplicationContext(), R.anim.slide_up);
					Animation rotateUpAnimation = AnimationUtils.loadAnimation(statisticsActivity.getApplicationContext(), R.anim.rotate_up);
					
					statisticsActivity.consumptionArrowImage = (ImageView)statisticsActivity.findViewById(R.id.img_display_consumption);
					statisticsActivity.consumptionArrowImage.startAnimation(rotateUpAnimation);
					statisticsActivity.consumptionArrowImage.setImageResource(R.drawable.arrow_down);
					
					statisticsActivity.consumptionDetails = (RelativeLayout)statisticsActivity.findViewById(R.id.consumption_details);
					statisticsActivity.consumptionDetails.startAnimation(slideUpAnimation);
					statisticsActivity.consumptionDetails.setVisibility(View.GONE);
					
					editor.putBoolean("displayConsumptionDetails", false);
					editor.commit();
				}
				break;
			// The header runs the same check-and-flip as the toggle button, so tapping either one
			// gives the same result.
			case R.id.consumption_header:
				if (!statisticsActivity.preferences.getBoolean("displayConsumptionDetails", true)) {
					Animation slideDownAnimation = AnimationUtils.loadAnimation(statisticsActivity.getApplicationContext(), R.anim.slide_down);
					Animation rotateDownAnimation = AnimationUtils.loadAnimation(statisticsActivity.getApplicationContext(), R.anim.rotate_down);
					
					statisticsActivity.consumptionArrowImage = (ImageView)statisticsActivity.findViewById(R.id.img_display_consumption);
					statisticsActivity.consumptionArrowImage.startAnimation(rotateDownAnimation);
					statisticsActivity.consumptionArrowImage.setImageResource(R.drawable.arrow_up);
					
					statisticsActivity.consumptionDetails = (RelativeLayout)statisticsActivity.findViewById(R.id.consumption_details);
					statisticsActivity.consumptionDetails.startAnimation(slideDownAnimation);
					statisticsActivity.consumptionDetails.setVisibility(View.VISIBLE);
					
					editor.putBoolean("displayConsumptionDetails", true);
					editor.commit();
				} else {
					Animation slideUpAnimation = AnimationUtils.loadAnimation(statisticsActivity.getApplicationContext(), R.anim.slide_up);
					Animation rotateUpAnimation = AnimationUtils.loadAnimation(statisticsActivity.getApplicationContext(), R.anim.rotate_up);
					
					statisticsActivity.consumptionArrowImage = (ImageView)statisticsActivity.findViewById(R.id.img_display_consumption);
					statisticsActivity.consumptionArrowImage.startAnimation(rotateUpAnimation);
					statisticsActivity.consumptionArrowImage.setImageResource(R.drawable.arrow_down);
					
					statisticsActivity.consumptionDetails = (RelativeLayout)statisticsActivity.findViewById(R.id.consumption_details);
					statisticsActivity.consumptionDetails.startAnimation(slideUpAnimation);
					statisticsActivity.consumptionDetails.setVisibility(View.GONE);
					
					editor.putBoolean("displayConsumptionDetails", false);
					editor.commit();
				}
				break;
			// Clicking the open panel collapses it without reading the flag and stores false, just
			// like the collapse branches above.
			case R.id.consumption_details:
				Animation slideUpAnimation = AnimationUtils.loadAnimation(statisticsActivity.getApplicationContext(), R.anim.slide_up);
				Animation rotateUpAnimation = AnimationUtils.loadAnimation(statisticsActivity.getApplicationContext(), R.anim.rotate_up);
				
				statisticsActivity.consumptionArrowImage = (ImageView)statisticsActivity.findViewById(R.id.img_display_consumption);
				statisticsActivity.consumptionArrowImage.startAnimation(rotateUpAnimation);
				statisticsActivity.consumptionArrowImage.setImageResource(R.drawable.arrow_down);
				
				statisticsActivity.consumptionDetails = (RelativeLayout)statisticsActivity.findViewById(R.id.consumption_details);
				statisticsActivity.consumptionDetails.startAnimation(slideUpAnimation);
				statisticsActivity.consumptionDetails.setVisibility(View.GONE);
				
				editor.putBoolean("displayConsumptionDetails", false);
				editor.commit();
				break;
		}
	}
}
