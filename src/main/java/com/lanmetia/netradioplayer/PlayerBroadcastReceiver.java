/*
 * Maps each action string broadcast by the service onto one PlayerActivity update: metadata, album
 * art, or the playing, stopped, reconnecting, error, connecting and no-internet indicators.
 * Actions not listed here are ignored.
 */
package com.lanmetia.netradioplayer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Used to receive broadcast from the PlayerService.
 */
class PlayerBroadcastReceiver extends BroadcastReceiver {
	final PlayerActivity activity;

	PlayerBroadcastReceiver(PlayerActivity activity) {
		this.activity = activity;
	}

	/**
	 * Refresh various user components when the service has made any change.
	 */
	@Override
	public void onReceive(Context context, Intent intent) {

		if (intent.getAction().equals("METADATA_UPDATED")) {
			// Update the song name
			activity.updateMetadata();
		} else if (intent.getAction().equals("ALBUM_UPDATED")) {

			activity.updateAlbumArt();
		} else if (intent.getAction().equals("PLAYING")) {
			activity.showPlaying();
		} else if (intent.getAction().equals("STOPPED")) {

			// STOPPED also wipes the song text and restores the default logo.
			activity.showStopped();

			// Clear the metadata
			activity.clearMetadata();
			activity.resetNowPlayingLogo();
		} else if (intent.getAction().equals("RECONNECTING")) {
			activity.showReconnecting();
		} else if (intent.getAction().equals("ERROR")) {
			activity.showError();
		}else if (intent.getAction().equals("CONNECTING")) {
			activity.showConnecting();
		} else if (intent.getAction().equals("NO_INTERNET_CONNECTION")) {
			// A missing connection raises a dialog and also switches the indicator.
			activity.showAlert("NO INTERNET CONNECTION",
					"Please check your WIFI or 3G connection and try again.");
			activity.showNoInternet();
		}
	}
}
