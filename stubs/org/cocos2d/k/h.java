package org.cocos2d.k;

/**
 * Stand-in for the cocos2d engine's RGB colour (ccColor3B).
 */
public class h {
	public final int r, g, b;

	private h(int r, int g, int b) {
		// Channels are clamped to 0–255 here, unlike the engine's colour, which stores the ints it
		// is given.
		this.r = Math.min(255, Math.max(0, r));
		this.g = Math.min(255, Math.max(0, g));
		this.b = Math.min(255, Math.max(0, b));
	}

	public static h a(int r, int g, int b) {
		return new h(r, g, b);
	}
}
