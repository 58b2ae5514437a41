package com.lanmetia.netradioplayer;

import android.content.Intent;

/**
 * Plays server number instance (1-based) for ReconnectThread, on the main thread. A "fullstop"
 * set meanwhile, by the cancel button, stops instead.
 */
class ReconnectRunnable implements Runnable {
	final PlayerService service;
	final int instance;

	ReconnectRunnable(PlayerService service, int instance) {
		this.service = service;
		this.instance = instance;
	}

	@Override
	public void run() {
		if (service.preferences.getBoolean("fullstop", false)) {
			service.stop();
			service.sendBroadcast(new Intent("STOPPED"));
		} else {
			service.stopPlayTimer();
			service.initializePlayer(service.serverList.servers[instance - 1]);
			service.play();
		}
	}
}
