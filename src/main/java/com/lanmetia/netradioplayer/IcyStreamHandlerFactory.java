package com.lanmetia.netradioplayer;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.net.URLStreamHandlerFactory;

/**
 * Lets icy:// station URLs open as HTTP; every other protocol keeps the JVM's own handler.
 */
class IcyStreamHandlerFactory implements URLStreamHandlerFactory {
	final PlayerService service;

	IcyStreamHandlerFactory(PlayerService service) {
		this.service = service;
	}

	@Override
	public URLStreamHandler createURLStreamHandler(String protocol) {
		if (!"icy".equals(protocol)) {
			return null;
		}
		return new URLStreamHandler() {
			@Override
			protected URLConnection openConnection(URL url) throws IOException {
				return new URL("http", url.getHost(), url.getPort(), url.getFile()).openConnection();
			}
		};
	}
}
