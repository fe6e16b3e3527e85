/*
 * Toggles the money details panel of the statistics screen between shown and hidden and saves the
 * current state in shared preferences as "displayMoneyDetails". Clicks on the toggle button and on
 * the header read that flag and invert it, while a click on the panel only hides it. Each change
 * animates the arrow, switches its drawable between up and down, slides the panel while setting
 * VISIBLE or GONE, and commits the flag, so the next click sees the state just shown.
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

public class MoneyToggleClickListener implements View.OnClickListener {
	/**
	 * Owning activity; clicks read its preferences and overwrite its moneyArrowImage and
	 * moneyDetails fields with freshly found views.
	 */
	final StatisticsActivity statisticsActivity;
	
	public MoneyToggleClickListener(StatisticsActivity statisticsActivity) {
		this.statisticsActivity = statisticsActivity;
	}

	@Override
	public void onClick(View v) {
		// edit shared preferences
		SharedPreferences.Editor editor = statisticsActivity.preferences.edit();
		
		// The switch keys on the id of the clicked view. For an id outside these three cases the
		// handler changes nothing and commits nothing.
		switch (v.getId()) {
			case R.id.display_money:
				// If the key is absent, getBoolean returns true, so the panel is assumed open. A
				// first click collapses it and writes false, and the click after that expands it
				// and writes true.
				if (!statisticsActivity.preferences.getBoolean("displayMoneyDetails", true)) {
					Animation slideDownAnimation = AnimationUtils.loadAnimation(statisticsActivity.getApplicationContext(), R.anim.slide_down);
					Animation rotateDownAnimation = AnimationUtils.loadAnimation(statisticsActivity.getApplicationContext(), R.anim.rotate_down);
					
					// Views are looked up on every click and assigned to the activity's fields, so
					// those fields hold the views found on the most recent toggle.
					statisticsActivity.moneyArrowImage = (ImageView)statisticsActivity.findViewById(R.id.img_display_money);
					statisticsActivity.moneyArrowImage.startAnimation(rotateDownAnimation);
					statisticsActivity.moneyArrowImage.setImageResource(R.drawable.arrow_up);
					
					statisticsActivity.moneyDetails = (RelativeLayout)statisticsActivity.findViewById(R.id.money_details);
					statisticsActivity.moneyDetails.startAnimation(slideDownAnimation);
					// The panel shows together with the up arrow; the collapse branch hides it
					// with GONE and sets the down arrow.
					statisticsActivity.moneyDetails.setVisibility(View.VISIBLE);
					
					editor.putBoolean("displayMoneyDetails", true);
					// commit() writes the flag to storage before returning, and the next click
					// reads the updated value.
					editor.commit();
				} else {
					Animation slideUpAnimation = AnimationUtils.loadAnimation(statisticsActivity.getApplicationContext(), R.anim.slide_up);
					Animation rotateUpAnimation = AnimationUtils.loadAnimation(statisticsActivity.getApplicationContext(), R.anim.rotate_up);
					
					statisticsActivity.moneyArrowImage = (ImageView)statisticsActivity.findViewById(R.id.img_display_money);
					statisticsActivity.moneyArrowImage.startAnimation(rotateUpAnimation);
					statisticsActivity.moneyArrowImage.setImageResource(R.drawable.arrow_down);
					
					statisticsActivity.moneyDetails = (RelativeLayout)statisticsActivity.findViewById(R.id.money_details);
					statisticsActivity.moneyDetails.startAnimation(slideUpAnimation);
					statisticsActivity.moneyDetails.setVisibility(View.GONE);
					
					editor.putBoolean("displayMoneyDetails", false);
					editor.commit();
				}
				break;
			// The header path copies the toggle button path, so both targets flip the panel the
			// same way.
			case R.id.money_header:
				if (!statisticsActivity.preferences.getBoolean("displayMoneyDetails", true)) {
					Animation slideDownAnimation = AnimationUtils.loadAnimation(statisticsActivity.getApplicationContext(), R.anim.slide_down);
					Animation rotateDownAnimation = AnimationUtils.loadAnimation(statisticsActivity.getApplicationContext(), R.anim.rotate_down);
					
					statisticsActivity.moneyArrowImage = (ImageView)statisticsActivity.findViewById(R.id.img_display_money);
					statisticsActivity.moneyArrowImage.startAnimation(rotateDownAnimation);
					statisticsActivity.moneyArrowImage.setImageResource(R.drawable.arrow_up);
					
					statisticsActivity.moneyDetails = (RelativeLayout)statisticsActivity.findViewById(R.id.money_details);
					statisticsActivity.moneyDetails.startAnimation(slideDownAnimation);
					statisticsActivity.moneyDetails.setVisibility(View.VISIBLE);
					
					editor.putBoolean("displayMoneyDetails", true);
					editor.commit();
				} else {
					Animation slideUpAnimation = AnimationUtils.loadAnimation(statisticsActivity.getApplicationContext(), R.anim.slide_up);
					Animation rotateUpAnimation = AnimationUtils.loadAnimation(statisticsActivity.getApplicationContext(), R.anim.rotate_up);
					
					statisticsActivity.moneyArrowImage = (ImageView)statisticsActivity.findViewById(R.id.img_display_money);
					statisticsActivity.moneyArrowImage.startAnimation(rotateUpAnimation);
					statisticsActivity.moneyArrowImage.setImageResource(R.drawable.arrow_down);
					
					statisticsActivity.moneyDetails = (RelativeLayout)statisticsActivity.findViewById(R.id.money_details);
					statisticsActivity.moneyDetails.startAnimation(slideUpAnimation);
					statisticsActivity.moneyDetails.setVisibility(View.GONE);
					
					editor.putBoolean("displayMoneyDetails", false);
					editor.commit();
				}
				break;
			// Clicking the panel always collapses it, skips the flag check, and stores false like
			// the collapse branch.
			case R.id.money_details:
				Animation slideUpAnimation = AnimationUtils.loadAnimation(statisticsActivity.getApplicationContext(), R.anim.slide_up);
				Animation rotateUpAnimation = AnimationUtils.loadAnimation(statisticsActivity.getApplicationContext(), R.anim.rotate_up);
				
				statisticsActivity.moneyArrowImage = (ImageView)statisticsActivity.findViewById(R.id.img_display_money);
				statisticsActivity.moneyArrowImage.startAnimation(rotateUpAnimation);
				statisticsActivity.moneyArrowImage.setImageResource(R.drawable.arrow_down);
				
				statisticsActivity.moneyDetails = (RelativeLayout)statisticsActivity.findViewById(R.id.money_details);
				statisticsActivity.moneyDetails.startAnimation(slideUpAnimation);
				statisticsActivity.moneyDetails.setVisibility(View.GONE);
				
				editor.putBoolean("displayMoneyDetails", false);
				editor.commit();
				break;
		}
	}
}
