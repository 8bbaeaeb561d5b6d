package org.cocos2d.a.d;

import org.cocos2d.a.f;

/**
 * Stand-in for the cocos2d engine's delay: waits for its duration.
 */
public class b extends f {
	private b(float duration) {
		super(duration);
	}

	public static b d(float duration) {
		return new b(duration);
	}

	@Override
	public void update(float t) {
	}
}
