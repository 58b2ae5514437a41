/*
 * Screen for entering a new station's name and stream URL. onCreate sets up a custom action bar
 * title, finds the inputs and buttons, and gives this activity to three listener objects, which
 * can call back into the public addStation, showAlert and isOnline methods. addStation opens a
 * StationDatabase for one insert only and closes it afterwards.
 */
package com.lanmetia.netradioplayer;

import android.app.AlertDialog;
import android.database.SQLException;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

public class AddStation extends android.support.v7.app.AppCompatActivity {
	
	private AppConfig settings;
	/**
	 * These fields are package-visible, so code in this package, such as the listeners given this
	 * activity, can read the typed name and URL.
	 */
	EditText nameInput, urlInput;
	Button addButton, closeButton; 
	private Button cancelButton;
	private StationDatabase database;
	private String groupName;
	private android.support.v7.app.ActionBar actionBar;
	
	private boolean ready = true;
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_add);
    	settings = new AppConfig();
    	
    	/** Theme start **/
    	actionBar = getSupportActionBar();
    	groupName = settings.getGroupName();
    	
    	View view  = LayoutInflater.from(this).inflate(R.layout.actionbar_title_marquee, null);
    	((TextView)view.findViewById(R.id.title)).setText("ADD STATION");
    	((TextView)view.findViewById(R.id.title)).setSelected(true); 
    	
    	actionBar.setIcon(R.drawable.options_icon);
    	
    	actionBar.setCustomView(view);
    	
    	actionBar.setDisplayHomeAsUpEnabled(true);
    	actionBar.setDisplayShowCustomEnabled(true);
    	// The custom view replaces the built-in title, which is hidden so that the two do not show
    	// together.
    	actionBar.setDisplayShowTitleEnabled(false);
    	/** Theme end **/
    	
    	nameInput = (EditText)findViewById(R.id.streamName);
    	urlInput  = (EditText)findViewById(R.id.streamURL);
    	addButton = (Button)findViewById(R.id.streamAdd);
    	cancelButton = (Button)findViewById(R.id.streamCancel);
    	closeButton = (Button)findViewById(R.id.addClose);
    	
    	// Each listener receives this activity so that it can call back into it.
    	addButton.setOnClickListener(new AddStationClickListener(AddStation.this));
    	cancelButton.setOnClickListener(new CancelAddListener(AddStation.this));
    	closeButton.setOnClickListener(new CloseAddListener(AddStation.this));
    }
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The Up arrow closes the screen, but the item is still passed to the superclass, and that
        // call's value is what this method returns.
        switch (item.getItemId()) {
            case android.R.id.home:
            	finish();
                break;         
        }
        return super.onOptionsItemSelected(item);
    }
    
    @Override
    protected void onPause(){
        super.onPause();
    } 
    
    @Override
    protected void onResume(){ 
    	super.onResume();
    }
    
    /**
     * Returns true once the insert returns and false if it throws an SQLException. Each call
     * creates and opens a new StationDatabase, and the finally block closes it on both paths.
     */
    public boolean addStation(String name, String url) {
    	try {
        	database = new StationDatabase(getApplicationContext());
        	database.open();
    		database.insertStation(name, url);
    		return true;
        } catch (SQLException e) {
            e.printStackTrace();
            return false;
        } finally {
            database.close();
        }
    } 
    
    public void showAlert(String title, String value) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setIcon(R.drawable.icon);
		builder.setTitle(title);
		builder.setMessage(value);
		builder.setPositiveButton("OK", null).show();
    }
    
    public boolean isOnline() {
    	NetworkChecker checker = new NetworkChecker();
    	// Delegates to a new NetworkChecker with the application context; the conditional returns
    	// the same boolean it tests.
    	return checker.isOnline(getApplicationContext()) ? true : false;
    }
}
