/*
 * Keeps replaying its action, passing leftover frame time into each new run.
 */
package org.cocos2d.a.a;

import org.cocos2d.a.e;

/**
 * Stand-in for the cocos2d engine's repeat-forever action: restarts its action each time it ends.
 */
public class c extends e {
	private final e action;

	private c(e action) {
		this.action = action;
	}

	public static c a(e action) {
		return new c(action);
	}

	@Override
	public void start() {
		action.restart();
	}

	@Override
	public float step(float dt) {
		float left = action.tick(target, dt);
		// a bound, so an action that takes no time cannot loop within one frame forever
		for (int repeats = 0; left >= 0 && repeats < 100; repeats++) {
			action.restart();
			left = action.tick(target, left);
		}
		return -1;
	}
}
