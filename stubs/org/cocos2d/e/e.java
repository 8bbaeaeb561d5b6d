package org.cocos2d.e;

/**
 * Stand-in for the cocos2d engine's toggle menu item: shows one of its items; a release moves it
 * to the next item and then calls the target with the toggle.
 */
public class e extends d {
	private d[] items;
	private int index;

	public static e a(Object target, String selector, d... items) {
		e toggle = new e();
		toggle.target = target;
		toggle.selector = selector;
		toggle.items = items;
		toggle.a(0);
		return toggle;
	}

	public void a(int index) {
		this.index = index;
		show(items[index].normal, items[index].selected);
	}

	public int selectedIndex() {
		return index;
	}

	@Override
	void activate() {
		a((index + 1) % items.length);
		super.activate();
	}
}
