package org.cocos2d.f;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

/**
 * Stand-in for the cocos2d engine's image cache: images from the app's assets, kept by file
 * name. A file that is not in assets throws with its name.
 */
public class m {
	private static m instance;
	private final HashMap<String, Bitmap> images = new HashMap<String, Bitmap>();

	public static m a() {
		if (instance == null) {
			instance = new m();
		}
		return instance;
	}

	public Bitmap a(String file) {
		Bitmap image = images.get(file);
		if (image == null) {
			try (InputStream in = c.e().b().getAssets().open(file)) {
				image = BitmapFactory.decodeStream(in);
			} catch (IOException e) {
				throw new IllegalStateException("missing image " + file, e);
			}
			if (image == null) {
				throw new IllegalStateException("unreadable image " + file);
			}
			images.put(file, image);
		}
		return image;
	}

	public void b(String file) {
		images.remove(file);
	}
}
