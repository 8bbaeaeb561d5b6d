package org.cocos2d.a;

/**
 * Stand-in for the cocos2d engine's per-frame callback: a(dt) runs every frame once scheduled.
 */
public interface h {
	void a(float dt);
}
