/*
 * Feeds an expandable list of achievements, where each group is a TotaledItemGroup whose items are
 * Achievement entries. The list widget asks for sizes through getGroupCount and getChildrenCount,
 * then calls getGroupView and getChildView for the rows it shows. Both view methods inflate a
 * layout only when no recycled view is passed, and keep the looked-up views in a holder stored as
 * the view's tag. Child rows show a bright or grey star and share icon by the achievement's
 * status, and attach either a share listener or one that does nothing.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.lantevio.breathenowfree.R;

import java.util.ArrayList;

/**
 * 
 * Class that defines the data for the ExpandableListView
 * 
 */
public class AchievementListAdapter extends BaseExpandableListAdapter {

		/**
		 * Must contain only TotaledItemGroup objects, since every accessor casts its elements to
		 * that type; the constructor keeps the caller's list itself.
		 */
		private ArrayList groups;
		private LayoutInflater inflater;
		Context context;


		public AchievementListAdapter(Context context, ArrayList groups) {
			this.context = context;
			this.groups = groups;
			this.inflater = LayoutInflater.from(context);
		}


		public boolean areAllItemsEnabled() {
			return true;
		}

		public Object getChild(int groupPosition, int childPosition) {
			// Throws IndexOutOfBoundsException if either position is outside the group list or
			// that group's items.
			return ((TotaledItemGroup) groups.get(groupPosition)).getItems().get(childPosition);
		}

		public long getChildId(int groupPosition, int childPosition) {
			// The id is the position within the group, so child 0 of every group has id 0.
			return childPosition;
		}

		public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView,
				ViewGroup parent) {
			Achievement entry = (Achievement) getChild(groupPosition, childPosition);
			
			AchievementViewHolder holder;
			// A recycled row already carries its holder as tag, so only a fresh row is inflated
			// and searched; the tag must be set before returning or the next reuse would get null.
			if (convertView == null) {
				holder = new AchievementViewHolder(this);
				convertView = this.inflater.inflate(R.layout.activity_achievement_list_entry, null);
				holder.nameView = ((TextView) convertView.findViewById(R.id.achievement_name));
				holder.descView = ((TextView) convertView.findViewById(R.id.achievement_desc));
				holder.statusView = ((ImageView) convertView.findViewById(R.id.achievement_status));
				holder.shareButton = (ImageButton) convertView.findViewById(R.id.achievement_share);
				// Resource id 0 removes the button's background, leaving only the image set below.
				holder.shareButton.setBackgroundResource(0);
				convertView.setTag(holder);
				
			} else {
				holder = (AchievementViewHolder) convertView.getTag();
			}

			holder.nameView.setText(entry.getName());

			// Status 1 means unlocked and gives the bright star, the share icon and a working
			// share listener; any other value gets grey icons and a listener that does nothing. A
			// listener is set in both branches, so a recycled row never keeps the share action of
			// the achievement it showed before.
			if(entry.getStatus()==1){
				holder.statusView.setImageResource(R.drawable.ac_star_big_on);
				holder.shareButton.setImageResource(R.drawable.ac_share);
				holder.shareButton.setOnClickListener(new ShareAchievementListener(this,entry));
			}else{
				holder.statusView.setImageResource(R.drawable.ac_star_big_off);
				holder.shareButton.setImageResource(R.drawable.ac_share_gray);
				holder.shareButton.setOnClickListener(new NoOpClickListener(this));
			}
			holder.descView.setText(entry.getDescription());

			
			return convertView;
		}

		public int getChildrenCount(int groupPosition) {
			return ((TotaledItemGroup) groups.get(groupPosition)).getItems().size();
		}

		public Object getGroup(int groupPosition) {
			return groups.get(groupPosition);
		}

		public int getGroupCount() {
			return groups.size();
		}

		public long getGroupId(int groupPosition) {
			return groupPosition;
		}

		public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
			TotaledItemGroup group = (TotaledItemGroup) getGroup(groupPosition);
			
			AchievementGroupViewHolder holder;
			if (convertView == null) {
				holder = new AchievementGroupViewHolder(this);
				convertView = this.inflater.inflate(R.layout.expandlist_group, null);
				holder.labelView = (TextView) convertView.findViewById(R.id.group_label);
				
				holder.categoryView = ((ImageView) convertView.findViewById(R.id.group_category));
				holder.awardView = ((ImageView) convertView.findViewById(R.id.achievement_award));
				holder.progressView = (TextView) convertView.findViewById(R.id.group_progress);
				convertView.setTag(holder);
			} else {
				holder = (AchievementGroupViewHolder) convertView.getTag();
			}

			// The label first gets the raw group name, and for the five known names it is replaced
			// by a localised string, an icon and a count/total text such as 3/10. For any other
			// name the icon and progress text are not set here, so a recycled row keeps those of
			// its previous group.
			holder.awardView.setImageResource(R.drawable.ac_grade);
			holder.labelView.setText(group.getName());
			if(group.getName().equals("Health")){
				holder.categoryView.setImageResource(R.drawable.ac_heart);
				holder.labelView.setText(R.string.category_health);
				holder.progressView.setText(group.getCount()+"/"+group.getTotal());
			}else if(group.getName().equals("Smokefree")){
				holder.categoryView.setImageResource(R.drawable.ac_calendar);
				holder.labelView.setText(R.string.category_smokefree);
				holder.progressView.setText(group.getCount()+"/"+group.getTotal());
			}else if(group.getName().equals("Smoking")){
				holder.categoryView.setImageResource(R.drawable.ac_image);
				holder.labelView.setText(R.string.category_smoking);
				holder.progressView.setText(group.getCount()+"/"+group.getTotal());
			}else if(group.getName().equals("Savings")){
				holder.categoryView.setImageResource(R.drawable.ac_pig);
				holder.labelView.setText(R.string.category_savings);
				holder.progressView.setText(group.getCount()+"/"+group.getTotal());
			}else if(group.getName().equals("Resistance")){
				holder.categoryView.setImageResource(R.drawable.ac_viking);
				holder.labelView.setText(R.string.category_resistance);
				holder.progressView.setText(group.getCount()+"/"+group.getTotal());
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
