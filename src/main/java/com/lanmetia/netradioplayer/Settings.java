package com.lanmetia.netradioplayer;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

/**
 * The app's stored preferences, with the reconnect counting that PlayerService.reconnect uses.
 */
public class Settings {
	private final SharedPreferences preferences;

	public Settings(Context context) {
		preferences = context.getSharedPreferences("netradioplayer", Context.MODE_PRIVATE);
	}

	public String getString(String key, String defaultValue) {
		return preferences.getString(key, defaultValue);
	}

	public void putString(String key, String value) {
		preferences.edit().putString(key, value).commit();
	}

	public void putStrings(String key1, String key2, String value1, String value2) {
		preferences.edit().putString(key1, value1).putString(key2, value2).commit();
	}

	public boolean getBoolean(String key, boolean defaultValue) {
		return preferences.getBoolean(key, defaultValue);
	}

	/**
	 * The reason is only logged.
	 */
	public void putBoolean(String key, boolean value, String reason) {
		preferences.edit().putBoolean(key, value).commit();
		Log.i("Settings", key + "=" + value + " (" + reason + ")");
	}

	public void saveInt(String key, int value) {
		preferences.edit().putInt(key, value).commit();
	}

	public int getReconnectCount() {
		return preferences.getInt("reconnectcount", 0);
	}

	/**
	 * Counts one more reconnect attempt and gives the 1-based index of the server to try, going
	 * round the servers: with two servers, attempts 1, 2, 3 give 2, 1, 2.
	 */
	public int nextServerIndex(int total) {
		int count = getReconnectCount() + 1;
		saveInt("reconnectcount", count);
		return count % total + 1;
	}

	/**
	 * True once more attempts were counted than the stored "timeout" allows.
	 */
	public boolean isMaxReconnectReached(int max) {
		return getReconnectCount() > max;
	}
}
