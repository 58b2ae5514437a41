package com.lanmetia.netradioplayer;

import android.content.Context;

/**
 * The app's fixed settings: the streaming servers, ads, skin and theme, analytics and the email
 * endpoint. The servers and the endpoint point at the station's server on this machine.
 */
public class AppConfig {
	public String[] servers = { "http://localhost:18765/live", "http://localhost:18765/backup" };
	public boolean bannerEnabled = true;
	public boolean interstitialEnabled = true;

	/** Where AlbumArtTask looks up the album of a track. */
	public String getAlbumArtUrl() {
		return "http://localhost:18765/art";
	}

	public String getBannerAdUnitId() {
		return "ca-app-pub-0000000000000000/0000000001";
	}

	public String getInterstitialAdUnitId() {
		return "ca-app-pub-0000000000000000/0000000002";
	}

	public String getSkinName() {
		return "default";
	}

	public String getThemeName() {
		return "default";
	}

	/**
	 * Resolves "drawable/" + prefix + name, or 0 when there is no such drawable.
	 */
	public int getResourceId(Context context, String prefix, String name) {
		return context.getResources().getIdentifier("drawable/" + prefix + name, null,
				context.getPackageName());
	}

	public String getScreenName() {
		return "Player Screen";
	}

	public String getAppPackage() {
		return "com.lanmetia.netradioplayer";
	}

	public String getGroupName() {
		return "Net Radio";
	}

	public String getGlobalTrackerId() {
		return "UA-00000000-3";
	}

	public String getRecipient() {
		return "station@localhost";
	}

	/** The email and song request endpoint, Base64-encoded. */
	public String getEncodedEndpoint() {
		return "aHR0cDovL2xvY2FsaG9zdDoxODc2NS9tYWls";
	}
}
