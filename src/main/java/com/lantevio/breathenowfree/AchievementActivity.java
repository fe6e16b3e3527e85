/*
 * Shows the user's achievements in an expandable list of five fixed groups, rebuilt on every
 * resume. onResume reads all rows from AchievementDao, closes the database, swaps each stored
 * resource name for its localized text, then files each achievement into a group by category while
 * counting items and completed ones. The groups go to AchievementListAdapter in a set order, and
 * that same order is used to jump to one achievement when the launching intent names it in its
 * extras. The options menu moves to sibling screens by starting them and finishing this one, and
 * onStart/onStop report the screen to Google Analytics.
 */
package com.lantevio.breathenowfree;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockActivity;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.lantevio.breathenowfree.tools.AnalyticsApp;

import java.util.ArrayList;

import unnamed.Achievement;
import unnamed.AchievementDao;
import unnamed.AchievementGroupClickListener;
import unnamed.AchievementGroupExpandListener;
import unnamed.AchievementListAdapter;
import unnamed.GetProClickListener;
import unnamed.NotificationsClickListener;
import unnamed.TotaledItemGroup;
import unnamed.TrackerId;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.google.android.gms.ads.AdRequest;

public class AchievementActivity extends SherlockActivity {

	//Gui
	private ExpandableListView expandableList = null;
	/**
	 * Banner view, loaded once in onCreate and resumed on each onResume.
	 */
	private AdView adView;
	
	//Helper
	private AchievementDao database;
	private String pendingTitle;
	/**
	 * Scratch field for the category of the achievement being sorted in the onResume loop; after
	 * the loop it keeps the last achievement's category.
	 */
	private String category;
	
	/**
	 * Static accessor so helpers holding the activity can reach its list; it returns null until
	 * the first onResume assigns the field.
	 */
	public static ExpandableListView getExpandableList(AchievementActivity achieveList) {
		return achieveList.expandableList;
	}
	
	/**
	 * Returning true makes the items of menu_achievements show in the action bar.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		this.getSupportMenuInflater().inflate(R.menu.menu_achievements, menu);
		return true;
	}
	
	/**
	 * Home closes this screen with the reverse animation; each navigation item starts its screen
	 * and finishes this one, so the screens replace each other instead of stacking. Unknown ids
	 * return false so other handlers can take them.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result = true;
		Intent newActivity;
	 
		int id = item.getItemId();
		switch(id) {
		
		case android.R.id.home:
			this.finish();
			overridePendingTransition(R.anim.activity_prev_in, R.anim.activity_prev_out);
			break;
				
		case R.id.menu_stats:
			newActivity = new Intent(this, StatisticsActivity.class);
			startActivity(newActivity);
			this.finish();
			overridePendingTransition(R.anim.activity_next_in, R.anim.activity_next_out);
			break;

		case R.id.menu_chart:
			newActivity = new Intent(this, ChartActivity.class);
			startActivity(newActivity);
			this.finish();
			overridePendingTransition(R.anim.activity_next_in, R.anim.activity_next_out);
			break;
			
		// Starts a fresh copy of this same activity and finishes the current one, which rebuilds
		// the list from the database.
		case R.id.menu_achievements:
			newActivity = new Intent(this, AchievementActivity.class);
			startActivity(newActivity);
			this.finish();
			overridePendingTransition(R.anim.activity_next_in, R.anim.activity_next_out);
			break;
			
		case R.id.menu_pack:
			newActivity = new Intent(this, ManagePackActivity.class);
			startActivity(newActivity);
			this.finish();
			overridePendingTransition(R.anim.activity_next_in, R.anim.activity_next_out);
			break;
			
		case R.id.menu_settings:
			newActivity = new Intent(this, SettingsActivity.class);
			startActivity(newActivity);
			this.finish();
			overridePendingTransition(R.anim.activity_next_in, R.anim.activity_next_out);
			break;
			
		// Sends the recommend_bnow text as a plain-text share through a chooser; unlike the
		// navigation items, this screen stays open.
		case R.id.menu_share_app:
			Intent shareIntent = new Intent();
			shareIntent.setAction(Intent.ACTION_SEND);
			String shareBody = new String();
			shareBody = this.getString(R.string.recommend_bnow);
			shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);  
			shareIntent.setType("text/plain");
			startActivity(Intent.createChooser(shareIntent, getString(R.string.share_with)));
			break;
			
		default:
			result = false;
			break;
			
		}
		return result;
	}
	
	/**
	 * The transition is set after super.onBackPressed() so closing uses the prev animations, the
	 * same ones as the home button.
	 */
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		overridePendingTransition(R.anim.activity_prev_in, R.anim.activity_prev_out);
	}

	/**
	 * Sets up what does not change between visits: layout, blue action bar with up arrow, one ad
	 * request, and the analytics tracker, whose return value is not kept. The list itself is built
	 * in onResume so it reflects the database each time the screen comes back.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_achievement);

		getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.text_color_blue_action_bar))); 
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		
		adView = (AdView) findViewById(R.id.ad);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
		
		//Get tracker.
        ((AnalyticsApp) getApplication()).getTracker(TrackerId.GLOBAL_TRACKER); 

	}
	
	
	/**
	 * Every view lookup below needs the layout that onCreate set. The pro and notifications rows
	 * are wired after the list, and the extras section runs last because it selects a row through
	 * the adapter built here.
	 */
	@Override
	public void onResume() {
		super.onResume();
		adView.resume();
		
		// A new DAO is opened on each resume and closed as soon as the rows are read, before any
		// view work.
		database = new AchievementDao(this);
		database.open();
		
		// Get all achievements and sort them by groups and sub-groups
		Cursor allAchv = database.getFilteredAchievements();
		expandableList = (ExpandableListView) findViewById(R.id.exp_list);
		ArrayList<Achievement> consumptionList = new ArrayList<Achievement>();
	    ArrayList<Achievement> healthList = new ArrayList<Achievement>();
	    ArrayList<Achievement> smokefreeList = new ArrayList<Achievement>();
	    ArrayList<Achievement> savingsList = new ArrayList<Achievement>();
	    ArrayList<Achievement> resistanceList = new ArrayList<Achievement>();
	    
	    // Define the groups
	    ArrayList<TotaledItemGroup> allGroups = new ArrayList<TotaledItemGroup>();
	    TotaledItemGroup groupConsumption = new TotaledItemGroup("Smoking");
	    TotaledItemGroup groupHealth = new TotaledItemGroup("Health");
	    TotaledItemGroup groupSmokefree = new TotaledItemGroup("Smokefree");
	    TotaledItemGroup groupSavings = new TotaledItemGroup("Savings");
	    TotaledItemGroup groupResistance = new TotaledItemGroup("Resistance");
        
	    // Read all filtered achievements
        ArrayList<Achievement> record = database.readAchievements(allAchv);
        // The cursor and database are closed right after readAchievements, so every later step
        // works only on the in-memory Achievement list.
        allAchv.close();
        database.close();

        pendingTitle = "";
        SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(this);
		// Currency symbol for the savings titles; "$" when the listCurrency preference is unset.
		String listCurrency = sharedPrefs.getString("listCurrency", "$");
	    // Per-group running counts: size counts every achievement placed in a group, progress only
	    // those whose status is 1.
	    int consumptionGroupSize = 0, healthGroupSize = 0, smokefreeGroupSize = 0, savingsGroupSize = 0, resistanceGroupSize = 0;
	    int consumptionGroupProgress = 0, healthGroupProgress = 0, smokefreeGroupProgress = 0, savingsGroupProgress = 0, resistanceGroupProgress = 0;
	    
	    // Loop through each achievement
        for(Achievement a : record){
        	
        	// Get achievement title
        	int resourceIdTitle = getResources().getIdentifier(a.getName(), "string", getPackageName());
        	
        	// Some savings titles get the currency and the "saved" text appended
        	if (a.getName().equals("savings_ach_2_title") || a.getName().equals("savings_ach_3_title") || a.getName().equals("savings_ach_5_title") || a.getName().equals("savings_ach_7_title") ||
        		a.getName().equals("savings_ach_8_title") || a.getName().equals("savings_ach_9_title") || a.getName().equals("savings_ach_11_title")) 
        		a.setName(this.getResources().getString(resourceIdTitle) +  " " + listCurrency + " " + this.getResources().getText(R.string.saved));
        	else a.setName(this.getResources().getString(resourceIdTitle));
        	

    		// Get achievement description
        	int resourceIdDesc = getResources().getIdentifier(a.getDescription(), "string", getPackageName());
        	// getName and getDescription hold string resource names and are overwritten with their
        	// text; a name with no matching resource gives id 0, and getString then throws
        	// Resources.NotFoundException. Savings titles 2, 3, 5, 7, 8, 9 and 11 also get the
        	// currency and the saved text, so a title T with the default currency becomes T, a
        	// space, "$", a space, then the saved string.
        	a.setDescription(this.getResources().getString(resourceIdDesc));
        	
    		// Only the five categories below are kept; an achievement with any other category ends
    		// up in no group.
    		category = a.getCategory();
        	
        	// Sort achievements by categories
	        if (category.equals("health")){
	        	// setTotal receives the running size after each add, so after the loop it equals
	        	// the group's item count; for example three health achievements with statuses 1,
	        	// 0, 1 end with total 3 and count 2.
	        	healthList.add(a);
	        	healthGroupSize++;
	        	groupHealth.setTotal(healthGroupSize);
	        	
	        	// setCount runs only for status 1, so a group with no completed achievement never
	        	// has setCount called and keeps the count TotaledItemGroup started with.
	        	if (a.getStatus() == 1) {
	        		healthGroupProgress++;
	        		groupHealth.setCount(healthGroupProgress);
	        	}
	        } else if (category.equals("savings")){
	        	// Same pattern as health: the total follows every add, the count only status 1.
	        	savingsList.add(a);
	        	savingsGroupSize++;
	        	groupSavings.setTotal(savingsGroupSize);
	        	
	        	if (a.getStatus() == 1) {
	        		savingsGroupProgress++;
	        		groupSavings.setCount(savingsGroupProgress);
	        	}
	        } else if (category.equals("consumption")){
	        	consumptionList.add(a);
	        	consumptionGroupSize++;
	        	groupConsumption.setTotal(consumptionGroupSize);
	        	
	        	if (a.getStatus() == 1) {
	        		consumptionGroupProgress++;
	        		groupConsumption.setCount(consumptionGroupProgress);
	        	}
	        } else if (category.equals("smokefree")){
	        	smokefreeList.add(a);
	        	smokefreeGroupSize++;
	        	groupSmokefree.setTotal(smokefreeGroupSize);
	        	
	        	if (a.getStatus() == 1) {
	        		smokefreeGroupProgress++;
	        		groupSmokefree.setCount(smokefreeGroupProgress);
	        	}
	        } else if (category.equals("resistance")){
	        	resistanceList.add(a);
	        	resistanceGroupSize++;
	        	groupResistance.setTotal(resistanceGroupSize);
	        	
	        	if (a.getStatus() == 1) {
	        		resistanceGroupProgress++;
	        		groupResistance.setCount(resistanceGroupProgress);
	        	}
	        }
        }
        
        // Add the achievements to each group

        groupConsumption.setItems(consumptionList);
        // Each group gets its filled list; the lists keep the order in which readAchievements
        // returned the rows.
        groupHealth.setItems(healthList);
        groupSmokefree.setItems(smokefreeList);
        groupSavings.setItems(savingsList);
        groupResistance.setItems(resistanceList);
        
        // Add each group to the group list
       	allGroups.add(groupConsumption);
       	// The add order fixes group positions 0 to 4 as consumption, health, smokefree, savings,
       	// resistance; the category mapping in the extras section uses the same numbers, so both
       	// must change together.
       	allGroups.add(groupHealth);
        allGroups.add(groupSmokefree);
        allGroups.add(groupSavings);
        allGroups.add(groupResistance);
        

       
       	// Custom Adapter
		final AchievementListAdapter expListAdapter = new AchievementListAdapter(this, allGroups);
    	// The expand listener receives this same adapter instance, so it works on the groups shown
    	// in the list.
    	expandableList.setAdapter(expListAdapter);
        
        // Handler when group expands
 		expandableList.setOnGroupExpandListener(new AchievementGroupExpandListener(this, expListAdapter));

 		// Handler when group is clicked
 		expandableList.setOnGroupClickListener(new AchievementGroupClickListener(this));

 		// Get pro version
 	 	GetProClickListener getProListener = new GetProClickListener(this);
 		
		// Pro row: its icon is set in code and the whole LinearLayout is made clickable, handing
		// taps to GetProClickListener.
		ImageView c = (ImageView) findViewById(R.id.pro_version) ;
		c.setImageResource(R.drawable.ic_full_version);
		
		LinearLayout g = (LinearLayout) findViewById(R.id.get_pro);
		g.setClickable(true);
		g.setOnClickListener(getProListener);
		

  		ImageView i = (ImageView) findViewById(R.id.go_settings) ;
		i.setImageResource(R.drawable.ac_settings);
		
		// Reflects the achievement_notification preference as read on this resume; it reads as
		// disabled unless that preference was saved as true.
		TextView notificationStatus = (TextView) findViewById(R.id.notification_status);
		if (sharedPrefs.getBoolean("achievement_notification", false)) notificationStatus.setText(getString(R.string.notifications)+" "+getString(R.string.notifications_enable));
		else notificationStatus.setText(getString(R.string.notifications)+" "+getString(R.string.notifications_disable));
  		
  		// Handler for the notifications row
  		NotificationsClickListener listenNotif = new NotificationsClickListener(this);
  		
  		// The whole notifications row takes taps and passes them to NotificationsClickListener.
  		RelativeLayout l = (RelativeLayout) findViewById(R.id.notifications);
		l.setClickable(true);
		l.setOnClickListener(listenNotif);

		// Check if an achievement is send when the activity open
		Bundle bundle = getIntent().getExtras();
 		// Extras mean the screen was opened to show one achievement. Both achievement_title and
 		// achievement_category must then be present, since their values are compared without a
 		// null check. The title here is the raw resource name, not the localized text the list now
 		// shows.
 		if (bundle != null) {
 			// Get title and category
 			String achievementTitle =  bundle.getString("achievement_title") ;
 			String achievementCategory = bundle.getString("achievement_category") ;
 			
 			// switch group and sub-group array position
 			int group=0, children=0;
 			// Maps the category to the group position set by the allGroups add order; an unknown
 			// category leaves group 0, the consumption group.
 			if (achievementCategory.equals("consumption")) group = 0; 
 		 	if (achievementCategory.equals("health")) group = 1;
 			if (achievementCategory.equals("smokefree")) group = 2; 
 		 	if (achievementCategory.equals("savings")) group = 3; 
 		 	if (achievementCategory.equals("resistance")) group = 4; 
 			
 		 	// Position of the achievement inside its group
 		 	if (achievementTitle.equals("consumption_ach_1_title")) children = 0; 
 		 	// Each title maps to its number minus one, e.g. health_ach_3_title gives 2; an unknown
 		 	// title leaves 0. The index only lands on the intended row when each category's rows
 		 	// came from the DAO in numbered order, since the group lists keep that order.
 		 	if (achievementTitle.equals("consumption_ach_2_title")) children = 1; 
 		 	if (achievementTitle.equals("consumption_ach_3_title")) children = 2; 
 		 	if (achievementTitle.equals("consumption_ach_4_title")) children = 3; 
 		 	if (achievementTitle.equals("consumption_ach_5_title")) children = 4; 
 		 	if (achievementTitle.equals("health_ach_1_title")) children = 0; 
 		 	if (achievementTitle.equals("health_ach_2_title")) children = 1; 
 		 	if (achievementTitle.equals("health_ach_3_title")) children = 2; 
 		 	if (achievementTitle.equals("health_ach_4_title")) children = 3; 
 		 	if (achievementTitle.equals("health_ach_5_title")) children = 4; 
 		 	if (achievementTitle.equals("health_ach_6_title")) children = 5; 
 		 	if (achievementTitle.equals("health_ach_7_title")) children = 6; 
 		 	if (achievementTitle.equals("health_ach_8_title")) children = 7; 
 		 	if (achievementTitle.equals("health_ach_9_title")) children = 8; 
 		 	if (achievementTitle.equals("health_ach_10_title")) children = 9; 
 		 	if (achievementTitle.equals("smokefree_ach_1_title")) children = 0;
 		 	if (achievementTitle.equals("smokefree_ach_2_title")) children = 1; 
 		 	if (achievementTitle.equals("smokefree_ach_3_title")) children = 2; 
 		 	if (achievementTitle.equals("smokefree_ach_4_title")) children = 3; 
 		 	if (achievementTitle.equals("smokefree_ach_5_title")) children = 4; 
 		 	if (achievementTitle.equals("smokefree_ach_6_title")) children = 5;
 		 	if (achievementTitle.equals("smokefree_ach_7_title")) children = 6; 
 		 	if (achievementTitle.equals("smokefree_ach_8_title")) children = 7; 
 		 	if (achievementTitle.equals("smokefree_ach_9_title")) children = 8; 
 		 	if (achievementTitle.equals("smokefree_ach_10_title")) children = 9; 
 		 	if (achievementTitle.equals("smokefree_ach_11_title")) children = 10; 
 		 	if (achievementTitle.equals("smokefree_ach_12_title")) children = 11; 
 		 	if (achievementTitle.equals("smokefree_ach_13_title")) children = 12; 
 		 	if (achievementTitle.equals("smokefree_ach_14_title")) children = 13; 
 		 	if (achievementTitle.equals("smokefree_ach_15_title")) children = 14; 
 		 	if (achievementTitle.equals("smokefree_ach_16_title")) children = 15; 
 		 	if (achievementTitle.equals("smokefree_ach_17_title")) children = 16; 
 		 	if (achievementTitle.equals("smokefree_ach_18_title")) children = 17; 
 		 	if (achievementTitle.equals("smokefree_ach_19_title")) children = 18; 
 		 	if (achievementTitle.equals("savings_ach_1_title")) children = 0; 
 		 	if (achievementTitle.equals("savings_ach_2_title")) children = 1; 
 		 	if (achievementTitle.equals("savings_ach_3_title")) children = 2; 
 		 	if (achievementTitle.equals("savings_ach_4_title")) children = 3; 
 		 	if (achievementTitle.equals("savings_ach_5_title")) children = 4; 
 		 	if (achievementTitle.equals("savings_ach_6_title")) children = 5;
 		 	if (achievementTitle.equals("savings_ach_7_title")) children = 6; 
 		 	if (achievementTitle.equals("savings_ach_8_title")) children = 7; 
 		 	if (achievementTitle.equals("savings_ach_9_title")) children = 8; 
 		 	if (achievementTitle.equals("savings_ach_10_title")) children = 9; 
 		 	if (achievementTitle.equals("savings_ach_11_title")) children = 10; 
 		 	if (achievementTitle.equals("savings_ach_12_title")) children = 11; 
 		 	 if (achievementTitle.equals("resistance_ach_1_title")) children = 0; 
  		 	if (achievementTitle.equals("resistance_ach_2_title")) children = 1; 
  		 	if (achievementTitle.equals("resistance_ach_3_title")) children = 2; 
  		 	if (achievementTitle.equals("resistance_ach_4_title")) children = 3; 
  		 	if (achievementTitle.equals("resistance_ach_5_title")) children = 4; 
  		 	if (achievementTitle.equals("resistance_ach_6_title")) children = 5; 
  		 	if (achievementTitle.equals("resistance_ach_7_title")) children = 6; 
  		 	if (achievementTitle.equals("resistance_ach_8_title")) children = 7; 
  		 	if (achievementTitle.equals("resistance_ach_9_title")) children = 8; 
  		 	if (achievementTitle.equals("resistance_ach_10_title")) children = 9; 
  		 	if (achievementTitle.equals("resistance_ach_11_title")) children = 10; 
  		 	if (achievementTitle.equals("resistance_ach_12_title")) children = 11; 
  		 	if (achievementTitle.equals("resistance_ach_13_title")) children = 12; 
  		 	if (achievementTitle.equals("resistance_ach_14_title")) children = 13; 
  		 	if (achievementTitle.equals("resistance_ach_15_title")) children = 14; 
  		 	if (achievementTitle.equals("resistance_ach_16_title")) children = 15; 
  		 	if (achievementTitle.equals("resistance_ach_17_title")) children = 16; 
  		 	if (achievementTitle.equals("resistance_ach_18_title")) children = 17; 
  		 	if (achievementTitle.equals("resistance_ach_19_title")) children = 18; 
  		 	if (achievementTitle.equals("resistance_ach_20_title")) children = 19; 
  		 	if (achievementTitle.equals("resistance_ach_21_title")) children = 20; 
  		 	if (achievementTitle.equals("resistance_ach_22_title")) children = 21; 
  		 	if (achievementTitle.equals("resistance_ach_23_title")) children = 22; 
  		 	if (achievementTitle.equals("resistance_ach_24_title")) children = 23;
  		 	 
 		 	// The group is expanded first so its children are laid out before one is selected.
 		 	expandableList.expandGroup(group);
 			// The adapter's child id for that position is narrowed to int and used as the child
 			// position to scroll to and highlight.
 			long viewChild = expListAdapter.getChildId(group, children);
 			expandableList.setSelectedChild(group, (int) viewChild, true);
 		}

	}
	
	 /**
	  * onStart and onStop report when this screen starts and stops to Google Analytics.
	  */
	 @Override
     public void onStart() {
         super.onStart();
         GoogleAnalytics.getInstance(this).reportActivityStart(this);
     }
     @Override
     public void onStop() {
         super.onStop();
         GoogleAnalytics.getInstance(this).reportActivityStop(this);
     }

	
	
}
