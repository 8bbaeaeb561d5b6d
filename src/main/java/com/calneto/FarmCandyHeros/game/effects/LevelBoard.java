/*
 * Builds the whole level map once, in the constructor: four stacked background copies first, then
 * one button per level, where open levels bob and carry digit sprites and locked ones stay still.
 * Which levels are open comes from stored progress read while building. The touch methods scroll
 * the layer vertically and expect the order down, moves, up, because each move measures from the y
 * that the previous down or move left in lastTouchY. checkLevelTouched turns a tap into
 * GameState.currentLevel using the open buttons kept in levelNodes.
 */
package com.calneto.FarmCandyHeros.game.effects;

import android.util.Log;

import java.util.ArrayList;

import com.calneto.FarmCandyHeros.game.manager.SettingsStore;
import com.calneto.FarmCandyHeros.game.state.GameState;

/**
 * Scrollable level map with 58 level buttons on two stacked pages, dragged vertically.
 */
public class LevelBoard extends org.cocos2d.f.g {
	private org.cocos2d.f.i lastLevelNode;
	private org.cocos2d.k.c touchPoint;
	/**
	 * Finger y of the last down or move; 0 after onTouchUp.
	 */
	private float lastTouchY;

	/**
	 * Read from the store once, in buildLevels, so progress saved later does not show on a board
	 * that already exists.
	 */
	private int passedLevel;
	/**
	 * 29 design-space points for one page, in level order, with y measured from the top.
	 * buildLevels flips it.
	 */
	public int[][] levelCoords = { { 418, 760 },
			{ 350, 708 },
			{ 240, 690 },
			{ 140, 690 },
			{ 85, 640 },
			{ 105, 560 },
			{ 180, 530 },
			{ 270, 540 },
			{ 360, 540 },
			{ 395, 480 },
			{ 335, 440 },
			{ 250, 430 },
			{ 160, 425 },
			{ 90, 400 },
			{ 115, 330 },
			{ 205, 330 },
			{ 285, 340 },
			{ 355, 305 },
			{ 330, 250 },
			{ 250, 215 },
			{ 175, 200 },
			{ 90, 175 },
			{ 25, 150 },
			{ 20, 80 },
			{ 70, 30 },
			{ 150, 25 },
			{ 235, 25 },
			{ 320, 35 },
			{ 395, 25 }
	};
	private ArrayList<org.cocos2d.f.i> levelNodes = new ArrayList<>();
	private org.cocos2d.f.i bgSegment0;
	private org.cocos2d.f.i bgSegment1;
	private org.cocos2d.f.i bgSegment2;
	private org.cocos2d.f.i bgSegment3;

	/**
	 * Backgrounds are added before any button, so at equal z order the buttons draw over them;
	 * initFields runs first, and buildLevels then replaces its passedLevel.
	 */
	public LevelBoard() {
		initFields();
		addBackgrounds();
		buildLevels();
	}

	private void buildLevels() {
		// The second page sits 805 above the first.
		final int offsetY = 805;
		// passedLevel is the highest open index. The default 0 leaves only level 1 open.
		passedLevel = (Integer) SettingsStore.getInstance().get("passleve", 0);
		// 58 is two pages of 29; indexes 29 to 57 reuse the table from its start.
		for (int i = 0; i < 58; i++) {
			// Index 30 reuses levelCoords[1] = (350, 708), giving y = 800-708+805+46 = 943. Index
			// 1 gives 138.
			float x = levelCoords[i >= 29 ? i - 29 : i][0];
			float y = 800.0f - levelCoords[i >= 29 ? i - 29 : i][1]
					+ (i >= 29 ? offsetY : 0) + 46.0f;
			// With passedLevel 3, indexes 0 to 3 (levels 1 to 4) are open and the other 54 are
			// locked; a stored value of 57 or more opens every level.
			if (i > passedLevel) {
				addLockedLevel(x, y, i);
			} else {
				addUnlockedLevel(x, y, i);
			}
		}
	}

	private void addPlayableLevel(float x, float y, int i) {
		org.cocos2d.k.c pos = org.cocos2d.k.c.c(x, y);
		lastLevelNode = org.cocos2d.f.i.a("leveljesp.png", true);
		lastLevelNode.setPosition(pos);
		// Open levels are exactly indexes 0..passedLevel, built in order, so each add lands at the
		// list's end. The list index then equals the level index.
		levelNodes.add(i, lastLevelNode);
		this.addChild(lastLevelNode);
		// Bobs up 10 and back, repeating forever. The digits run the same motion so they move with
		// the button.
		org.cocos2d.a.d.d moveUp = org.cocos2d.a.d.d.a(1, org.cocos2d.k.c.c(0, 10), 0, 1);
		org.cocos2d.a.d.d down = moveUp.g();
		lastLevelNode.runAction(org.cocos2d.a.a.c.a(org.cocos2d.a.d.h.a(moveUp, down)));
	}

	private void addTensDigit(float x, float y, int i) {
		// Digits sit 7 either side of the button centre and 19 above it.
		org.cocos2d.k.c pos = org.cocos2d.k.c.c(x - 7, y + 19);
		// Index 14 is level 15, which shows "1.png" here and "5.png" for units. Locked levels use
		// "01.png" and "05.png".
		org.cocos2d.f.i tensDigit = org.cocos2d.f.i.a((i + 1) / 10 + ".png", true);
		tensDigit.setPosition(pos);
		tensDigit.setScale(0.8f);
		this.addChild(tensDigit);
		org.cocos2d.a.d.d moveUp = org.cocos2d.a.d.d.a(1, org.cocos2d.k.c.c(0, 10), 0, 1);
		tensDigit.runAction(org.cocos2d.a.a.c.a(org.cocos2d.a.d.h.a(moveUp, moveUp.g())));
	}

	private void initFields() {
		touchPoint = org.cocos2d.k.c.b();
		lastTouchY = 0;
		passedLevel = 0;
	}

	/**
	 * Four bottom-anchored copies stacked 800 apart, at y 40, 840, 1640 and 2440.
	 */
	private void addBackgrounds() {
		bgSegment0 = org.cocos2d.f.i.a("levelsbg.png", true);
		bgSegment0.setAnchorPoint(0.5f, 0);
		// x 240 is half the 480 design width; with the anchor at the horizontal middle each copy
		// is centred.
		bgSegment0.setPosition(480 / 2, -40 + 80);
		this.addChild(bgSegment0);
		bgSegment1 = org.cocos2d.f.i.a("levelsbg.png", true);
		bgSegment1.setAnchorPoint(0.5f, 0);
		bgSegment1.setPosition(480 / 2, 0 + 800 + 40);
		this.addChild(bgSegment1);
		bgSegment2 = org.cocos2d.f.i.a("levelsbg.png", true);
		bgSegment2.setAnchorPoint(0.5f, 0);
		bgSegment2.setPosition(480 / 2, 0 + (800 * 2) + 40);
		this.addChild(bgSegment2);
		bgSegment3 = org.cocos2d.f.i.a("levelsbg.png", true);
		bgSegment3.setAnchorPoint(0.5f, 0);
		bgSegment3.setPosition(480 / 2, 0 + (800 * 3) + 40);
		this.addChild(bgSegment3);
		// Position 0 is the upper end of the scroll range, so the map opens on its bottom, where
		// level 1 sits at y 800 - 760 + 46 = 86.
		setPosition(0, 0);
	}

	private void addUnitsDigit(float x, float y, int i) {
		org.cocos2d.k.c pos = org.cocos2d.k.c.c(x + 7, y + 19);
		// Level 10 loads "0.png" and level 58 "8.png"; the sprite sits 7 right of centre,
		// mirroring the tens digit.
		org.cocos2d.f.i unitsDigit = org.cocos2d.f.i.a((i + 1) % 10 + ".png", true);
		unitsDigit.setPosition(pos);
		unitsDigit.setScale(0.8f);
		this.addChild(unitsDigit);
		org.cocos2d.a.d.d moveUp = org.cocos2d.a.d.d.a(1, org.cocos2d.k.c.c(0, 10), 0, 1);
		unitsDigit.runAction(org.cocos2d.a.a.c.a(org.cocos2d.a.d.h.a(moveUp, moveUp.g())));
	}

	private void addUnlockedLevel(float x, float y, int i) {
		addPlayableLevel(x, y, i);
		addTensDigit(x, y, i);
		addUnitsDigit(x, y, i);
	}

	/**
	 * Locked levels are never put in levelNodes, so they cannot be tapped, and they do not bob.
	 */
	private void addLockedLevel(float x, float y, int i) {

		org.cocos2d.k.c pos = org.cocos2d.k.c.c(x, y);
		org.cocos2d.f.i lock = org.cocos2d.f.i.a("levelock.png", true);
		lock.setPosition(pos);
		this.addChild(lock);
		org.cocos2d.k.c posTens = org.cocos2d.k.c.c(x - 7, y + 19);
		org.cocos2d.f.i tensDigit = org.cocos2d.f.i.a("0" + (i + 1) / 10 + ".png", true);
		tensDigit.setPosition(posTens);
		tensDigit.setScale(0.8f);
		this.addChild(tensDigit);
		org.cocos2d.k.c posUnits = org.cocos2d.k.c.c(x + 7, y + 19);
		org.cocos2d.f.i unitsDigit = org.cocos2d.f.i.a("0" + (i + 1) % 10 + ".png", true);
		unitsDigit.setPosition(posUnits);
		unitsDigit.setScale(0.8f);
		this.addChild(unitsDigit);
	}

	public void onTouchDown(org.cocos2d.k.c touchPoint) {
		lastTouchY = touchPoint.b;
		this.touchPoint.b(touchPoint.a, touchPoint.b);
	}

	public void onTouchMove(org.cocos2d.k.c touchPoint) {
		// Moves by the finger's y delta, clamped to [-980, 0]. x stays 0.
		float newY = this.getPosition().b + touchPoint.b - lastTouchY;
		// At -980 the 800-high screen shows layer y 980 to 1780, which still covers the highest
		// buttons at 800 - 25 + 805 + 46 = 1626.
		if (newY < -980) {
			newY = -980;
		}
		if (newY > 0) {
			newY = 0;
		}
		this.setPosition(0, newY);
		lastTouchY = touchPoint.b;
	}

	public void onTouchUp(org.cocos2d.k.c touchPoint) {
		lastTouchY = 0;
	}

	/**
	 * Returns false and leaves GameState.currentLevel unchanged when no open button contains the
	 * touch, which includes taps on locked levels.
	 */
	public boolean checkLevelTouched(org.cocos2d.k.c touchPoint) {
		boolean levelSelected = false;
		// Removes the scroll offset to get layer coordinates. A touch at y 300 with the layer at
		// -500 checks y 800.
		org.cocos2d.k.c touch = org.cocos2d.k.c.c(touchPoint.a, touchPoint.b - getPosition().b);
		Log.e("checkTouchStarty", "            " + touch.b);
		// The first hit wins, and i is the level index because of how levelNodes is filled.
		for (int i = 0; i < levelNodes.size(); i++) {
			org.cocos2d.f.i node = levelNodes.get(i);
			// Bounding boxes are in the layer's own space, which is why the scroll offset was
			// removed; the bobbing action moves each box along with its button.
			if (org.cocos2d.k.d.a(node.getBoundingBox(), touch)) {
				GameState.currentLevel = i;
				levelSelected = true;
				break;
			}
		}
		return levelSelected;
	}
}
