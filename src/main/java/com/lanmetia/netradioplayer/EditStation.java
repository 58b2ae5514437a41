/*
 * Screen for changing a stored station. The id, name and URL arrive as intent extras and are shown
 * in an id label and two input fields. Three listener objects receive this activity so they can
 * call back into updateStation, showAlert and isOnline, or read the package-visible views.
 * updateStation opens a StationDatabase for a single update and closes it on every path.
 */
package com.lanmetia.netradioplayer;

import android.app.AlertDialog;
import android.content.Intent;
import android.database.SQLException;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

public class EditStation extends android.support.v7.app.AppCompatActivity {
	
	private boolean ready = true;
	private String groupName;
	private AppConfig settings;
	private android.support.v7.app.ActionBar actionBar;
	
	/**
	 * The id is shown in a TextView rather than an EditText, so the user sees it but cannot type
	 * into it; only the name and URL are editable.
	 */
	TextView idView;
	EditText nameInput, urlInput;
	Button updateButton, completeButton; 
	private Button cancelButton;
	private StationDatabase database;
	
	private Intent intent; 
	private String stationId;
	private String stationName;
	private String stationUrl;
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_edit);
    	settings = new AppConfig();
    	
    	/** Theme start **/
    	actionBar = getSupportActionBar();
    	groupName = settings.getGroupName();
    	
    	View view  = LayoutInflater.from(this).inflate(R.layout.actionbar_title_marquee, null);
    	((TextView)view.findViewById(R.id.title)).setText("EDIT STATION");
    	((TextView)view.findViewById(R.id.title)).setSelected(true); 
    	
    	actionBar.setIcon(R.drawable.ic_menu_edit);
    	
    	actionBar.setCustomView(view);
    	
    	actionBar.setDisplayHomeAsUpEnabled(true);
    	actionBar.setDisplayShowCustomEnabled(true);
    	actionBar.setDisplayShowTitleEnabled(false);
    	/** Theme end **/
    	
    	idView      = (TextView)findViewById(R.id.estreamId);
    	nameInput   = (EditText)findViewById(R.id.estreamName);
    	urlInput    = (EditText)findViewById(R.id.estreamURL);
    	updateButton= (Button)findViewById(R.id.estreamUpdate);
    	cancelButton= (Button)findViewById(R.id.estreamCancel);
    	completeButton=(Button)findViewById(R.id.editComplete);
    	
    	// The launching intent must carry the string extras id, name and url, because each one is
    	// dereferenced with toString below.
    	intent = getIntent();
    	
    	stationId   = intent.getStringExtra("id");
    	stationName = intent.getStringExtra("name");
    	stationUrl  = intent.getStringExtra("url");
    	
    	// Each value is written into its view only when it is non-empty, so an empty extra keeps
    	// the layout's own text. For example, name "" with url "abc" fills only the URL field and
    	// leaves the name field unchanged.
    	if(!"".equals(stationName.toString())){
    		nameInput.setText(stationName.toString());
    	}
    	
    	if(!"".equals(stationId.toString())){
    		idView.setText(stationId.toString());
    	}
    	
    	if(!"".equals(stationUrl.toString())){
    		urlInput.setText(stationUrl.toString());
    	}
   	
    	// Each listener gets this activity so that it can read the fields and call updateStation,
    	// showAlert or isOnline.
    	updateButton.setOnClickListener(new UpdateClickListener(EditStation.this));
    	cancelButton.setOnClickListener(new CancelEditListener(EditStation.this));
    	completeButton.setOnClickListener(new CompleteEditListener(EditStation.this));
    }
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The Up arrow finishes the screen without saving anything. The item then still goes to
        // the superclass, whose value is returned.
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
    
    public void showAlert(String title, String value) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setIcon(R.drawable.icon);
		builder.setTitle(title);
		builder.setMessage(value);
		builder.setPositiveButton("OK", null).show();
    }
    
    /**
     * Returns true when the database update call finishes without an SQLException, and false when
     * one is thrown. True does not show that a row with this id existed. A new StationDatabase is
     * opened on each call and closed in the finally block.
     */
    public boolean updateStation(String id, String name, String url) {
    	try {
        	database = new StationDatabase(getApplicationContext());
        	database.open();
    		database.updateStation(id, name, url);
    		return true;
        } catch (SQLException e) {
            e.printStackTrace();
            return false;
        } finally {
            database.close();
        }
    } 
    
    public boolean isOnline() {
    	NetworkChecker checker = new NetworkChecker();
    	// Delegates to a new NetworkChecker with the application context; the conditional passes
    	// its boolean through unchanged.
    	return checker.isOnline(getApplicationContext()) ? true : false;
    }
}
