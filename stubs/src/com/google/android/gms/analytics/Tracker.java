// Stand-in for the analytics library (an analytics service is not rebuilt): logs each hit unless
// the app opted out.
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;

public class Tracker {
    private final l analytics;
    private final String trackingId;
    private String screenName;

    Tracker(l analytics, String trackingId) {
        this.analytics = analytics;
        this.trackingId = trackingId;
    }

    /** The screen name. */
    public void a(String screenName) {
        this.screenName = screenName;
    }

    /** Sends a hit. */
    public void a(Map<String, String> hit) {
        if (!analytics.optedOut) {
            Log.i("Analytics", "hit " + trackingId + " " + screenName + " " + hit);
        }
    }
}
