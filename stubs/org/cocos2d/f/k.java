package org.cocos2d.f;

import android.graphics.Bitmap;
import android.graphics.Rect;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the cocos2d engine's sprite frame cache: reads Apple-plist atlases from assets
 * (frame name, then a dict whose "frame" is {{x,y},{w,h}} in the PNG of the same base name).
 */
public class k {
	/**
	 * Only each frame's rectangle is read: offset, original size and rotated entries are ignored,
	 * unlike the cocos2d frame cache, which applies them, so trimmed or rotated frames show
	 * differently.
	 */
	private static final Pattern FRAME = Pattern.compile(
			"<key>([^<]+)</key>\\s*<dict>\\s*<key>frame</key>\\s*<string>\\{\\{(\\d+),(\\d+)\\},\\{(\\d+),(\\d+)\\}\\}</string>");
	private static k instance;
	private final HashMap<String, j> frames = new HashMap<String, j>();
	private final HashMap<String, List<String>> atlases = new HashMap<String, List<String>>();

	public static k a() {
		if (instance == null) {
			instance = new k();
		}
		return instance;
	}

	public void a(String plist) {
		if (atlases.containsKey(plist)) {
			return;
		}
		String text;
		try (InputStream in = c.e().b().getAssets().open(plist);
				Scanner scanner = new Scanner(in, "UTF-8")) {
			text = scanner.useDelimiter("\\A").next();
		} catch (IOException e) {
			throw new IllegalStateException("missing atlas " + plist, e);
		}
		Bitmap image = m.a().a(plist.replaceAll("\\.plist$", ".png"));
		List<String> names = new ArrayList<String>();
		Matcher matcher = FRAME.matcher(text);
		while (matcher.find()) {
			int x = Integer.parseInt(matcher.group(2));
			int y = Integer.parseInt(matcher.group(3));
			Rect rect = new Rect(x, y, x + Integer.parseInt(matcher.group(4)),
					y + Integer.parseInt(matcher.group(5)));
			frames.put(matcher.group(1), new j(image, rect));
			names.add(matcher.group(1));
		}
		atlases.put(plist, names);
	}

	public void b(String plist) {
		List<String> names = atlases.remove(plist);
		if (names != null) {
			for (String name : names) {
				frames.remove(name);
			}
		}
	}

	public j c(String name) {
		return frames.get(name);
	}
}
