package org.cocos2d.a;

import org.cocos2d.f.g;

/**
 * Base of the cocos2d engine stand-in's actions (the engine's CCAction): started on its node at
 * its first step; a step returns the time left over once it has finished, or -1 while it runs.
 */
public abstract class e {
	private boolean started;
	protected g target;

	public void restart() {
		started = false;
	}

	public float tick(g node, float dt) {
		if (!started) {
			started = true;
			target = node;
			start();
		}
		return step(dt);
	}

	public void start() {
	}

	public abstract float step(float dt);
}
