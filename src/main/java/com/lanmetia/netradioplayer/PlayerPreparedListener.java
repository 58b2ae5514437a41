/*
 * Runs when the player has prepared the stream: it starts playback, clears the service's
 * connecting flags, resets the stored reconnect state and restarts the play timer before
 * broadcasting PLAYING.
 */
package com.lanmetia.netradioplayer;

import android.content.Intent;

import com.lanmetia.myplayer.FFmpegMediaPlayer;

/**
 * The stream answered: playback starts and the reconnect count goes back to zero.
 */
class PlayerPreparedListener implements FFmpegMediaPlayer.OnPreparedListener {
	final PlayerService service;

	PlayerPreparedListener(PlayerService service) {
		this.service = service;
	}

	@Override
	public void onPrepared(FFmpegMediaPlayer mp) {
		mp.start();
		service.isConnecting = false;
		service.isPlayRequested = false;
		// Zeroing the count lets Settings.nextServerIndex and isMaxReconnectReached start over on
		// the next failure.
		service.preferences.saveInt("reconnectcount", 0);
		service.preferences.putBoolean("isreconnecting", false, "prepared");
		service.stopPlayTimer();
		service.startPlayTimer();
		service.registerPhoneListener();
		service.sendBroadcast(new Intent("PLAYING"));
	}
}
