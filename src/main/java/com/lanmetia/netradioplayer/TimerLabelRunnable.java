package com.lanmetia.netradioplayer;

/**
 * Shows the service's timer label on the player screen; CountdownTask posts it each second.
 */
class TimerLabelRunnable implements Runnable {
	final PlayerActivity activity;

	TimerLabelRunnable(PlayerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.timerText.setText(activity.playerService.getTimerLabel());
	}
}
