/*
 * Collapses every other day as soon as one expands. It takes the group count from the adapter and
 * does the collapsing through the activity's expandable list.
 */
package unnamed;

import android.widget.ExpandableListView.OnGroupExpandListener;

import com.lantevio.breathenowfree.ConsumptionListActivity;

/**
 * Keeps one day open at a time: opening a day closes the others.
 */
public class ConsumptionGroupExpandListener implements OnGroupExpandListener {
	final ConsumptionListActivity activity;
	private final ConsumptionListAdapter adapter;

	public ConsumptionGroupExpandListener(ConsumptionListActivity activity, ConsumptionListAdapter adapter) {
		this.activity = activity;
		this.adapter = adapter;
	}

	@Override
	public void onGroupExpand(int groupPosition) {
		// The count is read on each call, so days added to the adapter later are covered.
		// Collapsing a day that is already closed changes nothing.
		for (int i = 0; i < adapter.getGroupCount(); i++) {
			if (i != groupPosition) {
				ConsumptionListActivity.getExpandableList(activity).collapseGroup(i);
			}
		}
	}
}
