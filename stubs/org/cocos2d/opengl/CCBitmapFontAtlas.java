package org.cocos2d.opengl;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LightingColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.cocos2d.f.c;
import org.cocos2d.f.g;
import org.cocos2d.f.m;
import org.cocos2d.k.h;

/**
 * Stand-in for the cocos2d engine's bitmap-font label: a node that shows its text with the
 * glyphs of a BMFont text file (.fnt) and its page image, both in assets.
 */
public class CCBitmapFontAtlas extends g {
	private static final Pattern PAIR = Pattern.compile("(\\w+)=\"?([^\"\\s]*)\"?");
	private static final HashMap<String, Font> fonts = new HashMap<String, Font>();
	private final Font font;
	private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
	private String text = "";

	/** One font file: its page image, line height and glyphs by character. */
	private static class Font {
		Bitmap page;
		int lineHeight;
		final HashMap<Integer, int[]> glyphs = new HashMap<Integer, int[]>();
	}

	public CCBitmapFontAtlas(CharSequence text, String fntFile) {
		font = load(fntFile);
		setAnchorPoint(0.5f, 0.5f);
		setString(text);
	}

	public static CCBitmapFontAtlas bitmapFontAtlas(CharSequence text, String fntFile) {
		return new CCBitmapFontAtlas(text, fntFile);
	}

	private static Font load(String fntFile) {
		Font font = fonts.get(fntFile);
		if (font != null) {
			return font;
		}
		font = new Font();
		String pageFile = null;
		try (BufferedReader reader = new BufferedReader(
				new InputStreamReader(c.e().b().getAssets().open(fntFile), "UTF-8"))) {
			for (String line; (line = reader.readLine()) != null;) {
				HashMap<String, String> values = new HashMap<String, String>();
				Matcher matcher = PAIR.matcher(line);
				while (matcher.find()) {
					values.put(matcher.group(1), matcher.group(2));
				}
				// Kerning lines are not read, and every glyph is drawn from the single page image,
				// unlike the engine's label, which applies the font's kerning pairs between
				// characters.
				if (line.startsWith("common ")) {
					font.lineHeight = Integer.parseInt(values.get("lineHeight"));
				} else if (line.startsWith("page ")) {
					pageFile = values.get("file");
				} else if (line.startsWith("char ")) {
					String[] keys = { "x", "y", "width", "height", "xoffset", "yoffset", "xadvance" };
					int[] glyph = new int[keys.length];
					for (int index = 0; index < keys.length; index++) {
						glyph[index] = Integer.parseInt(values.get(keys[index]));
					}
					font.glyphs.put(Integer.parseInt(values.get("id")), glyph);
				}
			}
		} catch (IOException e) {
			throw new IllegalStateException("missing font " + fntFile, e);
		}
		font.page = m.a().a(pageFile);
		fonts.put(fntFile, font);
		return font;
	}

	public void setString(CharSequence text) {
		this.text = text.toString();
		int width = 0;
		// A newline adds only its own advance (zero if the font has no such glyph), so the text
		// stays on one line, unlike the engine's label, which starts a new line at '\n'.
		for (int index = 0; index < this.text.length(); index++) {
			int[] glyph = font.glyphs.get((int) this.text.charAt(index));
			width += glyph == null ? 0 : glyph[6];
		}
		setContentSize(width, font.lineHeight);
	}

	public String getString() {
		return text;
	}

	public void setColor(h color) {
		paint.setColorFilter(new LightingColorFilter(android.graphics.Color.rgb(color.r, color.g, color.b), 0));
	}

	@Override
	protected void draw(Canvas canvas) {
		canvas.save();
		canvas.translate(0, font.lineHeight);
		canvas.scale(1, -1);
		int pen = 0;
		for (int index = 0; index < text.length(); index++) {
			int[] glyph = font.glyphs.get((int) text.charAt(index));
			if (glyph != null) {
				canvas.drawBitmap(font.page, new Rect(glyph[0], glyph[1], glyph[0] + glyph[2], glyph[1] + glyph[3]),
						new RectF(pen + glyph[4], glyph[5], pen + glyph[4] + glyph[2], glyph[5] + glyph[3]), paint);
				pen += glyph[6];
			}
		}
		canvas.restore();
	}
}
