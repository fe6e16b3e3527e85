/*
 * Lists the user's consumption records grouped by day in an expandable list, refreshed on every
 * resume. onResume loads all records into memory, then walks the daily totals cursor and, for each
 * day row, gathers the records whose date starts with that row's formatted_date. An empty totals
 * cursor shows the no-data layout in place of groups. The menu swaps to sibling screens by
 * finishing this one, and onStart/onStop report the screen to Google Analytics.
 */
package com.lantevio.breathenowfree;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import com.actionbarsherlock.app.SherlockActivity;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.lantevio.breathenowfree.tools.AnalyticsApp;

import java.util.ArrayList;

import unnamed.ConsumptionDao;
import unnamed.ConsumptionGroupClickListener;
import unnamed.ConsumptionGroupExpandListener;
import unnamed.ConsumptionListAdapter;
import unnamed.ConsumptionRecord;
import unnamed.ItemGroup;
import unnamed.TrackerId;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.google.android.gms.ads.AdRequest;

public class ConsumptionListActivity extends SherlockActivity {

	//Gui
	private ExpandableListView expandableList = null;
	private AdView adView;
	
	//Helper
	private ConsumptionDao database;
	
	/**
	 * Static accessor for helpers given the activity; returns null before the first onResume
	 * assigns the field.
	 */
	public static ExpandableListView getExpandableList(ConsumptionListActivity statList) {
		return statList.expandableList;
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		this.getSupportMenuInflater().inflate(R.menu.menu, menu);
		return true;
	}
	
	/**
	 * Each navigation item starts its activity and finishes this one; unknown ids return false so
	 * other handlers can take them. There is no share item on this screen.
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
			
		default:
			result = false;
			break;
			
		}
		return result;
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		overridePendingTransition(R.anim.activity_prev_in, R.anim.activity_prev_out);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_list_consumption);

		getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.text_color_blue_action_bar))); 
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		
		adView = (AdView) findViewById(R.id.ad);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
		
		//Get tracker.
        ((AnalyticsApp) getApplication()).getTracker(TrackerId.GLOBAL_TRACKER); 

	}
	
	
	/**
	 * Rebuilds the groups from the database on each resume so records added elsewhere appear when
	 * the user returns.
	 */
	@Override
	public void onResume() {
		super.onResume();
		adView.resume();
		
		LinearLayout l = (LinearLayout) findViewById(R.id.l_no_data_period);
		expandableList = (ExpandableListView) findViewById(R.id.exp_list);
		ArrayList<ItemGroup> allGroups = new ArrayList<ItemGroup>();
		database = new ConsumptionDao(this);

        database.open();
        
        ArrayList<ConsumptionRecord> allRecords = new ArrayList<ConsumptionRecord>();
        ConsumptionRecord consumption;
         
        Cursor d = database.getAllRecords();
        // All records are read once and the cursor closed; the day loop below scans this whole
        // list for every day row, so the work grows with days times records.
        ArrayList<ConsumptionRecord> record = database.readRecords(d);
        d.close();

        
    	Cursor c = database.getDailyTotalsDescending();
    	// moveToFirst is false only for an empty cursor; then no group is built and the
    	// l_no_data_period layout is shown instead.
    	if(c.moveToFirst()){
        	l.setVisibility(LinearLayout.GONE);

    		while (c.isAfterLast() == false) {
    			// One group per day row, labelled with its formatted_date and kept in the order
    			// the cursor returns.
    			ItemGroup group = new ItemGroup(c.getString(c.getColumnIndex("formatted_date")));
    			 
    			ArrayList<ConsumptionRecord> list = new ArrayList<ConsumptionRecord>();
    			int recordCount = 0;
    			for (int i =0 ; i<record.size() ; i++){
    				consumption = record.get(i);
    				// Matches on the first ten characters of the record's date; every date string
    				// needs at least ten characters or substring throws
    				// StringIndexOutOfBoundsException.
    				if (c.getString(c.getColumnIndex("formatted_date")).equals(consumption.getDate().substring(0, 10))){
    					list.add(consumption);
    					// setItems is given the same list object on each match, so a day with no
    					// matching record never has setItems called.
    					group.setItems(list);
 
    					recordCount++;
    				}
    			}
    			
    			// The count is the number of matched records, e.g. four records with that date
    			// prefix give 4.
    			group.setCount(recordCount);
    			allGroups.add(group);

    			c.moveToNext();
    		}
    		
		} else l.setVisibility(LinearLayout.VISIBLE);
    	
        // Cursor and database are closed before the adapter is built; the groups already hold the
        // records they need.
        c.close();
        database.close();
        
		// Custom Adapter
		final ConsumptionListAdapter expListAdapter = new ConsumptionListAdapter(this, allGroups);
    	expandableList.setAdapter(expListAdapter);
        
        // Handler when group expands
 		expandableList.setOnGroupExpandListener(new ConsumptionGroupExpandListener(this, expListAdapter));
 		
 		// Handler when group is clicked
 		expandableList.setOnGroupClickListener(new ConsumptionGroupClickListener(this));

 		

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
