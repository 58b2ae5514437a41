package com.lanmetia.netradioplayer;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

/**
 * Hands the bound PlayerService to the player activity and brings the screen to its state.
 */
class PlayerServiceConnection implements ServiceConnection {
	final PlayerActivity activity;

	PlayerServiceConnection(PlayerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onServiceConnected(ComponentName name, IBinder binder) {
		activity.playerService = ((ServiceBinder) binder).getService();
		activity.initState("Service connected");
	}

	@Override
	public void onServiceDisconnected(ComponentName name) {
	}
}
