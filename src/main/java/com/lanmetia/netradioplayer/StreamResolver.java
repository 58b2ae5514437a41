package com.lanmetia.netradioplayer;

import java.io.DataInputStream;
import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads the current ICY title of the stream at the URL that PlayerService.applyStreamUrl sets.
 */
class StreamResolver {
	private static final Pattern STREAM_TITLE = Pattern.compile("StreamTitle='(.*?)';");
	private URL url;

	void setUrl(URL url) {
		this.url = url;
	}

	/**
	 * Gives the title and the artist of the stream's current track, or null when the stream
	 * carries no title.
	 */
	String[] readTrack() throws IOException {
		URLConnection connection = url.openConnection();
		connection.setRequestProperty("Icy-MetaData", "1");
		connection.setReadTimeout(10000);
		String metaint = connection.getHeaderField("icy-metaint");
		if (metaint == null) {
			return null;
		}
		try (DataInputStream in = new DataInputStream(connection.getInputStream())) {
			in.readFully(new byte[Integer.parseInt(metaint.trim())]);
			byte[] block = new byte[in.readUnsignedByte() * 16];
			in.readFully(block);
			return parseTrack(new String(block, StandardCharsets.UTF_8));
		}
	}

	/**
	 * Splits the block's StreamTitle='Artist - Title' into { title, artist }; a title without
	 * " - " is all title.
	 */
	static String[] parseTrack(String metadata) {
		Matcher matcher = STREAM_TITLE.matcher(metadata);
		if (!matcher.find()) {
			return null;
		}
		String streamTitle = matcher.group(1).trim();
		int dash = streamTitle.indexOf(" - ");
		if (dash < 0) {
			return new String[] { streamTitle, "" };
		}
		return new String[] { streamTitle.substring(dash + 3).trim(), streamTitle.substring(0, dash).trim() };
	}
}
