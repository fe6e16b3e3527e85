package unnamed;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ExpandableListView.OnGroupClickListener;

import com.lantevio.breathenowfree.AchievementActivity;

/**
 * A tap on an achievement group opens it and brings it to the top, or closes it when it is open.
 */
public class AchievementGroupClickListener implements OnGroupClickListener {
	final AchievementActivity activity;

	public AchievementGroupClickListener(AchievementActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
		ExpandableListView list = AchievementActivity.getExpandableList(activity);
		if (list.isGroupExpanded(groupPosition)) {
			list.collapseGroup(groupPosition);
		} else {
			list.expandGroup(groupPosition);
			list.setSelectedGroup(groupPosition);
		}
		return true;
	}
}
