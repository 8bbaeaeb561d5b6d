package org.cocos2d.a.d;

import org.cocos2d.a.e;

/**
 * Stand-in for the cocos2d engine's sequence: runs its actions one after another; actions that
 * take no time run in the same frame as the one before.
 */
public class h extends e {
	private final e[] actions;
	private int index;

	private h(e[] actions) {
		this.actions = actions;
	}

	public static h a(e... actions) {
		return new h(actions);
	}

	@Override
	public void start() {
		index = 0;
		for (e action : actions) {
			action.restart();
		}
	}

	@Override
	public float step(float dt) {
		float left = dt;
		while (index < actions.length) {
			left = actions[index].tick(target, left);
			if (left < 0) {
				return -1;
			}
			index++;
		}
		return left;
	}
}
