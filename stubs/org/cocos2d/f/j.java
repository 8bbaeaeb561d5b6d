package org.cocos2d.f;

import android.graphics.Bitmap;
import android.graphics.Rect;

/**
 * Stand-in for the cocos2d engine's sprite frame: an image and the rectangle of it to show
 * (top-left origin, as in the image).
 */
public class j {
	final Bitmap image;
	final Rect rect;

	public j(Bitmap image, Rect rect) {
		this.image = image;
		this.rect = rect;
	}
}
