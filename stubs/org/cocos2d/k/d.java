package org.cocos2d.k;

/**
 * Stand-in for the cocos2d engine's rectangle (CGRect): origin at the lower left, y up.
 */
public class d {
	public float x, y, width, height;

	public static d a(float x, float y, float width, float height) {
		d rect = new d();
		rect.b(x, y, width, height);
		return rect;
	}

	public void b(float x, float y, float width, float height) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}

	/** Whether the point lies inside the rectangle, edges included. */
	public static boolean a(d rect, c point) {
		return point.a >= rect.x && point.a <= rect.x + rect.width && point.b >= rect.y
				&& point.b <= rect.y + rect.height;
	}
}
