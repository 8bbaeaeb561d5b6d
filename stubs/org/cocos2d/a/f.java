package org.cocos2d.a;

/**
 * Base of the cocos2d engine stand-in's timed actions (the engine's CCIntervalAction): update(t)
 * gets the part done, from 0 to 1, over the duration.
 */
public abstract class f extends e {
	public final float duration;
	private float elapsed;

	protected f(float duration) {
		this.duration = duration;
	}

	@Override
	public void start() {
		elapsed = 0;
	}

	@Override
	public float step(float dt) {
		elapsed += dt;
		update(duration <= 0 ? 1 : Math.min(1, elapsed / duration));
		return elapsed >= duration ? elapsed - duration : -1;
	}

	public abstract void update(float t);
}
