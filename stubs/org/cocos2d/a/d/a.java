package org.cocos2d.a.d;

import org.cocos2d.f.i;
import org.cocos2d.f.j;

/**
 * Stand-in for the cocos2d engine's animate: shows an animation's frames on its sprite, one per
 * delay, then (by default) the frame it showed before.
 */
public class a extends org.cocos2d.a.f {
	private final org.cocos2d.f.a animation;
	private final boolean restoreFirstFrame;
	private j original;

	private a(org.cocos2d.f.a animation, boolean restoreFirstFrame) {
		super(animation.delay * animation.frames.size());
		this.animation = animation;
		this.restoreFirstFrame = restoreFirstFrame;
	}

	public static a a(org.cocos2d.f.a animation) {
		return new a(animation, true);
	}

	public static a a(org.cocos2d.f.a animation, boolean restoreFirstFrame) {
		return new a(animation, restoreFirstFrame);
	}

	@Override
	public void start() {
		super.start();
		original = ((i) target).displayFrame();
	}

	@Override
	public void update(float t) {
		i sprite = (i) target;
		int count = animation.frames.size();
		if (t >= 1 && restoreFirstFrame) {
			sprite.b(original);
		} else if (count > 0) {
			sprite.b(animation.frames.get(Math.min(count - 1, (int) (t * count))));
		}
	}
}
