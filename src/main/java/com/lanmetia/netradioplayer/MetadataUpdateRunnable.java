package com.lanmetia.netradioplayer;

/**
 * Hands a track that MetadataRefreshTask read to the service on the main thread.
 */
class MetadataUpdateRunnable implements Runnable {
	final PlayerService service;
	final String[] track;

	MetadataUpdateRunnable(PlayerService service, String[] track) {
		this.service = service;
		this.track = track;
	}

	@Override
	public void run() {
		service.updateMetadata(track[0], track[1]);
	}
}
