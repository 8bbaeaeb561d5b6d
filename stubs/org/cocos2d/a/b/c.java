package org.cocos2d.a.b;

import org.cocos2d.a.f;

/**
 * Stand-in for the cocos2d engine's easing wrapper: runs a timed action decelerating towards its
 * end.
 */
public class c extends f {
	private final f action;

	private c(f action) {
		super(action.duration);
		this.action = action;
	}

	public static c a(f action) {
		return new c(action);
	}

	@Override
	public void start() {
		super.start();
		action.restart();
		action.tick(target, 0);
	}

	@Override
	public void update(float t) {
		action.update(1 - (1 - t) * (1 - t));
	}
}
