package org.cocos2d.a.d;

import org.cocos2d.k.c;

/**
 * Stand-in for the cocos2d engine's move-by: moves its node by an offset over the duration.
 */
public class e extends org.cocos2d.a.f {
	protected c offset;
	protected c from;

	protected e(float duration, c offset) {
		super(duration);
		this.offset = offset == null ? null : c.c(offset.a, offset.b);
	}

	public static e a(float duration, c offset) {
		return new e(duration, offset);
	}

	@Override
	public void start() {
		super.start();
		from = target.getPosition();
	}

	@Override
	public void update(float t) {
		target.setPosition(from.a + offset.a * t, from.b + offset.b * t);
	}
}
