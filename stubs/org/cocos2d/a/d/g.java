package org.cocos2d.a.d;

/**
 * Stand-in for the cocos2d engine's scale-to: scales its node to a factor over the duration.
 */
public class g extends org.cocos2d.a.f {
	private final float end;
	private float from;

	private g(float duration, float end) {
		super(duration);
		this.end = end;
	}

	public static g a(float duration, float scale) {
		return new g(duration, scale);
	}

	@Override
	public void start() {
		super.start();
		from = target.getScale();
	}

	@Override
	public void update(float t) {
		target.setScale(from + (end - from) * t);
	}
}
