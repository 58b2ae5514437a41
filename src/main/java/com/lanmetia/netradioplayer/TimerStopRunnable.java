package com.lanmetia.netradioplayer;

/**
 * Stops playback as a timer stop once CounterTask has counted the sleep timer down to zero.
 */
class TimerStopRunnable implements Runnable {
	final PlayerService service;

	TimerStopRunnable(PlayerService service) {
		this.service = service;
	}

	@Override
	public void run() {
		service.stoppedByTimer = true;
		service.fullStop("sleep timer");
		service.stop();
	}
}
