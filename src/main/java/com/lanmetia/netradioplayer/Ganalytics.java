package com.lanmetia.netradioplayer;

import android.app.Application;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import java.util.HashMap;

/**
 * This class for Google Analytics.
 */
public class Ganalytics extends Application {

	/** Create private instance of settings have in AppConfig class. */
	private AppConfig settings;
	
	/**
	 * Holds one Tracker per TrackerId, created on first request and reused afterwards.
	 */
	HashMap trackers = new HashMap();
	
	// get tracker and pass resource xml we created 
	public synchronized Tracker getTracker(TrackerId trackerId) {
		// Synchronized so that concurrent first calls create only one tracker per id. Any id other
		// than APP_TRACKER or GLOBAL_TRACKER gets the ecommerce tracker.
		if (!trackers.containsKey(trackerId)) {
			settings = new AppConfig();
			GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
			Tracker t;
			if(trackerId == TrackerId.APP_TRACKER){
				t = analytics.newTracker(R.xml.app_tracker);
			} else if(trackerId == TrackerId.GLOBAL_TRACKER){
				t = analytics.newTracker(settings.getGlobalTrackerId());
			} else {
				t = analytics.newTracker(R.xml.ecommerce_tracker);
			}
			trackers.put(trackerId, t);
		}
		return (Tracker) trackers.get(trackerId);
	}
}
