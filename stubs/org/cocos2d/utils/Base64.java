package org.cocos2d.utils;

import java.io.IOException;

/**
 * Stand-in for the cocos2d engine's Base64: hands on to java.util.Base64, skipping line breaks.
 */
public class Base64 {
	public static byte[] decode(String text) throws IOException {
		try {
			return java.util.Base64.getMimeDecoder().decode(text.trim());
		} catch (IllegalArgumentException e) {
			throw new IOException(e);
		}
	}
}
