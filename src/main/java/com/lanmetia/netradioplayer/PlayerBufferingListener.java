package com.lanmetia.netradioplayer;

import com.lanmetia.myplayer.FFmpegMediaPlayer;

/**
 * Keeps the service's buffering state: buffering until the buffer is full.
 */
class PlayerBufferingListener implements FFmpegMediaPlayer.OnBufferingUpdateListener {
	final PlayerService service;

	PlayerBufferingListener(PlayerService service) {
		this.service = service;
	}

	@Override
	public void onBufferingUpdate(FFmpegMediaPlayer mp, int percent) {
		service.isBuffering = percent < 100;
	}
}
