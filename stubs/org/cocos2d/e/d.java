package org.cocos2d.e;

import android.graphics.Canvas;

import org.cocos2d.f.g;
import org.cocos2d.f.i;

/**
 * Stand-in for the cocos2d engine's sprite menu item: a normal and a selected sprite, shown as
 * the item is pressed, and a target's method named by a selector that a release on it calls.
 */
public class d extends g {
	i normal;
	i selected;
	Object target;
	String selector;
	boolean pressed;

	d() {
		setAnchorPoint(0.5f, 0.5f);
	}

	public static d a(i normal, i selected) {
		return a(normal, selected, null, null);
	}

	public static d a(i normal, i selected, Object target, String selector) {
		d item = new d();
		item.show(normal, selected);
		item.target = target;
		item.selector = selector;
		return item;
	}

	final void show(i normal, i selected) {
		this.normal = normal;
		this.selected = selected;
		setContentSize(normal.contentWidth(), normal.contentHeight());
		normal.setPosition(normal.contentWidth() / 2, normal.contentHeight() / 2);
		selected.setPosition(selected.contentWidth() / 2, selected.contentHeight() / 2);
	}

	void activate() {
		if (target != null) {
			org.cocos2d.a.c.a.call(target, selector, this);
		}
	}

	@Override
	protected void draw(Canvas canvas) {
		(pressed ? selected : normal).visit(canvas);
	}
}
