// Stand-in for the analytics library (an analytics service is not rebuilt): logs each hit unless
// the app opted out.
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;

public class Tracker {
    private final GoogleAnalytics analytics;
    private final String trackingId;
    private String screenName;

    Tracker(GoogleAnalytics analytics, String trackingId) {
        this.analytics = analytics;
        this.trackingId = trackingId;
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public void send(Map<String, String> hit) {
        if (!analytics.optedOut) {
            Log.i("Analytics", "hit " + trackingId + " " + screenName + " " + hit);
        }
    }
}
