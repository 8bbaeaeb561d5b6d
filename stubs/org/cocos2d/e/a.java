package org.cocos2d.e;

import android.view.MotionEvent;

import org.cocos2d.f.g;
import org.cocos2d.k.c;

/**
 * Stand-in for the cocos2d engine's menu: a layer of items that takes touches from the start
 * (until b(false)). While it and its parents are visible, a press shows the hit item's selected
 * sprite and a release over the same item calls that item's target.
 */
public class a extends org.cocos2d.d.b {
	private d pressed;

	public static a a(d... items) {
		a menu = new a();
		for (d item : items) {
			menu.addChild(item);
		}
		menu.b(true);
		return menu;
	}

	private d itemAt(MotionEvent event) {
		if (!isShown()) {
			return null;
		}
		c point = toLocal(org.cocos2d.f.c.e().a(c.c(event.getX(), event.getY())));
		for (g child : getChildren()) {
			if (child instanceof d && child.getVisible()
					&& org.cocos2d.k.d.a(child.getBoundingBox(), point)) {
				return (d) child;
			}
		}
		return null;
	}

	@Override
	public boolean ccTouchesBegan(MotionEvent event) {
		pressed = itemAt(event);
		if (pressed != null) {
			pressed.pressed = true;
		}
		return pressed != null;
	}

	/**
	 * There is no ccTouchesMoved here, so the pressed item stays selected when the finger slides
	 * off it, unlike the cocos2d menu.
	 */
	@Override
	public boolean ccTouchesEnded(MotionEvent event) {
		d item = pressed;
		pressed = null;
		if (item == null) {
			return false;
		}
		item.pressed = false;
		if (item == itemAt(event)) {
			item.activate();
		}
		return true;
	}
}
