package org.cocos2d.d;

import android.graphics.Canvas;
import android.graphics.Paint;

import org.cocos2d.k.i;

/**
 * Stand-in for the cocos2d engine's colour layer (CCColorLayer): a layer that fills the screen
 * with one colour.
 */
public class a extends b {
	private final Paint paint = new Paint();

	public a(i color) {
		paint.setColor(color.argb);
	}

	@Override
	protected void draw(Canvas canvas) {
		// Fills a fixed 480 by 800, not the window's size as the cocos2d colour layer does.
		canvas.drawRect(0, 0, 480, 800, paint);
	}
}
