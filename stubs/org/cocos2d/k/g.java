package org.cocos2d.k;

/**
 * Stand-in for the cocos2d engine's blend function pair (source, destination). Kept, not drawn.
 */
public class g {
	public final int src, dst;

	public g(int src, int dst) {
		this.src = src;
		this.dst = dst;
	}
}
