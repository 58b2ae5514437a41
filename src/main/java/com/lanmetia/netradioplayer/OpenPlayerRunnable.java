package com.lanmetia.netradioplayer;

import android.content.Intent;

/**
 * Opens the player screen once SplashLoaderThread has loaded.
 */
class OpenPlayerRunnable implements Runnable {
	final SplashActivity activity;

	OpenPlayerRunnable(SplashActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.startActivity(new Intent(activity, PlayerActivity.class));
	}
}
