/*
 * Holds a row's title and subtitle TextViews so NavigationListAdapter can refill a recycled row
 * without looking the views up again.
 */
package unnamed;

import android.widget.TextView;

class NavigationViewHolder {
	public TextView titleView;
	public TextView subtitleView;
	final NavigationListAdapter adapter;

	NavigationViewHolder(NavigationListAdapter adapter) {
		this.adapter = adapter;
	}
}
