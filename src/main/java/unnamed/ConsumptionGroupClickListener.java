package unnamed;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ExpandableListView.OnGroupClickListener;

import com.lantevio.breathenowfree.ConsumptionListActivity;

/**
 * A tap on a day opens it and brings it to the top of the list, or closes it when it is open.
 */
public class ConsumptionGroupClickListener implements OnGroupClickListener {
	final ConsumptionListActivity activity;

	public ConsumptionGroupClickListener(ConsumptionListActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
		ExpandableListView list = ConsumptionListActivity.getExpandableList(activity);
		if (list.isGroupExpanded(groupPosition)) {
			list.collapseGroup(groupPosition);
		} else {
			list.expandGroup(groupPosition);
			list.setSelectedGroup(groupPosition);
		}
		return true;
	}
}
