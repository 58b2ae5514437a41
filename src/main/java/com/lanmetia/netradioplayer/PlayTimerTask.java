package com.lanmetia.netradioplayer;

import java.util.TimerTask;

/**
 * Counts the seconds of playback in the service's playbackState.
 */
class PlayTimerTask extends TimerTask {
	final PlayerService service;

	PlayTimerTask(PlayerService service) {
		this.service = service;
	}

	@Override
	public void run() {
		service.playbackState++;
	}
}
