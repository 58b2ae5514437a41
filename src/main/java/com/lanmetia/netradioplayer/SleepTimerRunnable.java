package com.lanmetia.netradioplayer;

import android.util.Log;
import android.view.View;

/**
 * Shows the sleep timer's time left; once the service's countdown has ended it hides the timer
 * and turns the "timer" setting off. SleepTimerTask posts it each second.
 */
class SleepTimerRunnable implements Runnable {
	final PlayerActivity activity;
	final String time;

	SleepTimerRunnable(PlayerActivity activity, String time) {
		this.activity = activity;
		this.time = time;
	}

	@Override
	public void run() {
		String label = activity.playerService.getTimerLabel();
		if ("TIMER".equals(label)) {
			activity.cancelSleepTimer();
			activity.settings.putString("timer", "off");
			Log.i("TIMER", time + " ended");
		} else {
			activity.timerHolder.setVisibility(View.VISIBLE);
			activity.sleepTimerText.setText(label);
		}
	}
}
