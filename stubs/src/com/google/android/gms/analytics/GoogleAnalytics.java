// Stand-in for the analytics library (an analytics service is not rebuilt): makes trackers;
// setAppOptOut(true) opts the app out.
package com.google.android.gms.analytics;

import android.content.Context;

public class GoogleAnalytics {
    private static final GoogleAnalytics instance = new GoogleAnalytics();
    boolean optedOut;

    public static GoogleAnalytics getInstance(Context context) {
        return instance;
    }

    public void setAppOptOut(boolean appOptOut) {
        optedOut = appOptOut;
    }

    public Tracker newTracker(int configResId) {
        return new Tracker(this, String.valueOf(configResId));
    }

    public Tracker newTracker(String trackingId) {
        return new Tracker(this, trackingId);
    }
}
