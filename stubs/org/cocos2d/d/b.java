package org.cocos2d.d;

import android.view.MotionEvent;

/**
 * Stand-in for the cocos2d engine's layer (CCLayer): a node that, once b(true) is called, gets
 * the view's touches while it is entered.
 */
public class b extends org.cocos2d.f.g {
	private boolean touchEnabled;

	public void b(boolean enabled) {
		touchEnabled = enabled;
	}

	public boolean isTouchEnabled() {
		return touchEnabled;
	}

	public boolean ccTouchesBegan(MotionEvent event) {
		return false;
	}

	public boolean ccTouchesMoved(MotionEvent event) {
		return false;
	}

	public boolean ccTouchesEnded(MotionEvent event) {
		return false;
	}
}
