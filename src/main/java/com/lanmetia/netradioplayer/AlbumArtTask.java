/*
 * Fetches, on a background thread, the album JSON for a { title, artist } pair and decodes the
 * album's image. On the main thread, a decoded image and its album title replace PlayerService's
 * static album fields, and ALBUM_UPDATED is broadcast.
 */
package com.lanmetia.netradioplayer;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import org.json.JSONObject;

import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Scanner;

/**
 * Looks up the album of a track (title, artist) at the album art service and, when it has one,
 * sets PlayerService's album art and title and broadcasts ALBUM_UPDATED.
 */
class AlbumArtTask extends AsyncTask<String, Void, Bitmap> {
	final PlayerService service;
	/**
	 * Written in doInBackground and read in onPostExecute; it stays "" when the answer has no
	 * album.
	 */
	private String album = "";

	AlbumArtTask(PlayerService service) {
		this.service = service;
	}

	@Override
	protected Bitmap doInBackground(String... track) {
		try {
			// track[0] is the title and track[1] the artist, and both are URL-encoded, so a title
			// such as "A & B" becomes "A+%26+B" and cannot split the query.
			URL lookup = new URL(service.serverList.getAlbumArtUrl() + "?artist="
					+ URLEncoder.encode(track[1], "UTF-8") + "&track=" + URLEncoder.encode(track[0], "UTF-8"));
			JSONObject answer;
			try (Scanner scanner = new Scanner(lookup.openStream(), "UTF-8")) {
				// The \A delimiter makes the whole body one token; an empty body throws, and the
				// catch turns that into null.
				answer = new JSONObject(scanner.useDelimiter("\\A").next());
			}
			JSONObject found = answer.optJSONObject("album");
			if (found == null) {
				return null;
			}
			album = found.getString("title");
			try (InputStream image = new URL(found.getString("image")).openStream()) {
				return BitmapFactory.decodeStream(image);
			}
		} catch (Exception e) {
			// Any failure (network, JSON or a missing "title" or "image" key) ends as null, which
			// leaves the previous art in place.
			e.printStackTrace();
			return null;
		}
	}

	@Override
	protected void onPostExecute(Bitmap art) {
		// decodeStream gives null for an image it cannot decode, so that case also keeps the old
		// art and title.
		if (art != null) {
			PlayerService.albumArt = art;
			PlayerService.albumTitle = album;
			service.sendBroadcast(new Intent("ALBUM_UPDATED"));
		}
	}
}
