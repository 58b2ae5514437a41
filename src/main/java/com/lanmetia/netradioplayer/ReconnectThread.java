package com.lanmetia.netradioplayer;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

/**
 * Shows RECONNECTING, waits, then plays server number instance (1-based). A "fullstop" set
 * meanwhile, by the cancel button, stops instead.
 */
class ReconnectThread extends Thread {
	static final long PAUSE_MILLIS = 1000;
	final PlayerService service;
	final int instance;

	ReconnectThread(PlayerService service, int instance) {
		this.service = service;
		this.instance = instance;
	}

	@Override
	public void run() {
		service.sendBroadcast(new Intent("RECONNECTING"));
		try {
			Thread.sleep(PAUSE_MILLIS);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		new Handler(Looper.getMainLooper()).post(new ReconnectRunnable(service, instance));
	}
}
