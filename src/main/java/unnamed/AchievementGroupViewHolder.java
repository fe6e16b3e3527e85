/*
 * Holds the views of one achievement group row so getGroupView can refill a recycled row without
 * looking them up again.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

class AchievementGroupViewHolder {
	public TextView labelView;
	public ImageView categoryView;
	public ImageView awardView;
	public TextView progressView;

	final AchievementListAdapter adapter;
	
	
	AchievementGroupViewHolder(AchievementListAdapter adapter) {
		this.adapter = adapter;
	}
}
