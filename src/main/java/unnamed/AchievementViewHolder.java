/*
 * Holds the name, description, status and share views of one achievement row, kept as the row's
 * tag so getChildView can reuse them.
 */
package unnamed;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

class AchievementViewHolder {
	public TextView nameView;
	public TextView descView;
	public ImageView statusView;
	public ImageButton shareButton;

	final AchievementListAdapter adapter;
	
	
	AchievementViewHolder(AchievementListAdapter adapter) {
		this.adapter = adapter;
	}
}
