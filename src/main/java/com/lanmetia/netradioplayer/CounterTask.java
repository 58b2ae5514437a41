package com.lanmetia.netradioplayer;

import android.os.Handler;
import android.os.Looper;

import java.util.Locale;
import java.util.TimerTask;

/**
 * Counts the sleep timer's seconds down each second and keeps the time left as the service's
 * timerLabel. At zero it stops playback as a timer stop.
 */
class CounterTask extends TimerTask {
	final PlayerService service;

	CounterTask(PlayerService service) {
		this.service = service;
	}

	@Override
	public void run() {
		int seconds = --service.timerSeconds;
		service.timerLabel = String.format(Locale.US, "%d:%02d:%02d", seconds / 3600,
				seconds / 60 % 60, seconds % 60);
		if (seconds > 0) {
			return;
		}
		cancel();
		new Handler(Looper.getMainLooper()).post(new TimerStopRunnable(service));
	}
}
