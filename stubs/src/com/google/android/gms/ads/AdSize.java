// Stand-in for the ads library (an ad service is not rebuilt): the banner size.
package com.google.android.gms.ads;

public class AdSize {
    public static final AdSize SMART_BANNER = new AdSize();
}
