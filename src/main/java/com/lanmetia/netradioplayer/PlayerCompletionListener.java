package com.lanmetia.netradioplayer;

import com.lanmetia.myplayer.FFmpegMediaPlayer;

/**
 * A stream that ends reconnects, or stops with ERROR when auto reconnect is off.
 */
class PlayerCompletionListener implements FFmpegMediaPlayer.OnCompletionListener {
	final PlayerService service;

	PlayerCompletionListener(PlayerService service) {
		this.service = service;
	}

	@Override
	public void onCompletion(FFmpegMediaPlayer mp) {
		service.reconnectOrStop();
	}
}
