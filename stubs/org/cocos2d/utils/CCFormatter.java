package org.cocos2d.utils;

/**
 * Stand-in for the cocos2d engine's formatter: byte order swap.
 */
public class CCFormatter {
	public static int swapIntToLittleEndian(int value) {
		return Integer.reverseBytes(value);
	}
}
