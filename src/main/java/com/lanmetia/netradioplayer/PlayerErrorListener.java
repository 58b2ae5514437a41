package com.lanmetia.netradioplayer;

import com.lanmetia.myplayer.FFmpegMediaPlayer;

/**
 * A stream that can't be opened or read reconnects, or stops with ERROR when auto reconnect is off.
 */
class PlayerErrorListener implements FFmpegMediaPlayer.OnErrorListener {
	final PlayerService service;

	PlayerErrorListener(PlayerService service) {
		this.service = service;
	}

	@Override
	public boolean onError(FFmpegMediaPlayer mp, int what, int extra) {
		service.reconnectOrStop();
		return true;
	}
}
