/*
 * Runs when a row delete is confirmed. It deletes the record from the database by id and removes
 * it from its in-memory group. It then drops the group if that was its last counted record, or
 * else lowers the group's count, and refreshes the list and the widget.
 */
package unnamed;

import android.content.DialogInterface;

/**
 * 
 * Listener when a delete is confirmed
 * 
 */
class DeleteConfirmListener implements DialogInterface.OnClickListener {

	final DeleteRowClickListener parent;

	private final ConsumptionRecord entry;
	private final int groupPosition,childPosition;

	DeleteConfirmListener(DeleteRowClickListener parent, ConsumptionRecord entry, int groupPosition, int childPosition) {
		this.parent = parent;
		this.entry = entry;
		this.groupPosition = groupPosition;
		this.childPosition = childPosition;
	}

	public void onClick(DialogInterface dialog, int which) {
		long id = entry.getId(); 

		ConsumptionDao dao = new ConsumptionDao(parent.adapter.context);
		dao.open();
		dao.deleteRecord(id);
		dao.close();
		((ItemGroup) parent.adapter.groups.get(groupPosition)).getItems().remove(childPosition);
		int count =((ItemGroup) parent.adapter.groups.get(groupPosition)).getCount();
		// The count is read before it is lowered, so a count of 1 means the group is now empty and
		// the whole group is removed.
		if(count == 1){
			parent.adapter.groups.remove(groupPosition);
		}else{
			((ItemGroup) parent.adapter.groups.get(groupPosition)).setCount(count-1);
		}
		//notify the adapter to reset the ExpandableListView
		parent.adapter.notifyDataSetChanged();
		
		AchievementChecker checker = new AchievementChecker(parent.adapter.context);
		checker.updateWidget();
	}

}
