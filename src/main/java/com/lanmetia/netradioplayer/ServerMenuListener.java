package com.lanmetia.netradioplayer;

/**
 * Plays the streaming server picked in the popup; the item's id indexes AppConfig.servers,
 * and initializePlayer stores it as "currentServer".
 */
class ServerMenuListener implements a.a.c.f {
	final PlayerActivity activity;

	ServerMenuListener(PlayerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void a(a.a.c.a_2 item) {
		String server = activity.config.servers[item.a()];
		activity.playerService.initializePlayer(server);
		activity.playerService.play();
	}
}
