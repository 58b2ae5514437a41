/*
 * Settings screen with three toggles (auto play, auto reconnect, analytics) and a timeout field,
 * all backed by the Settings store. onResume loads the stored values into the controls, and each
 * click flips the stored boolean and sets its toggle to match. Edits to the timeout field go to
 * TimeoutTextWatcher. Backgrounds come from theme-named resources and fall back to the default
 * theme. The screen finishes on pause.
 */
package com.lanmetia.netradioplayer;

import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

public class SubSettings extends android.support.v7.app.AppCompatActivity implements View.OnClickListener {
	private ToggleButton autoPlayToggle;
	private ToggleButton reconnectToggle;
	private ToggleButton analyticsToggle;
	
	private LinearLayout playHolder;
	private LinearLayout reconnectHolder;
	private LinearLayout analyticsHolder;
	
	EditText timeoutInput;
	private RelativeLayout mainHolder;
	private android.support.v7.app.ActionBar actionBar;
	private String themeName;
	Settings preferences;
	private AppConfig serverList;
	/**
	 * Turned false when the themed title bar drawable cannot be loaded; applyTheme then uses
	 * default backgrounds for every other view too.
	 */
	private boolean hasThemeBackground = true;

	/**
	 * Autoplay, autoconnect and analytics count as on when never stored, and timeout as "0". The
	 * timeout field is enabled only while autoconnect is on; its grey or dark text colour is set
	 * only by toggleReconnect.
	 */
	private void loadToggleStates() {
		// AutoPlay on Load
		if (preferences.getBoolean("autoplay", true)) {
			autoPlayToggle.setChecked(true);
		} else {
			autoPlayToggle.setChecked(false);
		}

		// AutoConnect on Load
		if (preferences.getBoolean("autoconnect", true)) {
			reconnectToggle.setChecked(true);
			timeoutInput.setEnabled(true);
		} else {
			reconnectToggle.setChecked(false);
			timeoutInput.setEnabled(false);
		}

		// Enable Analytics on Load
		if (preferences.getBoolean("enableanalytics", true)) {
			analyticsToggle.setChecked(true);
		} else {
			analyticsToggle.setChecked(false);
		}

		// setText also notifies timeoutWatcher, so it sees the stored value on every resume.
		timeoutInput.setText(preferences.getString("timeout", "0").toString());
	}

	/*
	 * Controls the Auto Play part
	 */
	private void toggleAutoPlay() {
		// The stored value, not the toggle's own checked state, decides the direction; the toggle
		// is then forced to the new value.
		if (preferences.getBoolean("autoplay", true)) {
			preferences.putBoolean("autoplay", false,
					"toggleAutoConnect");
			autoPlayToggle.setChecked(false);
			Log.i("autoplay", "deactivated");
		} else {
			preferences.putBoolean("autoplay", true, "toggleAutoConnect");
			autoPlayToggle.setChecked(true);
			Log.i("autoplay", "activated");
		}
	}

	/*
	 * Controls the Auto Reconnect part
	 */
	private void toggleReconnect() {
		// Turning reconnect off also disables and greys the timeout field; turning it on enables
		// it again with dark text.
		if (preferences.getBoolean("autoconnect", true)) {
			preferences.putBoolean("autoconnect", false,
					"toggleAutoConnect");
			reconnectToggle.setChecked(false);
			timeoutInput.setEnabled(false);
			timeoutInput.setTextColor(Color.parseColor("#cccccc"));
			Log.i("autoconnect", "deactivated");
		} else {
			preferences.putBoolean("autoconnect", true, "toggleAutoConnect");
			reconnectToggle.setChecked(true);
			timeoutInput.setEnabled(true);
			timeoutInput.setTextColor(Color.parseColor("#333333"));
			Log.i("autoplay", "activated");
		}
	}

	/*
	 * Controls the Enable Analytics part
	 */
	private void toggleAnalytics() {
		// Besides storing the flag, the opt-out is applied to the analytics instance at once.
		if (preferences.getBoolean("enableanalytics", true)) {
			preferences.putBoolean("enableanalytics", false,
					"toggleAutoConnect");
			analyticsToggle.setChecked(false);
			com.google.android.gms.analytics.GoogleAnalytics.getInstance(
					getApplicationContext()).setAppOptOut(true);
			Log.i("enableanalytics", "deactivated");
		} else {
			preferences.putBoolean("enableanalytics", true,
					"toggleAutoConnect");
			analyticsToggle.setChecked(true);
			com.google.android.gms.analytics.GoogleAnalytics.getInstance(
					getApplicationContext()).setAppOptOut(false);
			Log.i("enableanalytics", "activated");
		}
	}

	/*
	 * Apply the theme backgrounds, falling back to the default theme
	 */
	private void applyTheme() {

		// When the themed title bar drawable cannot be found, the catch loads the "default" one
		// and records the fallback.
		try {

			actionBar
					.setBackgroundDrawable(getResources()
							.getDrawable(
									serverList.getResourceId(getApplicationContext(),
											"background_title_bar_", themeName)));

		} catch (Resources.NotFoundException e) {

			actionBar
					.setBackgroundDrawable(getResources()
							.getDrawable(
									serverList.getResourceId(getApplicationContext(),
											"background_title_bar_", "default")));
			hasThemeBackground = false;

		}

		// Only the title bar is probed; when it loads, the other five views take theme-named
		// drawables without a further check.
		if (hasThemeBackground == true) {
			mainHolder.setBackgroundResource(serverList.getResourceId(
					getApplicationContext(), "ab_background_textured_lanmetia",
					themeName));
			playHolder.setBackgroundResource(serverList.getResourceId(
					getApplicationContext(), "ab_solid_lanmetia", themeName));
			reconnectHolder.setBackgroundResource(serverList.getResourceId(
					getApplicationContext(), "ab_solid_lanmetia", themeName));
			analyticsHolder.setBackgroundResource(serverList.getResourceId(
					getApplicationContext(), "ab_solid_lanmetia", themeName));
			timeoutInput.setBackgroundResource(serverList.getResourceId(
					getApplicationContext(), "ab_solid_lanmetia", themeName));
		} else {
			playHolder.setBackgroundResource(serverList.getResourceId(
					getApplicationContext(), "ab_solid_lanmetia", "default"));
			reconnectHolder.setBackgroundResource(serverList.getResourceId(
					getApplicationContext(), "ab_solid_lanmetia", "default"));
			analyticsHolder.setBackgroundResource(serverList.getResourceId(
					getApplicationContext(), "ab_solid_lanmetia", "default"));
			timeoutInput.setBackgroundResource(serverList.getResourceId(
					getApplicationContext(), "ab_solid_lanmetia", "default"));
			mainHolder.setBackgroundResource(serverList
					.getResourceId(getApplicationContext(),
							"ab_background_textured_lanmetia", "default"));
		}

	}

	/*
	 * On Click listener for all toggles
	 */
	@Override
	public void onClick(View v) {
		// Dispatches by view id; other ids are ignored.
		switch (v.getId()) {
		case R.id.toggleAutoPlay:
			toggleAutoPlay();
			break;

		case R.id.toggleReconnect:
			toggleReconnect();
			break;

		case R.id.toggleAnalytics:
			toggleAnalytics();
			break;

		default:
			break;

		}

	}

	/**
	 * Created when the activity is constructed and attached to timeoutInput in onCreate.
	 */
	private TextWatcher timeoutWatcher = new TimeoutTextWatcher(this);

	/**
	 * Views must be looked up before applyTheme sets their backgrounds; stored values are loaded
	 * later in onResume.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_settings);

		/*
		 * Set up action bars
		 */
		actionBar = getSupportActionBar();

		LayoutInflater inflator = LayoutInflater.from(this);
		View titleView = inflator.inflate(R.layout.actionbar_title_marquee,
				null);
		TextView titleText = (TextView) titleView.findViewById(R.id.title);
		titleText.setText("SETTINGS");
		// A marquee TextView scrolls only while selected.
		titleText.setSelected(true);
		actionBar.setIcon(R.drawable.settings_icon);

		actionBar.setCustomView(titleView);
		// adjust the ActionBar
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setDisplayShowCustomEnabled(true);
		actionBar.setDisplayShowTitleEnabled(false);

		// Preferences
		preferences = new Settings(getApplicationContext());
		serverList = new AppConfig();

		themeName = serverList.getThemeName();

		autoPlayToggle = (ToggleButton) findViewById(R.id.toggleAutoPlay);
		reconnectToggle = (ToggleButton) findViewById(R.id.toggleReconnect);
		analyticsToggle = (ToggleButton) findViewById(R.id.toggleAnalytics);
		
		mainHolder = (RelativeLayout) findViewById(R.id.settingMainHolder);
		
		playHolder = (LinearLayout) findViewById(R.id.settingPlayHolder);
		reconnectHolder = (LinearLayout) findViewById(R.id.settingReconnectHolder);
		analyticsHolder = (LinearLayout) findViewById(R.id.settingAnalyticsHolder);

		autoPlayToggle.setOnClickListener(this);
		reconnectToggle.setOnClickListener(this);
		analyticsToggle.setOnClickListener(this);

		timeoutInput = (EditText) findViewById(R.id.settingTimeOut);
		timeoutInput.addTextChangedListener(timeoutWatcher);

		applyTheme();

	}

	/*
	 * Closes the screen when the home button is pressed
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		// The up arrow enabled in onCreate arrives as android.R.id.home and closes the screen.
		case android.R.id.home:
			finish();
			break;
		default:
			break;
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Finishing on pause discards the screen whenever it is left; every change is already
		// stored on its click.
		finish();
	}

	/*
	 * Load the stored settings into the controls
	 */
	@Override
	protected void onResume() {
		super.onResume();

		loadToggleStates();
	}
}
