/*
 * Feeds an expandable list of logged consumption, where each group is an ItemGroup named by its
 * day as yyyy-MM-dd and holding ConsumptionRecord items. Group rows show the day number, weekday,
 * month, year and the group's count; child rows show a record's time and quantity with a delete
 * button. Recycled rows are refilled through holders kept as view tags. The groups list is package
 * visible because the delete listeners edit it directly before calling notifyDataSetChanged.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.lantevio.breathenowfree.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/*
 * Adapter for the Consumption ExpandableListView
 */
public class ConsumptionListAdapter extends BaseExpandableListAdapter {
	/**
	 * Must contain only ItemGroup objects; the delete listeners remove items and whole groups from
	 * it.
	 */
	ArrayList groups;
	private LayoutInflater inflater;
	Context context;


	public ConsumptionListAdapter(Context context, ArrayList groups) {
		this.context = context;
		this.groups = groups;
		this.inflater = LayoutInflater.from(context);
	}


	public boolean areAllItemsEnabled() {
		return true;
	}

	public Object getChild(int groupPosition, int childPosition) {
		return ((ItemGroup) groups.get(groupPosition)).getItems().get(childPosition);
	}

	public long getChildId(int groupPosition, int childPosition) {
		// Child ids come from the stored record id, so they stay the same when rows around them
		// are removed.
		return ((ConsumptionRecord) getChild(groupPosition, childPosition)).getId();
	}
	@SuppressLint("InflateParams") 
	public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView,
			ViewGroup parent) {
		ConsumptionRecord entry = (ConsumptionRecord) getChild(groupPosition, childPosition);
	
		ConsumptionRowViewHolder holder;
		if (convertView == null) {
			holder = new ConsumptionRowViewHolder(this);
			convertView = this.inflater.inflate(R.layout.expandlist_row_consumption, null);
			holder.hoursView = (TextView) convertView.findViewById(R.id.hours);
			holder.formatView = (TextView) convertView.findViewById(R.id.format_hour);
			holder.minutesView = (TextView) convertView.findViewById(R.id.minutes);
			holder.qtyView = (TextView) convertView.findViewById(R.id.qty);
			holder.deleteButton = (ImageButton) convertView.findViewById(R.id.image_delete);
			holder.deleteButton.setBackgroundResource(0);
			convertView.setTag(holder);
		} else {
			holder = (ConsumptionRowViewHolder) convertView.getTag();
		}
		
		// Expects the record's date text to hold a two-digit hour at characters 11 and 12 and
		// minutes at 14 and 15, as in yyyy-MM-dd HH:mm.
		int hours = Integer.parseInt(entry.getDate().substring(11,13));
		
		// On a 12-hour device the hour is mapped: 13 to 23 become 1 to 11 pm, 12 stays 12 pm, 0
		// becomes 12 am and 1 to 11 stay am, so 17 shows as 05 pm. In 24-hour mode the suffix is
		// cleared so a recycled row drops an old am or pm.
		if(!DateFormat.is24HourFormat(context)){
			if(hours > 12 ){
				hours = hours - 12;
				holder.formatView.setText("pm");
			} else if(hours == 12){
				holder.formatView.setText("pm");
			} else if(hours == 0){
				holder.formatView.setText("am");
				hours = 12;
			}else {
				holder.formatView.setText("am");
			}
		} else {
			holder.formatView.setText("");
		}
	
		// Pads single digits so the hour always shows two characters, for example 5 as 05.
		if(hours < 10)
			holder.hoursView.setText("0"+hours);
		else
			holder.hoursView.setText(hours+"");
		holder.minutesView.setText(":"+ entry.getDate().substring(14,16));
		
		holder.qtyView.setText(entry.getQty()+"");
		holder.deleteButton.setImageResource(R.drawable.ic_btn_delete);
		// A new listener on every bind captures this row's record and positions; otherwise a
		// recycled row's button would act on the record it showed before.
		holder.deleteButton.setOnClickListener(new DeleteRowClickListener(this,entry,groupPosition,childPosition));
		return convertView;
	}

	public int getChildrenCount(int groupPosition) {
		return ((ItemGroup) groups.get(groupPosition)).getItems().size();
	}

	public Object getGroup(int groupPosition) {
		return groups.get(groupPosition);
	}

	public int getGroupCount() {
		return groups.size();
	}

	/**
	 * The result is the yyyyMMdd digits as a number; a name with other characters throws
	 * NumberFormatException.
	 */
	public long getGroupId(int groupPosition) {
		// The group name is its day, yyyy-MM-dd: its digits stay with the group when others are deleted.
		return Long.parseLong(((ItemGroup) groups.get(groupPosition)).getName().replace("-", ""));
	}

	@SuppressLint({ "InflateParams", "SimpleDateFormat", "DefaultLocale" }) 
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		ItemGroup group = (ItemGroup) getGroup(groupPosition);
		
		ItemViewHolder holder;
		if (convertView == null) {
			holder = new ItemViewHolder(this);
			convertView = this.inflater.inflate(R.layout.expandlist_group_consumption, null);
			
			holder.dayNumberView = (TextView) convertView.findViewById(R.id.group_day_number);
			holder.dayNameView = (TextView) convertView.findViewById(R.id.group_day_literal);
			holder.monthNameView = (TextView) convertView.findViewById(R.id.group_month_literal);
			holder.yearView = (TextView) convertView.findViewById(R.id.group_year);
			holder.countView = (TextView) convertView.findViewById(R.id.nb_cigarette);
			holder.cigaretteImage = (ImageView) convertView.findViewById(R.id.cigarette);
			holder.expandImage =(ImageView) convertView.findViewById(R.id.navigation);
			convertView.setTag(holder);
		} else {
			holder = (ItemViewHolder) convertView.getTag();
		}

		String dateStr = group.getName();
		
		// Year and day number are cut straight from the yyyy-MM-dd name, while weekday and month
		// names need the parsed Date.
		holder.yearView.setText(dateStr.substring(0, 4));
		holder.dayNumberView.setText(dateStr.substring(8, 10));
		 
		java.text.DateFormat fmt= new SimpleDateFormat("yyyy-MM-dd");  
		Date date = null;
		try {
			date = fmt.parse(dateStr);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		java.text.DateFormat fmtLiteralDay= new SimpleDateFormat("EEE");
		holder.dayNameView.setText(fmtLiteralDay.format(date));
		// Weekday and month names follow the default locale, and the month is upper-cased, so Mar
		// shows as MAR.
		java.text.DateFormat fmtLiteralMonth= new SimpleDateFormat("MMM");
		holder.monthNameView.setText(fmtLiteralMonth.format(date).toUpperCase());
		
		
		holder.countView.setText(group.getCount()+"");
		holder.cigaretteImage.setImageResource(R.drawable.cigarette);
		// The arrow icon follows isExpanded on every bind, so it flips as the group opens or
		// closes.
		if (isExpanded) {
			holder.expandImage.setImageResource(R.drawable.ic_action_navigation_collapse);
		} else {
			holder.expandImage.setImageResource(R.drawable.ic_action_navigation_expand);
		}

		return convertView;
	}

	public boolean hasStableIds() {
		return true;
	}


	public boolean isChildSelectable(int arg0, int arg1) {
		return true;
	}
}
