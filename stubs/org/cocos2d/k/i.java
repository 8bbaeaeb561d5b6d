package org.cocos2d.k;

/**
 * Stand-in for the cocos2d engine's RGBA colour (ccColor4B).
 */
public class i {
	public final int argb;

	private i(int argb) {
		this.argb = argb;
	}

	public static i a(int r, int g, int b, int alpha) {
		return new i(android.graphics.Color.argb(alpha, r, g, b));
	}
}
