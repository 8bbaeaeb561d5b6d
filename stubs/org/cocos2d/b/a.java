package org.cocos2d.b;

import android.util.Log;

/**
 * Stand-in for the cocos2d engine's log: hands on to android.util.Log.
 */
public class a {
	public static void a(String tag, String message) {
		Log.e(tag, message);
	}
}
