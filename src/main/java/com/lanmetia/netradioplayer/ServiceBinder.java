package com.lanmetia.netradioplayer;

import android.os.Binder;

/**
 * The binder that PlayerService hands to the activity that binds it.
 */
class ServiceBinder extends Binder {
	private final PlayerService service;

	ServiceBinder(PlayerService service) {
		this.service = service;
	}

	PlayerService getService() {
		return service;
	}
}
