package com.lanmetia.netradioplayer;

import android.os.Handler;

import java.util.TimerTask;

/**
 * Each tick, while the service plays, reads the stream's title off the main thread and hands it
 * to the service on the main thread.
 */
class MetadataRefreshTask extends TimerTask {
	final PlayerService service;
	final Handler handler;

	MetadataRefreshTask(PlayerService service, Handler handler) {
		this.service = service;
		this.handler = handler;
	}

	@Override
	public void run() {
		if (!service.isPlaying()) {
			return;
		}
		try {
			final String[] track = service.fallbackResolver.readTrack();
			if (track != null) {
				handler.post(new MetadataUpdateRunnable(service, track));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
