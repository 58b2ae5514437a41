package com.lanmetia.netradioplayer;

/**
 * Id 0 cancels the sleep timer; ids 1 to 6 start it for that many hours.
 */
class TimerMenuListener implements a.a.c.f {
	final PlayerActivity activity;

	TimerMenuListener(PlayerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void a(a.a.c.a_2 item) {
		activity.cancelSleepTimer();
		if (item.a() == 0) {
			activity.playerService.stopTimeoutTimer();
			activity.settings.putString("timer", "off");
		} else {
			activity.playerService.startRetryTimer(item.a() * 3600);
			activity.startSleepTimer(item.a() + " HOUR");
		}
	}
}
