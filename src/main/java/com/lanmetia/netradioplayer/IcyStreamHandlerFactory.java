package com.lanmetia.netradioplayer;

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
		return new IcyStreamHandler();
	}
}
