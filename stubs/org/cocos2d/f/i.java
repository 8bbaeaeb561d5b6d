package org.cocos2d.f;

import android.graphics.Canvas;
import android.graphics.LightingColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import java.util.HashMap;

import org.cocos2d.k.d;
import org.cocos2d.k.h;

/**
 * Stand-in for the cocos2d engine's sprite (CCSprite): shows one frame (an image and a rectangle
 * of it), centred on its position; keeps animations by name; colour, opacity and blend.
 */
public class i extends g {
	private j frame;
	private final HashMap<String, a> animations = new HashMap<String, a>();
	private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
	private h color = h.a(255, 255, 255);
	private int opacity = 255;
	private boolean opacityModifyRGB;
	private org.cocos2d.k.g blend;

	/** A sprite from a frame name in a loaded atlas, or from an image file in assets. */
	public i(String name, boolean isFrameName) {
		this(isFrameName ? named(name) : whole(name));
	}

	public i(j frame) {
		setAnchorPoint(0.5f, 0.5f);
		b(frame);
	}

	private static j named(String name) {
		j frame = k.a().c(name);
		if (frame == null) {
			throw new IllegalStateException("no loaded atlas holds frame " + name);
		}
		return frame;
	}

	private static j whole(String file) {
		android.graphics.Bitmap image = m.a().a(file);
		return new j(image, new Rect(0, 0, image.getWidth(), image.getHeight()));
	}

	public static i a(String name, boolean isFrameName) {
		return new i(name, isFrameName);
	}

	public static i a(String file) {
		return new i(file, false);
	}

	/** Shows only this rectangle of the sprite's image (x, y from the image's top left). */
	public void a(d rect) {
		int x = (int) rect.x + frame.rect.left;
		int y = (int) rect.y + frame.rect.top;
		frame = new j(frame.image, new Rect(x, y, x + (int) rect.width, y + (int) rect.height));
		setContentSize(rect.width, rect.height);
	}

	/** Shows another frame; a missing (null) frame leaves the sprite as it is. */
	public void b(j frame) {
		if (frame != null) {
			this.frame = frame;
			setContentSize(frame.rect.width(), frame.rect.height());
		}
	}

	public j displayFrame() {
		return frame;
	}

	public void a(a animation) {
		animations.put(animation.name, animation);
	}

	public a b(String name) {
		return animations.get(name);
	}

	public void setColor(h color) {
		this.color = color;
	}

	public void setOpacity(int opacity) {
		this.opacity = opacity;
	}

	public void setOpacityModifyRGB(boolean modify) {
		opacityModifyRGB = modify;
	}

	public void a(org.cocos2d.k.g blend) {
		this.blend = blend;
	}

	@Override
	protected void draw(Canvas canvas) {
		if (frame == null || frame.rect.isEmpty()) {
			return;
		}
		// The blend set by a(...) and the opacityModifyRGB flag are stored but never read when
		// drawing, so a sprite always draws with plain alpha blending, unlike the cocos2d sprite,
		// which applies its blend function.
		paint.setAlpha(opacity);
		int rgb = android.graphics.Color.rgb(color.r, color.g, color.b);
		paint.setColorFilter(rgb == 0xFFFFFFFF ? null : new LightingColorFilter(rgb, 0));
		canvas.save();
		canvas.translate(0, contentHeight());
		canvas.scale(1, -1);
		canvas.drawBitmap(frame.image, frame.rect, new RectF(0, 0, contentWidth(), contentHeight()), paint);
		canvas.restore();
	}
}
