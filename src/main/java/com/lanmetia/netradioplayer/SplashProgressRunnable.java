package com.lanmetia.netradioplayer;

/**
 * Shows a step of SplashLoaderThread on the splash screen's progress bar.
 */
class SplashProgressRunnable implements Runnable {
	final SplashActivity activity;
	final int progress;

	SplashProgressRunnable(SplashActivity activity, int progress) {
		this.activity = activity;
		this.progress = progress;
	}

	@Override
	public void run() {
		activity.progressBar.setProgress(progress);
	}
}
