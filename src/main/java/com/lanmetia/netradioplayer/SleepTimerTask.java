package com.lanmetia.netradioplayer;

import android.os.Handler;

import java.util.TimerTask;

/**
 * Shows the sleep timer's time left each second; once the service's countdown has ended it hides
 * the timer and turns the "timer" setting off.
 */
class SleepTimerTask extends TimerTask {
	final PlayerActivity activity;
	final Handler handler;
	final String time;

	SleepTimerTask(PlayerActivity activity, Handler handler, String time) {
		this.activity = activity;
		this.handler = handler;
		this.time = time;
	}

	@Override
	public void run() {
		handler.post(new SleepTimerRunnable(activity, time));
	}
}
