/*
 * A coloured ball on the board that remembers its tile index and colour and switches between the
 * ball_<type>.png and ball_<type>_1.png frames for its normal and selected states; animateToTile
 * slides it back when its position no longer matches its tile. Clearing takes two steps:
 * scheduleClear waits the delay and calls ccsdoClearAction, which plays effect 3 and the "booms"
 * animation, then calls ccsaniover to hide and remove the sprite. Both methods are named by
 * string, so renaming them must update those strings.
 */
package com.calneto.FarmCandyHeros.game.effects;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

import com.calneto.FarmCandyHeros.game.manager.SoundManager;

import org.cocos2d.f.k;

public class BallSprite extends org.cocos2d.f.i {
	private int tileIndex;
	private int colorIndex;
	private org.cocos2d.f.j normalFrame;
	private org.cocos2d.f.j selectedFrame;

	public BallSprite(String file, int ballTypeIdx) {
		super(file, true);
		setBallType(ballTypeIdx);
		loadBoomFrames();
	}

	private void setBallType(int type) {
		this.colorIndex = type;
		normalFrame = k.a().c(String.format("ball_%d.png", type));
		selectedFrame = k.a().c(String.format("ball_%d_1.png", type));
	}

	private void loadBoomFrames() {
		ArrayList<org.cocos2d.f.j> frames = new ArrayList<>();
		String frameNameFormat = "jebooms_%d.png";
		// Frames jebooms_0.png to jebooms_6.png, 0.1 s apart, go into an animation named "booms",
		// the name ccsdoClearAction asks for.
		for (int i = 0; i < 7; i++) {
			String frameName = String.format(frameNameFormat, i);
			org.cocos2d.f.j frame = k.a().c(frameName);
			frames.add(frame);
		}
		org.cocos2d.f.a animation = org.cocos2d.f.a.a("booms", 0.1f, frames);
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

	public void showSelected() {
		// Stops any running action, such as a slide from animateToTile, before the selected frame
		// is shown.
		stopAllActions();
		b(selectedFrame);
	}

	public void showNormal() {
		b(normalFrame);
	}

	private org.cocos2d.k.h getColorForIndex() {
		org.cocos2d.k.h color;
		// Indices 0 to 4 each get their own tint; any other index gets white.
		switch (this.colorIndex) {
		case 0:
			color = org.cocos2d.k.h.a(255, 190, 39);
			break;
		case 1:
			color = org.cocos2d.k.h.a(155, 255, 56);
			break;
		case 2:
			color = org.cocos2d.k.h.a(13, 152, 248);
			break;
		case 3:
			color = org.cocos2d.k.h.a(255, 39, 139);
			break;
		case 4:
			color = org.cocos2d.k.h.a(255, 61, 38);
			break;
		default:
			color = org.cocos2d.k.h.a(255, 255, 255);
			break;
		}
		return color;
	}

	/**
	 * 将球移回其格子所在的位置
	 */
	public void animateToTile() {
		org.cocos2d.k.c pos = getPositionRef();
		// Grid centres are x = col*60+60 and y = row*60+130, with tile = col*9+row; a ball at
		// (180, 250) maps to column 2, row 2, tile 20.
		int currentCol = (int) ((pos.a - 60.0f) / 60.0f);
		int currentRow = (int) ((pos.b - 130.0f) / 60.0f);
		if (currentCol * 9 + currentRow != tileIndex) {
			int col = tileIndex / 9; // 列
			int row = tileIndex % 9;
			if (col == currentCol) { // 纵向移动
				runAction(org.cocos2d.a.d.f.b(
						0.5f,
						org.cocos2d.k.c.c(
								col * 60 + 60,
								row * 60 + 130)));
			} else {
				int colDiff = Math.abs(currentCol - col); // 相差列数
				// With tile 20 (column 2, row 2) and the ball at column 1, row 3, colDiff is 1 and
				// 2+1 = 3, so the ball makes one 0.5 s move.
				if (row + colDiff == currentRow) { // 斜上
					runAction(org.cocos2d.a.d.f.b(
							0.5f,
							org.cocos2d.k.c.c(col * 60 + 60,
									row * 60 + 130)));
				} else {
					// Otherwise the ball goes first to (currentCol, row+colDiff) in 1/6 s, then to
					// the tile in 0.25 s.
					org.cocos2d.a.d.f moveTo = org.cocos2d.a.d.f.b(
							1.0f / 6.0f,
							org.cocos2d.k.c.c(currentCol * 60 + 60,
									(row + colDiff) * 60 + 130));
					// For tile 20 and the ball at column 1, row 5, it stops first at (120, 310),
					// then ends at (180, 250).
					runAction(org.cocos2d.a.d.h.a(
							moveTo,
							org.cocos2d.a.d.f.b(
									0.25f,
									org.cocos2d.k.c.c(col * 60 + 60,
											row * 60 + 130))));
				}
			}
		}
	}

	public void ccsaniover() {
		setVisible(false);
		removeFromParentAndCleanup(true);
	}

	public void ccsdoClearAction() {
		SoundManager.getInstance().playEffect(3);
		org.cocos2d.a.d.a animation = org.cocos2d.a.d.a.a(this.b("booms"), false);
		runAction(org.cocos2d.a.d.h.a(animation,
				org.cocos2d.a.c.a.a(this, "ccsaniover")));
		// Tint and opacity 180 are set in the same call that starts the booms animation, so they
		// cover its whole run.
		this.setColor(getColorForIndex());
		this.setOpacity(180);
		setOpacityModifyRGB(true);
		a(new org.cocos2d.k.g(GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA));
	}
}
