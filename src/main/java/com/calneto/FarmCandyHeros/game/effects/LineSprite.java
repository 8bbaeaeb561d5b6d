/*
 * Connector line drawn from a base tile toward a target tile: showLine places the sprite at the
 * base tile's centre, records the target as its tile index, runs the ten-frame "lineanis"
 * animation and rotates the sprite according to the index difference. Because the anchor sits at
 * the left edge, rotation pivots on the base tile.
 */
package com.calneto.FarmCandyHeros.game.effects;

import java.util.ArrayList;

import org.cocos2d.f.k;

public class LineSprite extends org.cocos2d.f.i {
	private int tileIndex;

	public LineSprite(String file) {
		super(file, true);
		this.setAnchorPoint(0, 0.5f);
		loadLineFrames();
	}

	private void loadLineFrames() {
		ArrayList<org.cocos2d.f.j> frames = new ArrayList<>();
		String frameNameFormat = "linesani_%d.png";
		for (int i = 0; i < 10; i++) {
			String frameName = String.format(frameNameFormat, i);
			org.cocos2d.f.j frame = k.a().c(frameName);
			frames.add(frame);
		}
		org.cocos2d.f.a animation = org.cocos2d.f.a.a("lineanis", 0.1f, frames);
		a(animation);

		frames.clear();
	}

	public int getTileIndex() {
		return this.tileIndex;
	}

	public void setTileIndex(int i) {
		this.tileIndex = i;
	}

	public void showLine(int baseIndex, int targetIndex) {
		int col = baseIndex / 9; // 列
		int row = baseIndex % 9;
		org.cocos2d.k.c pos = org.cocos2d.k.c.c(col * 60 + 60,
				row * 60 + 130);
		setTileIndex(targetIndex);
		setPosition(pos);
		org.cocos2d.a.d.a animation = org.cocos2d.a.d.a.a(this.b("lineanis"));
		runAction(org.cocos2d.a.a.c.a(animation));

		int difference = targetIndex - baseIndex;
		// Differences of ±1, ±8, ±10, -9 map to multiples of 45°; base 20 to target 29 gives 9,
		// which falls to the default rotation 0.
		if (difference == 8) {
			setRotation(45);
		} else if (difference == -1) {
			setRotation(90);
		} else if (difference == -10) {
			setRotation(135);
		} else if (difference == -9) {
			setRotation(180);
		} else if (difference == 10) {
			setRotation(-45);
		} else if (difference == 1) {
			setRotation(-90);
		} else if (difference == -8) {
			setRotation(-135);
		} else {
			setRotation(0);
		}
	}
}
