package com.lanmetia.netradioplayer;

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
			activity.handler.post(new SplashProgressRunnable(activity, progress));
		}
		activity.handler.post(new OpenPlayerRunnable(activity));
	}
}
