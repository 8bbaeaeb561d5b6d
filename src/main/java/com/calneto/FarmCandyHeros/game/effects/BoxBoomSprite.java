/*
 * A box-explosion effect tied to a tile index: scheduleClear waits the given delay, then
 * ccsdoClearAction plays sound effect 10 and the "boxbooms" animation, after which ccsaniover
 * hides and removes the sprite. isAdjacentTo lets callers test whether a tile touches this box.
 */
package com.calneto.FarmCandyHeros.game.effects;

import java.util.ArrayList;

import com.calneto.FarmCandyHeros.game.manager.SoundManager;

import org.cocos2d.f.k;

//boxbooms_0.png~boxbooms_6.png

/**
 * 消除框BOOM特效
 * 
 */
public class BoxBoomSprite extends org.cocos2d.f.i {
	private int tileIndex;

	public BoxBoomSprite(String file) {
		super(file, true);
		loadFrames();
	}

	private void loadFrames() {
		ArrayList<org.cocos2d.f.j> frames = new ArrayList<>();
		String frameNameFormat = "boxbooms_%d.png";
		for (int i = 0; i < 7; i++) {
			String frameName = String.format(frameNameFormat, i);
			org.cocos2d.f.j frame = k.a().c(frameName);
			frames.add(frame);
		}
		org.cocos2d.f.a animation = org.cocos2d.f.a.a("boxbooms", 0.1f, frames);
		a(animation);
		frames.clear();
	}

	public int getTileIndex() {
		return this.tileIndex;
	}

	public void scheduleClear(float delay) {
		runAction(org.cocos2d.a.d.h.a(org.cocos2d.a.d.b.d(delay),
				org.cocos2d.a.c.a.a(this, "ccsdoClearAction")));
	}

	public void setTileIndex(int i) {
		this.tileIndex = i;
	}

	/**
	 * Counts row neighbours (difference of 1 or 0, in the same column) and the two column
	 * neighbours (exactly 9), with no diagonals. Tile 20 matches 11, 19, 20, 21 and 29.
	 */
	public boolean isAdjacentTo(int index) {
		// Because of the same-column check, tile 9 is no neighbour of tile 8 even though the two
		// differ by 1.
		return ((Math.abs(index - tileIndex) <= 1 && index / 9 == tileIndex / 9)
				|| ((index - 9 - tileIndex) == 0) || ((index + 9 - tileIndex) == 0));
	}

	public void ccsaniover() {
		// Reached after the boxbooms animation through the "ccsaniover" string in
		// ccsdoClearAction, so a rename must change both.
		setVisible(false);
		removeFromParentAndCleanup(true);
	}

	public void ccsdoClearAction() {
		SoundManager.getInstance().playEffect(10);
		org.cocos2d.a.d.a animation = org.cocos2d.a.d.a.a(this.b("boxbooms"), false);
		runAction(org.cocos2d.a.d.h.a(animation,
				org.cocos2d.a.c.a.a(this, "ccsaniover")));
	}
}
