package com.lanmetia.netradioplayer;

/**
 * The analytics trackers that Ganalytics keeps.
 */
public enum TrackerId {
	APP_TRACKER, GLOBAL_TRACKER, ECOMMERCE_TRACKER
}
