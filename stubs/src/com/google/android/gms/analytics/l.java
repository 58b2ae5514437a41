// Stand-in for the analytics library (shrunk name of its entry point): b(true) opts the app out.
package com.google.android.gms.analytics;

import android.content.Context;

public class l {
    boolean optedOut;

    public static l a(Context context) {
        return GoogleAnalytics.getInstance(context);
    }

    public void b(boolean appOptOut) {
        optedOut = appOptOut;
    }
}
