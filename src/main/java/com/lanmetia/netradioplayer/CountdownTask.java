package com.lanmetia.netradioplayer;

import android.os.Handler;

import java.util.TimerTask;

/**
 * Shows the service's timer label on the player screen each second.
 */
class CountdownTask extends TimerTask {
	final PlayerActivity activity;
	final Handler handler;

	CountdownTask(PlayerActivity activity, Handler handler) {
		this.activity = activity;
		this.handler = handler;
	}

	@Override
	public void run() {
		handler.post(new TimerLabelRunnable(activity));
	}
}
