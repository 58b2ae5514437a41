package com.lanmetia.netradioplayer;

/**
 * Updates the player activity after a configuration change.
 */
class ConfigChangeRunnable implements Runnable {
	final PlayerActivity activity;

	ConfigChangeRunnable(PlayerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// The layout is updated before the views are restored, so the restored state goes into the
		// updated layout.
		activity.initState("OnConfig changes");
		activity.restoreViews();
	}
}
