package org.cocos2d.f;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the cocos2d engine's animation: a name, a delay per frame and the frames, copied.
 */
public class a {
	final String name;
	public final float delay;
	public final List<j> frames;

	private a(String name, float delay, List<j> frames) {
		this.name = name;
		this.delay = delay;
		this.frames = frames;
	}

	public static a a(String name, float delay, ArrayList<j> frames) {
		return new a(name, delay, new ArrayList<j>(frames));
	}
}
