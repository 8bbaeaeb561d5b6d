package org.cocos2d.k;

/**
 * Stand-in for the cocos2d engine's point (CGPoint): a is x and b is y.
 */
public class c {
	public float a;
	public float b;

	private c(float x, float y) {
		a = x;
		b = y;
	}

	public static c c(float x, float y) {
		return new c(x, y);
	}

	public static c b() {
		return new c(0, 0);
	}

	public void b(float x, float y) {
		a = x;
		b = y;
	}
}
