package org.cocos2d.a.d;

import org.cocos2d.k.c;

/**
 * Stand-in for the cocos2d engine's jump-by: moves its node by an offset over the duration while
 * it makes the given number of jumps of the given height.
 */
public class d extends e {
	private final float height;
	private final int jumps;

	private d(float duration, c offset, float height, int jumps) {
		super(duration, offset);
		this.height = height;
		this.jumps = jumps;
	}

	public static d a(float duration, c offset, float height, int jumps) {
		return new d(duration, offset, height, jumps);
	}

	/** The same jump back. */
	public d g() {
		return new d(duration, c.c(-offset.a, -offset.b), height, jumps);
	}

	@Override
	public void update(float t) {
		super.update(t);
		float part = (t * jumps) % 1.0f;
		if (t < 1) {
			target.setPosition(target.getPositionRef().a, target.getPositionRef().b + height * 4 * part * (1 - part));
		}
	}
}
