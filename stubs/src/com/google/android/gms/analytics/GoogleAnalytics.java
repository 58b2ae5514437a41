// Stand-in for the analytics library (an analytics service is not rebuilt): makes trackers.
package com.google.android.gms.analytics;

import android.content.Context;

public class GoogleAnalytics extends l {
    private static final GoogleAnalytics instance = new GoogleAnalytics();

    public static GoogleAnalytics getInstance(Context context) {
        return instance;
    }

    public Tracker newTracker(int configResId) {
        return new Tracker(this, String.valueOf(configResId));
    }

    public Tracker newTracker(String trackingId) {
        return new Tracker(this, trackingId);
    }
}
