/*
 * Shows a splash layout with a progress bar while SplashLoaderThread runs and applies the
 * analytics opt-out stored in settings. It also resets session preferences: fullstop off, startme
 * on, sId empty and autoplay off. The activity finishes as soon as it is paused.
 */
package com.lanmetia.netradioplayer;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ProgressBar;

public class SplashActivity extends Activity {

	ProgressBar progressBar;
	private Settings settings;

	int counter = 0;
	Handler handler = new Handler();

	int loadingStep = 1;

	/**
	 * Sleeps 30 ms and then counts up by one, blocking the calling thread; returns the new count.
	 */
	protected int incrementCounter() {
		try {
			Thread.sleep(30);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}

		counter += 1;
		return counter;

	}



	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.layout_splash);

		// Starts the loader

		progressBar = (ProgressBar) findViewById(R.id.progressBar2);

		settings = new Settings(getApplicationContext());

		SplashLoaderThread thread = new SplashLoaderThread(this);
		thread.start();

		if (settings.getBoolean("enableanalytics", true)) {
			com.google.android.gms.analytics.GoogleAnalytics.getInstance(
					getApplicationContext()).setAppOptOut(false);

		} else {
			com.google.android.gms.analytics.GoogleAnalytics.getInstance(
					getApplicationContext()).setAppOptOut(true);

		}

		settings.putBoolean("fullstop", false,
				"splash on create");
		settings.putBoolean("startme", true, "splash");
		settings.putString("sId", "");
		settings.putBoolean("autoplay", false, "splash");

	}

	@Override
	protected void onPause() {
		super.onPause();
		finish();
	}

}
