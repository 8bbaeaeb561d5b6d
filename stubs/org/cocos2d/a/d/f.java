package org.cocos2d.a.d;

import org.cocos2d.k.c;

/**
 * Stand-in for the cocos2d engine's move-to: moves its node to a point over the duration.
 */
public class f extends e {
	private final c end;

	private f(float duration, c end) {
		super(duration, null);
		this.end = c.c(end.a, end.b);
	}

	public static f b(float duration, c end) {
		return new f(duration, end);
	}

	@Override
	public void start() {
		super.start();
		offset = c.c(end.a - from.a, end.b - from.b);
	}
}
