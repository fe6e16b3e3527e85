/*
 * Lets the user browse the external storage directory and pick a file to import. loadDirectory
 * fills two parallel lists, names to show and full paths, where index i of each matches list row
 * i. A row tap looks up its path by position: a readable directory reloads the listing, a file
 * opens a confirmation whose OK goes to ImportConfirmListener, which can read the chosen file
 * through getSelectedFile.
 */
package com.lantevio.breathenowfree;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.app.SherlockListActivity;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.lantevio.breathenowfree.tools.AnalyticsApp;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import unnamed.ImportConfirmListener;
import unnamed.TrackerId;
import com.actionbarsherlock.view.MenuItem;

public class FileExplorerActivity extends SherlockListActivity{
    /**
     * Last tapped row, directory or file; null until the first tap.
     */
    private File selectedFile;
    private String rootPath;
    private TextView pathView ; 
    private List displayNames = null;
    private List filePaths = null;

    public static File getSelectedFile(FileExplorerActivity activity) {
        return activity.selectedFile;
    }

    /**
     * Replaces the listing with the contents of dirPath. Below the root two rows come first, a
     * jump back to rootPath and "../" for the parent, so the list offers no way above the root.
     */
    private void loadDirectory(String dirPath){

        File f = new File(dirPath);
        // This is null when the path cannot be listed; that case shows a toast and keeps the
        // shown path, rows and adapter.
        File[] files = f.listFiles();

        if(files != null) {
        	pathView.setText( getString(R.string.import_path) +" : "+ dirPath);
        	displayNames = new ArrayList();
        	filePaths = new ArrayList();
        	if(!dirPath.equals(rootPath)) { 
            	displayNames.add(rootPath);
            	filePaths.add(rootPath);
            	displayNames.add("../");
            	filePaths.add(f.getParent());
        	}

        	for(int i=0; i < files.length; i++){
        		File file = files[i];
        		// Hidden and unreadable entries get neither a path nor a name, keeping both lists
        		// the same length and aligned with row positions.
        		if(!file.isHidden() && file.canRead()){
        			filePaths.add(file.getPath());
        			if(file.isDirectory()){
        				// The trailing slash marks directories in the shown name only; the stored
        				// path has none.
        				displayNames.add(file.getName() + "/");
        			}else {
        				displayNames.add(file.getName());
        			}
        		}
        	}

        	ArrayAdapter fileList = new ArrayAdapter(this, R.layout.activity_file_explorer_row, displayNames);
        	setListAdapter(fileList);
        } else { 
            Toast.makeText(getBaseContext(), "Cannot read SD Card" , Toast.LENGTH_LONG  ).show();
    	}
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
		boolean result = true;
	 
		int id = item.getItemId();
		switch(id) {
		
		case android.R.id.home:
			this.finish();
			overridePendingTransition(R.anim.activity_prev_in, R.anim.activity_prev_out);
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
        
        //Get tracker.
        ((AnalyticsApp) getApplication()).getTracker(TrackerId.GLOBAL_TRACKER); 
        
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.text_color_blue_action_bar))); 
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		
        setContentView(R.layout.activity_file_explorer);
        // pathView must be set before loadDirectory, which writes the current path into it.
        pathView = (TextView) findViewById(R.id.path);

        // The browsing root, also used by loadDirectory to decide whether to add the root and
        // parent rows.
        rootPath = Environment.getExternalStorageDirectory().getPath();
        loadDirectory(rootPath);
	
    }

    @Override
    protected void onListItemClick(ListView l, View v, int position, long id){
        // Any tap, even on a directory, replaces selectedFile.
        selectedFile = new File((String) filePaths.get(position));
        if(selectedFile.isDirectory()){
            // An unreadable directory leaves the listing unchanged and only shows an alert with
            // its name.
            if(selectedFile.canRead()){
                loadDirectory((String) filePaths.get(position));
            }else {
            	
            	new AlertDialog.Builder(this) 
                .setIcon(R.drawable.ic_launcher)
                .setTitle(getString(R.string.import_wrong_folder))
                .setMessage(selectedFile.getName())
                .setPositiveButton("OK",null) 
                .show(); 

            }
        } else {
        		// OK hands the choice to ImportConfirmListener; dismissing the dialog still leaves
        		// selectedFile set to this file.
        		new AlertDialog.Builder(this) 
                .setIcon(R.drawable.ic_launcher)
                .setTitle(getString(R.string.import_selected))
                .setMessage(selectedFile.getName())
                .setCancelable(true)
                .setPositiveButton("OK",new ImportConfirmListener(this))
                .create()
                .show(); 

        
        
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
