/*
 * Caches the hour, am/pm, minute, quantity and delete button views of one consumption row so
 * getChildView can refill a recycled row.
 */
package unnamed;

import android.widget.ImageButton;
import android.widget.TextView;

/**
 * 
 * ViewHolder for the rows of the ExpandableListView
 * 
 */
class ConsumptionRowViewHolder {
	public TextView hoursView;
	public TextView formatView;
	public TextView minutesView;
	public TextView qtyView;
	public ImageButton deleteButton;

	final ConsumptionListAdapter adapter;
	
	
	ConsumptionRowViewHolder(ConsumptionListAdapter adapter) {
		this.adapter = adapter;
	}
}
