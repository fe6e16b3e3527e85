/*
 * Lets the user pick, edit and delete packs, and restores the database from an encrypted .save
 * backup. onResume opens a PackDao, counts the packs and fills the spinner through
 * populatePackSpinner, then closes the DAO. It then shows either the pack editor with a delete
 * icon or, when no pack exists, the how-to-start and import section. Selecting a spinner entry
 * copies that pack's name, count and price into three edit fields, which static accessors expose
 * to other classes. The import button opens FileExplorerActivity with request code 1, and
 * onActivityResult passes the picked path to importDatabase, which replaces the database file and
 * finishes the screen.
 */
package com.lantevio.breathenowfree;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Toast;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockActivity;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.lantevio.breathenowfree.tools.AnalyticsApp;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.channels.FileChannel;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.spec.SecretKeySpec;

import unnamed.AchievementChecker;
import unnamed.CancelPackClickListener;
import unnamed.DeletePackClickListener;
import unnamed.PackDao;
import unnamed.Pack;
import unnamed.SavePackClickListener;
import unnamed.TrackerId;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.google.android.gms.ads.AdRequest;

/**
 * <b>ManagePackActivity</b> lets the user add, edit or delete packs and import data from a backup file.
 * 
 */
public class ManagePackActivity extends SherlockActivity implements View.OnClickListener, AdapterView.OnItemSelectedListener {

	/**
	 * Looked up in onResume, not onCreate, so populatePackSpinner needs a first onResume or
	 * setPackSpinner before it can run.
	 */
	private Spinner packSpinner;
	/**
	 * Replaced by a fresh DAO on each onResume, which opens it and closes it again; deletePack and
	 * the static accessors use this same instance.
	 */
	private PackDao database;
	/**
	 * This and the next two fields stay null until the first onItemSelected call looks them up, so
	 * their static getters return null before that.
	 */
	private EditText nameEdit;
	private EditText countEdit;
	private EditText priceEdit;
	private LinearLayout packSelectLayout;
	private ImageView deleteImage;
	private LinearLayout howStartLayout;
	private LinearLayout importLayout;
	private AdView adView;
	
	/**
	 * Returns true only for the ids handled below. Each navigation case starts its target before
	 * calling finish(), so the new screen replaces this one, and then plays a forward slide.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean isDisplayed = false;
		switch (item.getItemId()) {
		
    	 	case android.R.id.home:
	    		finish();
	    		overridePendingTransition(R.anim.activity_prev_in, R.anim.activity_prev_out);
	    		isDisplayed = true;
	    		break;
	    	case R.id.menu_stats:
	    		this.startActivity(new Intent(this, StatisticsActivity.class));
	    		finish();
	    		overridePendingTransition(R.anim.activity_next_in, R.anim.activity_next_out);
	    		isDisplayed = true;
	    		break;
	    	case R.id.menu_chart:
	    		this.startActivity(new Intent(this, ChartActivity.class));
	    		finish();
	    		overridePendingTransition(R.anim.activity_next_in, R.anim.activity_next_out);
				isDisplayed = true;
				break;
	    	case R.id.menu_achievements:
	    		this.startActivity(new Intent(this, AchievementActivity.class));
	    		finish();
	    		overridePendingTransition(R.anim.activity_next_in, R.anim.activity_next_out);
				isDisplayed = true;
				break;	
	    	case R.id.menu_settings:
	    		this.startActivity(new Intent(this, SettingsActivity.class));
	    		finish();
	    		overridePendingTransition(R.anim.activity_next_in, R.anim.activity_next_out);
	    		isDisplayed = true;
	    		break;
	    	// Sends the recommendation string as plain text through a chooser; unlike the other
	    	// cases, this screen stays open.
	    	case R.id.menu_share_app:
				Intent i = new Intent();
				i.setAction(Intent.ACTION_SEND);
				String recom = new String();
				recom = getString(R.string.recommend_bnow);
						
				i.putExtra(Intent.EXTRA_TEXT, recom);
				i.setType("text/plain");
				startActivity(Intent.createChooser(i, getString(R.string.share_with)));
				isDisplayed = true;
				break;	
		}
		return isDisplayed;
	}

	/**
	 * Adds no items but returns true, so the menu is still shown.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}

	/**
	 * Populate packs dropdown list from database.
	 */
	private void populatePackSpinner() {
		// Placeholder entry for creating a pack; onItemSelected recognizes it by its name.
		Pack pack = new Pack(getString(R.string.new_pack));
		List<Pack> packArray = new ArrayList<Pack>();
		List<Pack> packDBList = database.getAllPacks();	
		packArray.addAll(packDBList);
		// The adapter wraps packArray itself, so the placeholder added on the next line still
		// appears, as the last entry. With two stored packs, they sit at 0 and 1 and the
		// placeholder at 2.
		ArrayAdapter<Pack> packDataAdapter = new ArrayAdapter<Pack>(this, android.R.layout.simple_spinner_item, packArray);
		packArray.add(pack);
		packDataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);		
		
		int i = 0;
		int defaultIndex = 0;
		// Keeps the last entry whose use flag is 1. If no entry has that flag, index 0 stays
		// selected, and that is the placeholder only when the database is empty.
		for (i = 0; i < packArray.size(); i++) {
			if (packArray.get(i).getUse() == 1) {
				defaultIndex = i;
			}
		}
		
		// The adapter must be set before setSelection, because the index refers to its entries.
		packSpinner.setAdapter(packDataAdapter);
		packSpinner.setSelection(defaultIndex);
	}
	
	/* (non-Javadoc)
     * @see android.app.Activity#onActivityResult(int, int, android.content.Intent)
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode,
        Intent data) {
        // Forwards every result; importDatabase ignores anything other than request 1 with
        // RESULT_OK.
        importDatabase(this, requestCode, resultCode, data);
    }

    /**
     * Imports the backup picked in FileExplorerActivity (request 1) over the database, then closes
     * the calling screen. This screen and SettingsActivity both run it.
     */
    static void importDatabase(Activity activity, int requestCode, int resultCode,
        Intent data) {
        if (requestCode == 1 && resultCode == RESULT_OK) {
            String filePath = data.getStringExtra("GetPath");
              
            // The extension is everything after the last dot, so /sdcard/b.save gives save. With
            // no dot, lastIndexOf returns -1 and the whole path is taken as the extension, which
            // fails the check.
            int pos = filePath.lastIndexOf(".");
            String ext = filePath.substring(pos + 1, filePath.length());
            
            if (ext.equals("save")) {
            	// Backups are handled inside the directory that holds the breathnow database.
            	File sd = activity.getDatabasePath("breathnow").getParentFile();
                FileChannel source=null;
                FileChannel destination=null;
               
                try {
                    // If that directory is not writable, nothing happens and no message is shown.
                    if (sd.canWrite()) {
                    	
                        File currentDB = new File(sd, "breathnow");
                        File backuDB = new File(sd, "breathnow.backup");                      
                        // This file receives the still-encrypted import, which is then decrypted
                        // into the live database file.
                        File decryptedDB = new File(sd, "breathnow_dec");
                        File importDB = new File(filePath);
                                  
                        CharSequence text = activity.getString(R.string.import_selected) + " : " + importDB.toString();
                        int duration = Toast.LENGTH_SHORT;
                        Toast toast = Toast.makeText(activity.getBaseContext(), text, duration);
                        toast.show();
                      
                        //backup current database
                        source = new FileInputStream(currentDB).getChannel();
                        // The live database is copied first, so the catch block can restore it if
                        // any later step throws.
                        destination = new FileOutputStream(backuDB).getChannel();
                        destination.transferFrom(source, 0, source.size());
                        source.close();
                        destination.close();
                      
                        //copy import database
                        source = new FileInputStream(importDB).getChannel();
                        // The picked file is copied next to the database, and the live file is
                        // overwritten only from this copy.
                        destination = new FileOutputStream(decryptedDB).getChannel();
                        destination.transferFrom(source, 0, source.size());
                        source.close();
                        destination.close();                 
                      
                        FileInputStream fis = new FileInputStream(decryptedDB);
                        FileOutputStream fos = new FileOutputStream(currentDB);
                        // Decrypts the copy directly into the live database file in chunks of up
                        // to 8 bytes. read returns the count actually read, so only that many
                        // bytes are written.
                        Cipher cipher = backupCipher(Cipher.DECRYPT_MODE);
                        CipherInputStream cis = new CipherInputStream(fis, cipher);
                        int b;
                        byte[] d = new byte[8];
                        while ((b = cis.read(d)) != -1) {
                            fos.write(d, 0, b);
                        }
                        fos.flush();
                        fos.close();
                        cis.close();
                      
                        // The temporary files are deleted only after a complete write. If anything
                        // above throws, the backup stays in place for the catch block to restore.
                        decryptedDB.delete();
                        backuDB.delete();                     
                      
                        CharSequence text2 = activity.getString(R.string.import_success);
                        int duration2 = Toast.LENGTH_LONG;
                        Toast toast2 = Toast.makeText(activity.getBaseContext(), text2, duration2);
                        toast2.show();
                      
                      
                        // Calls AchievementChecker's updateWidget, then finishes whichever
                        // activity started the import, using the backward transition.
                        AchievementChecker achievementChecker = new AchievementChecker(activity);
                        achievementChecker.updateWidget();
                        activity.finish();
                        activity.overridePendingTransition(R.anim.activity_prev_in, R.anim.activity_prev_out);
                                  
                    }
                } catch (Exception e) {
                	// Any failure shows the exception's text and then copies the backup back over
                	// the live database.
                	CharSequence text = e.toString();
                    int duration = Toast.LENGTH_LONG;
                    Toast toast = Toast.makeText(activity.getBaseContext(), text, duration);
                    toast.show();
                    File currentDB = new File(sd, "breathnow");
                    File backuDB = new File(sd, "breathnow.backup");                      
                    try {
                      source = new FileInputStream(backuDB).getChannel();
                      destination = new FileOutputStream(currentDB).getChannel();
                      destination.transferFrom(source, 0, source.size());
                      destination.close();
                      source.close();
                      backuDB.delete();
                      
                    } catch(Exception innerExc) {}
                }
            } else {
            	// Any path not ending in .save is rejected with a message, and no file is touched.
            	CharSequence text = activity.getString(R.string.import_not_valid);
                int duration = Toast.LENGTH_LONG;
                Toast toast = Toast.makeText(activity.getBaseContext(), text, duration);
                toast.show();
            }
            
            
        }
    }

    /**
     * The cipher of the .save backups: the import above decrypts with it, SettingsActivity's export
     * encrypts with it.
     */
    static Cipher backupCipher(int mode) throws Exception {
        // The key bytes come from the string through the platform default charset. Export and
        // import must produce the same bytes for a backup to decrypt.
        SecretKeySpec sks = new SecretKeySpec("YOUR_AES_KEY_16B".getBytes(), "AES");
        // Only the algorithm is named, so the provider's default mode and padding apply;
        // encryption and decryption share them because both come through this method.
        Cipher cipher = Cipher.getInstance("AES");
        cipher.init(mode, sks);
        return cipher;
    }
    
    /* (non-Javadoc)
     * @see android.app.Activity#onBackPressed()
     */
    @Override
    public void onBackPressed() {
        // Finishes as usual, then plays the same backward slide as the home button.
        super.onBackPressed();
        overridePendingTransition(R.anim.activity_prev_in, R.anim.activity_prev_out);
    }

    /* (non-Javadoc)
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public void onClick(View v) {
        // Request code 1 is the value importDatabase checks; the result comes back through
        // onActivityResult.
        startActivityForResult(new Intent(this, FileExplorerActivity.class), 1);
        overridePendingTransition(R.anim.activity_fade_in, R.anim.activity_fade_out);
    }

	/**
	 * Called when the activity is first created.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_manage_pack);
		
		// onResume calls adView.resume, so this lookup must happen before the first onResume.
		adView = (AdView) this.findViewById(R.id.ad);
	    AdRequest adRequest = new AdRequest.Builder().build();
	    adView.loadAd(adRequest);
		
		//Google Analytics
		AnalyticsApp application = (AnalyticsApp) getApplication();
		// Fetches the global tracker from the application object, but does not keep the returned
		// tracker.
		application.getTracker(TrackerId.GLOBAL_TRACKER);
		
		//How to start
		howStartLayout = (LinearLayout) findViewById(R.id.how_start);
		// These layouts are fetched once here, because onResume changes their visibility every
		// time the screen returns.
		importLayout = (LinearLayout) findViewById(R.id.layout_or_import);
		packSelectLayout = (LinearLayout) findViewById(R.id.l_select_pack);
		deleteImage = (ImageView) findViewById(R.id.image_delete);
		
	 	ActionBar.LayoutParams lp = new ActionBar.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT);
		
		// Inflates with the action bar's themed context, so the done and cancel buttons match the
		// bar. The parent is null because setCustomView attaches the view.
		LayoutInflater inflater = (LayoutInflater) getSupportActionBar().getThemedContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View customActionbarView = inflater.inflate(R.layout.actionbar_done_cancel, null);
		// Done and cancel are handled by listener classes that receive this activity.
		customActionbarView.findViewById(R.id.actionbar_done).setOnClickListener(new SavePackClickListener(this));
		customActionbarView.findViewById(R.id.actionbar_cancel).setOnClickListener(new CancelPackClickListener(this));
		ActionBar al = getSupportActionBar();
		// The mask covers custom, home and title, but only custom is set, so home and title are
		// switched off and the custom view is switched on.
		al.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM, ActionBar.DISPLAY_SHOW_CUSTOM | ActionBar.DISPLAY_SHOW_HOME | ActionBar.DISPLAY_SHOW_TITLE);

		// Show the custom action bar view and hide the normal Home icon and title.
		al.setCustomView(customActionbarView, lp);

	}

	/* (non-Javadoc)
	 * @see android.widget.AdapterView.OnItemSelectedListener#onItemSelected(android.widget.AdapterView, android.view.View, int, long)
	 */
	@Override
	public void onItemSelected(AdapterView arg0, View arg1, int arg2, long arg3) {
		
		Pack pck;
		// Reads the spinner's current item instead of using the position argument.
		pck = (Pack)packSpinner.getSelectedItem();
		
		// The three fields are looked up again on every selection.
		nameEdit = (EditText)findViewById(R.id.edit_name_pack);
		countEdit = (EditText)findViewById(R.id.nbCig);
		priceEdit = (EditText)findViewById(R.id.price);
		// Drops trailing zeros and rounds to two places, so 4.50 shows as 4.5, 5.0 as 5 and 3.456
		// as 3.46. The separator follows the default locale.
		NumberFormat priceFormat = new DecimalFormat("##.##");
		
		// The placeholder is detected by name, so its name field is cleared; a stored pack with
		// exactly that name is treated the same way.
		if (pck.getName().equals(getString(R.string.new_pack))) {
			nameEdit.setText("");
		} else {
			nameEdit.setText(pck.getName());
		}		
		// Count and price are written for every entry, including the placeholder, using whatever
		// values its Pack holds.
		countEdit.setText(String.valueOf(pck.getNb()));
		priceEdit.setText(priceFormat.format(pck.getPrice()));
	}

	/* (non-Javadoc)
	 * @see android.widget.AdapterView.OnItemSelectedListener#onNothingSelected(android.widget.AdapterView)
	 */
	@Override
	public void onNothingSelected(AdapterView arg0) {
	}

	/**
	 * Get Packs from the database. Populates the Pack dropdown.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		adView.resume();		
		// Setting the default locale is process-wide, so it affects all later number formatting in
		// the app, including the price field.
		Locale.setDefault(new Locale("US"));
		
		database = new PackDao(this);
		// The DAO stays open only to count the packs and fill the spinner, and is closed before
		// the layout choices below.
		database.open();
		int nbPacks;
		nbPacks = database.countPacks();
		
		packSelectLayout.setVisibility(View.VISIBLE);
		deleteImage.setVisibility(View.VISIBLE);
				
		// The spinner is looked up here, just before populatePackSpinner needs it.
		packSpinner = (Spinner) findViewById(R.id.packs_list);
		populatePackSpinner();
		packSpinner.setOnItemSelectedListener(this);
		database.close();
		
		// When packs exist, the how-to-start, divider and import views are hidden and the delete
		// icon gets its listener.
		if (nbPacks > 0) {
			
			howStartLayout.setVisibility(View.GONE);
			findViewById(R.id.divider_how_start).setVisibility(View.GONE);
			importLayout.setVisibility(View.GONE);
			packSelectLayout.setVisibility(View.VISIBLE);
			deleteImage.setVisibility(View.VISIBLE);
			deleteImage.setImageResource(R.drawable.ic_btn_delete);
			DeletePackClickListener deletePackClickListener = new DeletePackClickListener(this);
			deleteImage.setOnClickListener(deletePackClickListener);
			
		} else {
			// With no packs, the pack selector is hidden and collapsed to zero height so the
			// how-to-start and import section takes its place. The import button is wired only in
			// this branch.
			howStartLayout.setVisibility(View.VISIBLE);
			importLayout.setVisibility(View.VISIBLE);
			packSelectLayout.setVisibility(View.INVISIBLE);
			packSelectLayout.getLayoutParams().height=0;
			deleteImage.setVisibility(View.GONE);
			Button bImport =  (Button) findViewById(R.id.button_import);
			bImport.setOnClickListener(this);
		}
	}
	
	public void deletePack(long id) {
		// Uses the shared DAO field, which onResume has already closed after filling the spinner,
		// so callers depend on its open state.
		database.deletePack(id);		
	}
			
	/**
	 * Static accessors give other classes reach into the private fields; they return whatever was
	 * last set, including null before onResume and onItemSelected.
	 */
	public static EditText getCountEdit(ManagePackActivity managePackActivity) {
		return managePackActivity.countEdit;
	}
	
	public static EditText getNameEdit(ManagePackActivity managePackActivity) {
		return managePackActivity.nameEdit;
	}
	
	public static EditText getPriceEdit(ManagePackActivity managePackActivity) {
		return managePackActivity.priceEdit;
	}
	
	public static PackDao getDatabase(ManagePackActivity managePackActivity) {
		return managePackActivity.database;
	}
	
	public static Spinner getPackSpinner(ManagePackActivity managePackActivity) {
		return managePackActivity.packSpinner;
	}

	public static void setPackSpinner(ManagePackActivity managePackActivity, Spinner spinner) {
		managePackActivity.packSpinner = spinner;
	}
	
	public static void setDatabase(ManagePackActivity managePackActivity, PackDao pckDao) {
		managePackActivity.database = pckDao; 
	}

	public static void setCountEdit(ManagePackActivity managePackActivity, EditText edit) {
		managePackActivity.countEdit = edit; 
	}
	
	public static void setPriceEdit(ManagePackActivity managePackActivity, EditText edit) {
		managePackActivity.priceEdit = edit; 
	}
	
	public static void setNameEdit(ManagePackActivity managePackActivity, EditText edit) {
		managePackActivity.nameEdit = edit; 
	}
		
	/**
	 * Rebuilds the spinner from the DAO, so the spinner field must be set and the DAO open before
	 * this call.
	 */
	public static void refreshPackSpinner(ManagePackActivity managePackActivity) {
		managePackActivity.populatePackSpinner();
	}
	
	/**
	 * Paired with onStop so Google Analytics records the span in which the screen is started.
	 */
	@Override
    public void onStart() {
      super.onStart();
      // Report the activity start to Google Analytics
      GoogleAnalytics.getInstance(this).reportActivityStart(this);
    }

    @Override
    public void onStop() {
      super.onStop();
      // Stop the analytics tracking
      GoogleAnalytics.getInstance(this).reportActivityStop(this);
    }

}
