/*
 * Collapses every other achievement group as soon as one expands. It takes the group count from
 * the adapter and does the collapsing through the activity's expandable list.
 */
package unnamed;

import android.widget.ExpandableListView.OnGroupExpandListener;

import com.lantevio.breathenowfree.AchievementActivity;

/**
 * Keeps one achievement group open at a time: opening a group closes the others.
 */
public class AchievementGroupExpandListener implements OnGroupExpandListener {
	final AchievementActivity activity;
	private final AchievementListAdapter adapter;

	public AchievementGroupExpandListener(AchievementActivity activity, AchievementListAdapter adapter) {
		this.activity = activity;
		this.adapter = adapter;
	}

	@Override
	public void onGroupExpand(int groupPosition) {
		// The count is read on each call, so groups added to the adapter later are covered.
		// Collapsing a group that is already closed changes nothing.
		for (int i = 0; i < adapter.getGroupCount(); i++) {
			if (i != groupPosition) {
				AchievementActivity.getExpandableList(activity).collapseGroup(i);
			}
		}
	}
}
