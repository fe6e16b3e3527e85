/*
 * Supplies the rows of a navigation list from two parallel string arrays, using position i of each
 * array for the title and subtitle of row i. The closed row and the drop-down row inflate
 * different layouts, and each keeps its two TextViews in a NavigationViewHolder stored as the
 * view's tag, so a recycled view is filled again without new lookups.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lantevio.breathenowfree.R;

public class NavigationListAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	private String[] titles;
	private String[] subtitles;

	public NavigationListAdapter(Context context, String[] titles,
			String[] subtitles) {
		this.context = context;
		inflater = (LayoutInflater) this.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.titles = titles;
		this.subtitles = subtitles;
	}

	@Override
	public int getCount() {
		// The count comes from titles only, so subtitles must have at least as many entries or
		// binding throws ArrayIndexOutOfBoundsException.
		return titles.length;
	}

	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent) {
		NavigationViewHolder holder;

		// A null convertView means no recycled row exists, so one is inflated and its holder is
		// built once; otherwise the holder is read back from the tag.
		if (convertView == null) {
			convertView = inflater.inflate(
					R.layout.navigation_list_dropdown_item, parent, false);

			holder = new NavigationViewHolder(this);
			holder.titleView = (TextView) convertView.findViewById(R.id.title);
			// In the drop-down layout the subtitle text goes into the view with id date_period,
			// not subtitle.
			holder.subtitleView = (TextView) convertView
					.findViewById(R.id.date_period);
			convertView.setTag(holder);
		} else {
			holder = (NavigationViewHolder) convertView.getTag();
		}

		holder.titleView.setText(titles[position]);
		holder.subtitleView.setText(subtitles[position]);

		return convertView;
	}

	@Override
	public Object getItem(int position) {
		return titles[position];
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids stay stable only while the arrays keep their
		// order.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		NavigationViewHolder holder;

		if (convertView == null) {
			convertView = inflater.inflate(R.layout.navigation_list_item,
					parent, false);

			holder = new NavigationViewHolder(this);
			holder.titleView = (TextView) convertView.findViewById(R.id.title);
			holder.subtitleView = (TextView) convertView
					.findViewById(R.id.subtitle);
			convertView.setTag(holder);
		} else {
			holder = (NavigationViewHolder) convertView.getTag();
		}

		holder.titleView.setText(titles[position]);
		holder.subtitleView.setText(subtitles[position]);

		return convertView;
	}
}
