package com.lanmetia.netradioplayer;

import android.content.Intent;

/**
 * Steps the splash screen's progress bar to 100 off the UI thread, then opens the player screen.
 */
class SplashLoaderThread extends Thread {
	final SplashActivity activity;

	SplashLoaderThread(SplashActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		int progress = 0;
		while (progress < 100) {
			progress = activity.incrementCounter();
			final int shown = progress;
			activity.handler.post(() -> activity.progressBar.setProgress(shown));
		}
		activity.handler.post(() -> activity.startActivity(new Intent(activity, PlayerActivity.class)));
	}
}
