/*
 * Shares an unlocked achievement as plain text. A click builds a send intent whose text is the
 * quoted achievement name, two fixed phrases and one of two hashtags, then opens the system
 * chooser titled with the share_with string.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.lantevio.breathenowfree.R;

import java.util.Random;

class ShareAchievementListener implements View.OnClickListener {

	final AchievementListAdapter adapter;
	private final Achievement achievement;

	ShareAchievementListener(AchievementListAdapter adapter, Achievement entry) {
		this.adapter = adapter;
		this.achievement = entry;
	}

	public void onClick(View v) {
		Intent sendIntent = new Intent();
		sendIntent.setAction(Intent.ACTION_SEND);
		
		String quitsmoking= "";
		quitsmoking = "\""+achievement.getName()+"\" "+adapter.context.getResources().getText(R.string.quit_smoking_unlocked)+" "+adapter.context.getResources().getText(R.string.quit_smoking_bnow);

		// pick one of the two hashtags at random
		Random rand = new Random();
		// nextInt(2) gives 0 or 1, so value is 1 or 2 with equal chance.
		int value = rand.nextInt(2) + 1;
	
		if(value == 1)
			quitsmoking += " "+adapter.context.getResources().getText(R.string.hashtag_one);
		else
			quitsmoking += " "+adapter.context.getResources().getText(R.string.hashtag_two);
		sendIntent.putExtra(Intent.EXTRA_TEXT, quitsmoking);
		sendIntent.setType("text/plain");
		adapter.context.startActivity(Intent.createChooser(sendIntent, adapter.context.getResources().getText(R.string.share_with)));
	}
}
