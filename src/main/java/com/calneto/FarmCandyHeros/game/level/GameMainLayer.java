/*
 * Runs one level of a 7-by-9 chain-matching board: it loads the level map into grid, creates the
 * ball, ice, bonus and blocked-tile sprites, and turns touches into a chain of same-type
 * neighbouring cells held in selection. A touch begin goes to pressCell, a move to dragCell and a
 * release to finishDrag, which clears a chain of three or more, breaks ice, collects bonuses and
 * reports the move to hud. Input stays off while the board refills: scheduleRefresh leads to
 * ccscheckUpdate, the tick method a then calls refreshBoard to drop and spawn balls, and
 * ccscheckTouch turns input back on. On the first level the same tick method also moves a finger
 * sprite that builds a demonstration chain by calling pressCell and dragCell itself.
 */
package com.calneto.FarmCandyHeros.game.level;

import android.util.Log;
import android.view.MotionEvent;

import com.calneto.FarmCandyHeros.game.state.GameState;
import com.calneto.FarmCandyHeros.game.effects.BallSprite;
import com.calneto.FarmCandyHeros.game.effects.BonusSprite;
import com.calneto.FarmCandyHeros.game.effects.BoxBoomSprite;
import com.calneto.FarmCandyHeros.game.effects.ImageSprite;
import com.calneto.FarmCandyHeros.game.effects.LineSprite;
import com.calneto.FarmCandyHeros.game.effects.ResultLayer;
import com.calneto.FarmCandyHeros.game.effects.ScorePopup;
import com.calneto.FarmCandyHeros.game.scene.GameScene;
import com.calneto.FarmCandyHeros.game.logic.MoveStack;
import com.calneto.FarmCandyHeros.game.manager.SoundManager;
import com.calneto.FarmCandyHeros.game.stage.GameHudLayer;
import com.calneto.FarmCandyHeros.game.stage.LevelData;
import com.calneto.FarmCandyHeros.game.tmx.TmxMapInfo;

import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.Random;

import org.cocos2d.a.h;
import org.cocos2d.f.i;
import org.cocos2d.opengl.CCBitmapFontAtlas;
import org.cocos2d.utils.CCFormatter;

public class GameMainLayer extends org.cocos2d.d.b implements h {
	/**
	 * Each sprite carries the tile index (col*9+row) of its cell, and setBallIndex, selectBall and
	 * updateBalls find sprites by that index.
	 */
	private ArrayList<BallSprite> balls; // 全部球
	/**
	 * Ordered tile indexes of the chain being built; its size drives the score preview, and three
	 * or more entries make a clearable chain.
	 */
	private MoveStack selection;
	/**
	 * Filled by selectBall and emptied by cancelSelection or clearMatchedBalls.
	 */
	private ArrayList<BallSprite> selectedBalls; // 选中球
	/**
	 * Ice boxes still on the board; breakIceAt removes at most one per cleared cell.
	 */
	private ArrayList<BoxBoomSprite> iceSprites;
	private ArrayList<BonusSprite> bonusSprites;
	private ArrayList<LineSprite> lineEffects;
	/**
	 * Cell codes by [col][row] with row 0 at the bottom: 0-4 are ball types, then iceTileCode,
	 * blockedTileCode, and -1 for an empty cell waiting to be refilled.
	 */
	private int[][] grid;
	private Random random;
	/**
	 * Type of the chain's first cell; -2 when idle, a value no cell holds, so no drag can match
	 * it.
	 */
	private int selectedValue;
	private int selectedIndex;
	/**
	 * Tutorial phase: 0 with no finger, guideMove once the finger is added, then guideStart and
	 * guideSwap while it demonstrates; the three fields below are fixed codes compared against it.
	 */
	private int guideState = 0;
	private int guideStart = 1;
	private int guideSwap = 2;
	private int guideMove = 3;

	/**
	 * Touch handlers and the finger pass only points inside this rectangle to pressCell and
	 * dragCell, which index grid directly.
	 */
	public org.cocos2d.k.d boardRect;

	/**
	 * False from construction until ccsgameStart, and again from scheduleRefresh until
	 * ccscheckTouch; all three touch handlers do nothing while it is false.
	 */
	private boolean touchEnabled;
	/**
	 * Set by ccscheckUpdate and consumed by refreshBoard, so the refill runs once per clear.
	 */
	private boolean needsRefresh;
	/**
	 * Latches once a win or loss is queued, so each end screen is queued at most once.
	 */
	private boolean gameEnded;
	private GameHudLayer hud;
	private org.cocos2d.e.a pauseMenu;
	private CCBitmapFontAtlas scoreLabel;
	/**
	 * Last chain length seen by updateScoreLabel; the score popups in clearMatchedBalls show it
	 * too.
	 */
	private int comboCount;
	private ResultLayer loadingBanner;
	/**
	 * Non-null only while the tutorial finger runs; ccTouchesBegan drops it on the first real
	 * touch.
	 */
	public i fingerSprite = null;
	public i fingerBackSprite = null;
	private static int iceTileCode = 5;
	private static int blockedTileCode = 6;
	/**
	 * {col,row} cells for the finger; ccsinitFinger visits entries 1 to 4, e.g. {1,3} becomes the
	 * target point (143, 285).
	 */
	private int[][] fingerPath = {{1,4},{1,3},{2,2},{2,1},{1,2}};
	
	/**
	 * Order matters: initLists creates grid and the lists before loadLevelBoard fills them, and
	 * initHud must come before addLevelBanner, which reads hud.getMode().
	 */
	public GameMainLayer() {
		Log.e("GameMainLayer","loading11");
		initBackground();
		initLists();
		initFields();
		loadLevelBoard();
		initHud();
		addPauseButton();
		addLevelBanner();
	}

	/**
	 * Drops any chain and its line sprites and reopens input without touching the board; used when
	 * the finger is removed and by cancelDrag.
	 */
	private void resetSelection() {
		cancelSelection();
		clearLineEffects();
		needsRefresh = false;
		touchEnabled = true;
	}

	/**
	 * The banner uses the HUD's mode and starts at y 820; ccsshowLoading later shows it and runs
	 * its action.
	 */
	private void addLevelBanner() {
		int mode = hud.getMode();
		loadingBanner = new ResultLayer(mode);
		loadingBanner.setAnchorPoint(0.5f, 0f);
		loadingBanner.setPosition(240f, 820f);
		addChild(loadingBanner, 10);
	}

	/**
	 * Maps a layer point to a cell with 60-unit cells starting at (30, 100): (95, 230) gives col
	 * 1, row 2, tile index 11. Ice and blocked cells cannot start a chain; otherwise any earlier
	 * chain is dropped and this cell becomes its first entry.
	 */
	private void pressCell(org.cocos2d.k.c point) {
		int col = (int) ((point.a - 30.0f) / 60.0f);
		int row = (int) ((point.b - 100.0f) / 60.0f);
		int cellValue = grid[col][row];
		if (cellValue == iceTileCode || cellValue == blockedTileCode)
			return;
		selectedIndex = col * 9 + row;
		if (!selection.isEmpty())
			cancelSelection();
		selection.push(selectedIndex);
		selectedValue = grid[col][row];
	}

	/**
	 * Mirror of shiftFromUpperLeft that pulls from the neighbour at col+1, row+1; column 6 has no
	 * such neighbour and fails, and reaching row 8 spawns a new ball instead.
	 */
	private boolean shiftFromUpperRight(int col, int row, int dstCol, int dstRow) {
		boolean result = true;
		if (row == 8) {
			spawnBall(col, row, dstCol, dstRow);
		} else if (col == 6)
			result = false;
		else {
			int cellValue = grid[col + 1][row + 1];
			if (cellValue == iceTileCode || cellValue == blockedTileCode) {
				result = false;
			} else if (cellValue != -1) {
				grid[dstCol][dstRow] = cellValue;
				grid[col + 1][row + 1] = -1;
				setBallIndex((col + 1) * 9 + row + 1, dstCol * 9 + dstRow);
			} else if (cellValue == -1) {
				// With the diagonal cell empty, the search goes straight up from it first and only
				// then further along the diagonal; in this case the method returns true.
				if (!shiftFromAbove(col + 1, row + 1, dstCol, dstRow))
					shiftFromUpperRight(col + 1, row + 1, dstCol, dstRow);
			}

		}
		return result;
	}

	private void addPauseButton() {
		org.cocos2d.e.d pausebutton = org.cocos2d.e.d.a(
				i.a("pasuebtn.png", true), i.a("pasuebtn_1.png", true),
				this, "ccsPauseGame");
		pausebutton.setPosition(434f, 765f);
		pauseMenu = org.cocos2d.e.a.a(pausebutton);
		pauseMenu.setPosition(0f, 0f);
		pauseMenu.setAnchorPoint(0f, 0f);
		addChild(pauseMenu, 0);
	}

	/**
	 * Same cell mapping as pressCell. Re-entering the top cell does nothing; a cell that
	 * selection.isAdjacent accepts and that holds selectedValue extends the chain, and stepping
	 * back onto the second-from-top entry pops the last one, e.g. chain 11,12,13 dragged back onto
	 * 12 becomes 11,12.
	 */
	private void dragCell(org.cocos2d.k.c point) {
		int col = (int) ((point.a - 30.0f) / 60.0f);
		int row = (int) ((point.b - 100.0f) / 60.0f);
		selectedIndex = col * 9 + row;
		if (selectedIndex == selection.peek()) {

		} else if (selection.isEmpty()) {
			selection.push(selectedIndex);
			selectedValue = grid[col][row];
		} else if (selection.isAdjacent(selectedIndex)
				&& grid[col][row] == selectedValue) {
			if (selection.contains(selectedIndex)) {
				// dragging back onto the previous cell undoes the last step
				if (selection.isSecondFromTop(selectedIndex))
					selection.pop();
			} else
				selection.push(selectedIndex);
		}
	}

	/**
	 * Pulls the ball at col-1, row+1 into the destination, moving both its grid code and its
	 * sprite's tile index; column 0 or an ice or blocked neighbour makes it fail, and row 8 spawns
	 * a new ball.
	 */
	private boolean shiftFromUpperLeft(int col, int row, int dstCol, int dstRow) {
		boolean result = true;
		if (row == 8) {
			spawnBall(col, row, dstCol, dstRow);
		} else if (col == 0)
			result = false;
		else {
			int cellValue = grid[col - 1][row + 1];
			if (cellValue == iceTileCode || cellValue == blockedTileCode)
				result = false;
			else if (cellValue != -1) {
				grid[dstCol][dstRow] = cellValue;
				grid[col - 1][row + 1] = -1;
				setBallIndex((col - 1) * 9 + row + 1, dstCol * 9 + dstRow);
			} else if (cellValue == -1) {
				if (!shiftFromAbove(col - 1, row + 1, dstCol, dstRow))
					shiftFromUpperLeft(col - 1, row + 1, dstCol, dstRow);
			}
		}
		return result;
	}

	// Fills a cell from above first, then from the upper left, then from the upper right
	private void fillEmptyCell(int col, int row) {
		// Example: if (3,2) is empty and (3,3) holds ice, the straight pull fails, so the ball at
		// (2,3) is tried next, then the one at (4,3).
		if (!shiftFromAbove(col, row, col, row) && !shiftFromUpperLeft(col, row, col, row))
			shiftFromUpperRight(col, row, col, row);
	}

	/**
	 * Searches straight up through empty cells for the nearest ball and moves it into (dstCol,
	 * dstRow), leaving its old cell -1 for a later pass; reaching row 8 spawns a fresh ball and an
	 * ice or blocked cell on the way returns false. Example: column 2 with rows 0 and 1 empty and
	 * a type-3 ball at row 2: filling (2,0) relinks that ball from tile 20 to 18 and empties row
	 * 2.
	 */
	private boolean shiftFromAbove(int col, int row, int dstCol, int dstRow) {
		boolean result = true;
		if (row == 8) {
			spawnBall(col, row, dstCol, dstRow);
		} else {
			int cellValue = grid[col][row + 1];
			if (cellValue == iceTileCode || cellValue == blockedTileCode)
				result = false;
			else if (cellValue != -1) {
				grid[dstCol][dstRow] = cellValue;
				grid[col][row + 1] = -1;
				setBallIndex(col * 9 + row + 1, dstCol * 9 + dstRow);
			} else if (cellValue == -1) {
				if (!shiftFromAbove(col, row + 1, dstCol, dstRow))
					result = false;
			}

		}
		return result;
	}

	/**
	 * Tile ids 1-5 become ball types 0-4, 6 ice, 7 blocked, 15 a random ball type, and 9-14 become
	 * 10-15, which loadLevelBoard treats as a ball with a bonus; every other id, including 0 and
	 * 8, becomes blocked.
	 */
	private int convertTileCode(int tileId) {
		int code = 5;
		switch (tileId) {
		default:
			code = blockedTileCode;
			break;
		case 1:
			code = 0;
			break;
		case 2:
			code = 1;
			break;
		case 3:
			code = 2;
			break;
		case 4:
			code = 3;
			break;
		case 5:
			code = 4;
			break;
		case 6:
			code = iceTileCode;
			break;
		case 7:
			code = blockedTileCode;
			break;
		case 15:
			code = random.nextInt(5);
			break;
		case 9:
			code = 10;
			break;
		case 10:
			code = 11;
			break;
		case 11:
			code = 12;
			break;
		case 12:
			code = 13;
			break;
		case 13:
			code = 14;
			break;
		case 14:
			code = 15;
			break;
		}
		return code;
	}

	/**
	 * Relinks only the first sprite found at src; the sprite keeps its screen position until
	 * updateBalls calls animateToTile.
	 */
	private void setBallIndex(int src, int dst) {
		int max = balls.size();
		for (int i = 0; i < max; i++) {
			BallSprite sprite = balls.get(i);
			if (sprite.getTileIndex() == src) {
				sprite.setTileIndex(dst);
				return;
			}
		}
	}

	/**
	 * Places a random ball above column col at y 670, one cell above the top row's centre at 610,
	 * but gives it the destination tile, so updateBalls brings it into place, which may be in
	 * another column after a diagonal pull.
	 */
	private void spawnBall(int col, int row, int dstCol, int dstRow) {
		int randomType = random.nextInt(5);
		String fileName = String.format("ball_%d.png", randomType);
		BallSprite sprite = new BallSprite(fileName, randomType);
		sprite.setPosition(col * 60 + 60, 670f);
		sprite.setTileIndex(dstCol * 9 + dstRow);
		balls.add(sprite);
		addChild(sprite, 1);
		grid[dstCol][dstRow] = randomType;
	}

	/**
	 * Collects a bonus on the cell, breaks one neighbouring ice box, then empties the cell itself.
	 */
	private void clearMatchedCell(int index) {
		removeBonusAt(index);
		breakIceAt(index);
		clearGridCell(index);
	}

	/**
	 * Scans from the end so removal is safe and stops at the first box that isAdjacentTo the cell,
	 * emptying the ice cell as well so it is refilled.
	 */
	private void breakIceAt(int index) {
		for (int j = iceSprites.size() - 1; j >= 0; j--) {
			BoxBoomSprite sprite = iceSprites.get(j);
			if (sprite.isAdjacentTo(index)) {
				clearGridCell(sprite.getTileIndex());
				sprite.scheduleClear(j * 0.01f);
				iceSprites.remove(sprite);
				break;
			}
		}
	}

	private void clearGridCell(int index) {
		int row = index % 9;
		int col = index / 9;
		grid[col][row] = -1;
	}

	/**
	 * Feeds the level's four config entries to the HUD before it picks a mode and builds its
	 * layout; GameState.gameMode then copies that mode.
	 */
	private void initHud() {
		hud = new GameHudLayer();
		int current = GameState.currentLevel;
		for (int i = 0; i < 4; i++) {
			String file = LevelData.levelConfigs[current][i];
			hud.applyConfig(i, file);
		}
		hud.chooseMode();
		hud.buildLayout();
		addChild(hud, -1);
		GameState.gameMode = hud.getMode();
	}

	/**
	 * A bonus under a cleared cell adds a HUD point; at most one is taken per cell.
	 */
	private void removeBonusAt(int index) {
		for (int j = bonusSprites.size() - 1; j >= 0; j--) {
			BonusSprite sprite = bonusSprites.get(j);
			if (sprite.getTileIndex() == index) {
				hud.addPoint();
				sprite.clearAfter(j * 0.01f);
				bonusSprites.remove(sprite);
				break;
			}
		}
	}

	/**
	 * One-character labels for the grid dump in refreshBoard; codes 0-6 have their own, anything
	 * else, including -1, shares the default.
	 */
	private String ballTypeLabel(int typeIndex) {
		String str;
		switch (typeIndex) {
		case 0:
			str = "黄";
			break;
		case 1:
			str = "绿";
			break;
		case 2:
			str = "蓝";
			break;
		case 3:
			str = "粉";
			break;
		case 4:
			str = "红";
			break;
		case 5:
			str = "箱";
			break;
		case 6:
			str = "冰";
			break;
		default:
			str = "无";
			break;
		}
		return str;
	}

	private void initFields() {
		selectedIndex = -1;
		selectedValue = -2;
		comboCount = 0;
		touchEnabled = false;
		needsRefresh = false;
		gameEnded = false;
		boardRect = org.cocos2d.k.d.a(30.0f, 100.0f, 419.0f, 529f);
	}

	/**
	 * Builds grid from the level map, then one sprite per cell at its centre (col*60+60,
	 * row*60+130): balls join balls, ice boxes join iceSprites, bonus codes become a plain ball
	 * plus a BonusSprite drawn beneath it, and blocked cells get a static image that no list
	 * tracks.
	 */
	private void loadLevelBoard() {
		random = new Random();
		Log.e("initSpriteList","   "+GameState.currentLevel);
		// currentLevel is zero-based, so index 0 loads level_1.tmx.
		String fileName = String.format("level_%d.tmx",
				GameState.currentLevel + 1);
		IntBuffer map = new TmxMapInfo(fileName).getTileData();
		// map rows are stored top to bottom, grid rows bottom to top
		for (int j = 0; j < 9; j++)
			for (int k = 0; k < 7; k++) {
				// Example: entry 3 (j 0, k 3) lands in grid[3][8], the top cell of column 3.
				int code = CCFormatter.swapIntToLittleEndian(map.get(j * 7 + k));
				grid[k][8 - j] = convertTileCode(code);
			}

		for (int col = 0; col < 7; col++)
			for (int row = 0; row < 9; row++) {
				int type = grid[col][row];
				if (type < 5) {
					String spriteName = String.format("ball_%d.png", type);
					BallSprite ball = new BallSprite(spriteName, type);
					ball.setPosition(col * 60 + 60, row * 60 + 130);
					ball.setTileIndex(col * 9 + row);
					addChild(ball, 1);
					balls.add(ball);
				} else if (type == iceTileCode) {
					String boxName = String.format("ball_%d.png", type);
					BoxBoomSprite box = new BoxBoomSprite(boxName);
					box.setPosition(col * 60 + 60, row * 60 + 130);
					box.setTileIndex(col * 9 + row);
					addChild(box, 1);
					iceSprites.add(box);
				} else if (type >= 10) {
					Log.e("cout",type+"");
					// A bonus cell is stored as its base type, so a 12 becomes ball type 2 and
					// chains with other type-2 balls.
					type = type - 10;
					grid[col][row] = type;
					String spriteName = String.format("ball_%d.png", type);
					BallSprite ball = new BallSprite(spriteName, type);
					ball.setPosition(col * 60 + 60, row * 60 + 130);
					ball.setTileIndex(col * 9 + row);
					addChild(ball, 1);
					balls.add(ball);
					BonusSprite bonusSprite = new BonusSprite();
					bonusSprite.setPosition(col * 60 + 60, row * 60 + 130);
					bonusSprite.setTileIndex(col * 9 + row);
					addChild(bonusSprite, 0);
					bonusSprites.add(bonusSprite);
				} else {
					String spriteName = String.format("ball_%d.png", type);
					ImageSprite sprite = new ImageSprite(spriteName);
					sprite.setPosition(col * 60 + 60, row * 60 + 130);
					addChild(sprite, 0);
				}
			}
	}

	private void initLists() {
		balls = new ArrayList<>();
		selectedBalls = new ArrayList<>();
		iceSprites = new ArrayList<>();
		bonusSprites = new ArrayList<>();
		lineEffects = new ArrayList<>();

		// 7 columns of 9 rows, addressed grid[col][row] with tile index col*9+row.
		grid = new int[7][9];

		selection = new MoveStack(this);
	}

	private void initBackground() {
		i background = i.a("maingamebg.png");
		background.setPosition(240f, 400f);
		addChild(background, -2);
		scoreLabel = CCBitmapFontAtlas.bitmapFontAtlas("" + comboCount,
				"gamenumber.fnt");
		scoreLabel.setAnchorPoint(0f, 0f);
		scoreLabel.setPosition(36f, 645f);
		addChild(scoreLabel);
		scoreLabel.setVisible(false);
	}

	/**
	 * Started once from onEnter, while scoreLabel is still hidden.
	 */
	private void pulseScoreLabel() {
		org.cocos2d.a.d.g scaleUp = org.cocos2d.a.d.g.a(1.5f, 1.2f);
		org.cocos2d.a.d.g scaleDown = org.cocos2d.a.d.g.a(1.5f, 1.0f);
		scoreLabel.runAction(org.cocos2d.a.a.c.a(org.cocos2d.a.d.h.a(scaleUp, scaleDown)));
	}

	/**
	 * Chains shorter than three are abandoned; longer ones are cleared and the chain state returns
	 * to its idle sentinels.
	 */
	private void finishDrag() {
		if (!selection.hasAtLeastThree()) {
			cancelSelection();
			clearLineEffects();
		} else {
			clearMatchedBalls();
			selectedIndex = -1;
			selectedValue = -2;
		}
	}

	/**
	 * Walks selectedBalls from last to first, emptying each cell, staggering sprite removal by
	 * 0.05 per position (a 4-ball chain uses 0.15, 0.10, 0.05, 0) and adding a score popup at each
	 * ball. The HUD gets one move and the chain length n, then all chain state is dropped and
	 * scheduleRefresh blocks input until the refill.
	 */
	private void clearMatchedBalls() {
		int n = selectedBalls.size();
		for (int i = n - 1; i >= 0; i--) {
			BallSprite sprite = selectedBalls.get(i);
			clearMatchedCell(sprite.getTileIndex());
			sprite.scheduleClear(i * 0.05F);
			ScorePopup scorePopup = new ScorePopup("" + comboCount,
					"gamenumber.fnt");
			addChild(scorePopup, 3);
			scorePopup.showScore(sprite.getPosition().a,
					sprite.getPosition().b, i);
			balls.remove(sprite);
		}

		hud.useMove();
		hud.addChainScore(n);
		selection.clear();
		selectedBalls.clear();
		clearLineEffects();
		scheduleRefresh();
	}

	/**
	 * Input goes off now; the action ends by calling ccscheckUpdate, so the refill happens in
	 * refreshBoard on a later tick, not inside the touch handler.
	 */
	private void scheduleRefresh() {
		touchEnabled = false;
		runAction(org.cocos2d.a.d.h.a(org.cocos2d.a.d.b.d(1.0F),
				org.cocos2d.a.c.a.a(this, "ccscheckUpdate")));
	}

	/**
	 * Only un-highlights sprites and empties both chain records; grid is not changed.
	 */
	private void cancelSelection() {
		for (int i = selectedBalls.size() - 1; i >= 0; i--) {
			BallSprite sprite = selectedBalls.get(i);
			sprite.showNormal();
		}

		selectedBalls.clear();
		selection.clear();
	}

	/**
	 * Runs every tick and redraws only when the chain length changes; the preview is 50 times the
	 * triangular number of the length, e.g. 4 cells give 4*5/2*50 = 500, and two or fewer hide it.
	 */
	private void updateScoreLabel() {
		int np = selection.size();
		if (comboCount != np) {
			comboCount = np;
			if (comboCount > 2) {
				int score = (np * (np + 1)) / 2 * 50;
				scoreLabel.setString("" + score);
				scoreLabel.setVisible(true);
			} else
				scoreLabel.setVisible(false);
		}
	}

	/**
	 * gameEnded is shared with checkGameWin; the tick checks a win first, so a tick where both
	 * hold queues the win.
	 */
	private void checkGameOver() {
		if (hud.isEnded() && !gameEnded) {
			gameEnded = true;
			runAction(org.cocos2d.a.d.h.a(org.cocos2d.a.d.b.d(2.2F),
					org.cocos2d.a.c.a.a(this, "ccsGameOver")));
		}
	}

	private void checkGameWin() {
		if (hud.isWon() && !gameEnded) {
			gameEnded = true;
			runAction(org.cocos2d.a.d.h.a(org.cocos2d.a.d.b.d(2.2F),
					org.cocos2d.a.c.a.a(this, "ccsGameWin")));
		}
	}

	/**
	 * Fills every empty cell, moves all ball sprites to their tiles and queues ccscheckTouch to
	 * reopen input; the loop after it prints grid to standard output from the top row down, one
	 * line per row.
	 */
	private void refreshBoard() {
		if (needsRefresh) {
			fillAllEmptyCells();
			updateBalls();
			needsRefresh = false;
			runAction(org.cocos2d.a.d.h.a(org.cocos2d.a.d.b.d(1.0F),
					org.cocos2d.a.c.a.a(this, "ccscheckTouch")));
			
			for (int row = 8; row >= 0; row--) {
				for (int col = 0; col < 7; col++) {
					if (col == 6)
						System.out.println(ballTypeLabel(grid[col][row])
								+ "        ");
					else
						System.out.print(ballTypeLabel(grid[col][row])
								+ "        ");
				}
			}
		}
	}

	private void updateBalls() {
		int len = balls.size();
		for (int i = 0; i < len; i++) {
			BallSprite sprite = balls.get(i);
			sprite.animateToTile();
		}
	}

	/**
	 * Bottom row first, so each pull takes the lowest ball above a hole; cells emptied by a pull
	 * lie higher and are reached later in the same pass.
	 */
	private void fillAllEmptyCells() {
		for (int row = 0; row < 9; row++)
			for (int col = 0; col < 7; col++) {
				int cell = grid[col][row];
				if (cell == -1)
					fillEmptyCell(col, row);
			}
	}

	private void clearLineEffects() {
		for (int i = lineEffects.size() - 1; i >= 0; i--) {
			LineSprite sprite = lineEffects.get(i);
			sprite.removeFromParentAndCleanup(true);
		}
		lineEffects.clear();
	}

	/**
	 * The line is kept in lineEffects so removeLineEffect or clearLineEffects can take it off
	 * again.
	 */
	public void addLineEffect(int posA, int posB) {
		LineSprite line = new LineSprite("linesani_0.png");
		line.showLine(posA, posB);
		addChild(line);
		lineEffects.add(line);
	}

	/**
	 * Sets the same flag as ccscheckTouch and also passes the value to the pause menu.
	 */
	public void setTouchEnabled(boolean val) {
		pauseMenu.b(val);
		touchEnabled = val;
	}

	/**
	 * Highlights the first ball at the tile index and adds it to selectedBalls, the list
	 * clearMatchedBalls later clears.
	 */
	public void selectBall(int index) {
		int max = balls.size();
		for (int i = 0; i < max; i++) {
			BallSprite sprite = balls.get(i);
			if (sprite.getTileIndex() == index) {
				sprite.showSelected();
				selectedBalls.add(sprite);
				return;
			}
		}
	}

	/**
	 * Undoes selectBall for the first matching chain sprite only.
	 */
	public void deselectBall(int index) {
		for (int i = selectedBalls.size() - 1; i >= 0; i--) {
			BallSprite sprite = selectedBalls.get(i);
			if (sprite.getTileIndex() == index) {
				sprite.showNormal();
				selectedBalls.remove(sprite);
				return;
			}
		}

	}

	public void removeLineEffect(int index) {
		for (int i = lineEffects.size() - 1; i >= 0; i--) {
			LineSprite line = lineEffects.get(i);
			if (line.getTileIndex() == index) {
				lineEffects.remove(line);
				line.removeFromParentAndCleanup(true);
				return;
			}
		}
	}

	/**
	 * The first touch while the finger exists removes it and its backdrop and resets any chain it
	 * built; the touch is then handled as normal.
	 */
	@Override
	public boolean ccTouchesBegan(MotionEvent event) {
		if(touchEnabled)
		{
			if(fingerSprite!=null)
			{
				removeFinger();
				fingerSprite.stopAllActions();
				fingerSprite.removeFromParentAndCleanup(true);
				fingerSprite = null;
				resetSelection();
				selectedIndex = -1;
				selectedValue = -2;
			}
			Log.e("positon11111111", event.getX()+";"+event.getY());
			org.cocos2d.k.c point = org.cocos2d.k.c.c(event.getX(),event.getY());
			point = org.cocos2d.f.c.e().a(point);
			if (org.cocos2d.k.d.a(boardRect, point))
				pressCell(point);
		}
		return true;
	}

	private void removeFinger()
	{
		if (fingerBackSprite != null) {
			fingerBackSprite.removeFromParentAndCleanup(true);
			fingerBackSprite = null;
		}
	}
	
	@Override
	public boolean ccTouchesEnded(MotionEvent event) {
		if (touchEnabled)
			finishDrag();
		return true;
	}

	@Override
	public boolean ccTouchesMoved(MotionEvent event) {
		if (touchEnabled)
		{
			Log.e("positon22222", event.getX()+";"+event.getY());
			org.cocos2d.k.c point = org.cocos2d.k.c.c(event.getX(),event.getY());
			point = org.cocos2d.f.c.e().a(point);
			if (org.cocos2d.k.d.a(boardRect, point))
				dragCell(point);
		}
		return true;
	}

	/**
	 * Callback queued by checkGameOver; the HUD's result code is handed to the running GameScene's
	 * lose screen.
	 */
	public void ccsGameOver() {
		pauseSchedulerAndActions();
		int reason = hud.getResult();
		((GameScene) org.cocos2d.f.c.e().d())
				.showLose(reason);
	}

	public void ccsGameWin() {
		pauseSchedulerAndActions();
		((GameScene) org.cocos2d.f.c.e().d())
				.showWin();
	}

	/**
	 * Callback named by the pause button in addPauseButton; it plays a sound and asks the running
	 * GameScene for its popup.
	 */
	public void ccsPauseGame(Object obj) {
		SoundManager.getInstance().playEffect(2);
		((GameScene) org.cocos2d.f.c.e().d()).showPopup();
	}

	public void ccscheckTouch() {
		touchEnabled = true;
	}

	public void ccscheckUpdate() {
		needsRefresh = true;
	}
	/**
	 * Tutorial callback; setting guideMove makes the next tick call ccsinitFinger.
	 */
	public void ccsfingerMove()
	{
		fingerSprite = i.a("finger.png");
		addChild(fingerSprite,5);
		guideState = guideMove;
	}
	
	public void ccsfingerbackAdd()
	{
		if(fingerBackSprite==null)
		{
			fingerBackSprite = i.a("fingerback.png");
			fingerBackSprite.setPosition(240f, 400f);
			addChild(fingerBackSprite,3);
		}
	}

	/**
	 * Callback queued by ccsshowLoading: removes the banner, queues the finger tutorial on level
	 * 0, enables touch and registers this layer with schedule so the tick method a runs.
	 */
	public void ccsgameStart()
	{
		loadingBanner.removeFromParentAndCleanup(true);
		// the first level shows the finger tutorial
		if(GameState.currentLevel==0)
		{
			runAction(org.cocos2d.a.d.h.a(
					org.cocos2d.a.d.b.d(0.4F),org.cocos2d.a.c.a.a(this,"ccsfingerbackAdd"),
					org.cocos2d.a.d.b.d(0.4F),org.cocos2d.a.c.a.a(this,"ccsfingerMove")));
			
		}
		touchEnabled = true;
		schedule(this);

	}
	
	/**
	 * Targets a point 23 right of and 25 below the cell centre; each call also sets guideState to
	 * guideSwap as the action is built.
	 */
	public org.cocos2d.a.d.f fingerMoveAction(int col,int row)
	{
		guideState = guideSwap;
		return org.cocos2d.a.d.f.b(1.2f, org.cocos2d.k.c.c(col*60+60+23, row*60+130-25));
	}
	
	/**
	 * Restarts the demonstration: drops any chain, puts the finger at (145, 343) and runs it
	 * through fingerPath entries 1-4, ending with a call back to itself. Building the four moves
	 * sets guideSwap, so the tick sees guideSwap rather than guideStart and feeds the finger's
	 * cells to dragCell.
	 */
	public void ccsinitFinger()
	{
		if(fingerSprite!=null)
		{
			fingerSprite.setPosition(145f, 343f);
			cancelDrag();
			guideState = guideStart;
			fingerSprite.runAction(org.cocos2d.a.d.h.a(fingerMoveAction(fingerPath[1][0], fingerPath[1][1]),
					fingerMoveAction(fingerPath[2][0], fingerPath[2][1]),
					fingerMoveAction(fingerPath[3][0], fingerPath[3][1]),
					fingerMoveAction(fingerPath[4][0], fingerPath[4][1]),
					org.cocos2d.a.d.b.d(0.6F),org.cocos2d.a.c.a.a(this,"ccsinitFinger")));
		}
	}
	/**
	 * Both branches drop the chain without clearing balls; a chain of three or more also reopens
	 * input via resetSelection.
	 */
	private void cancelDrag()
	{
		if (!selection.hasAtLeastThree()) {
			cancelSelection();
			clearLineEffects();
		} else {
			resetSelection();
			selectedIndex = -1;
			selectedValue = -2;
		}
		
	}
	/**
	 * Shows the banner and runs an action built from the offset (0, -460) on it; ccsgameStart is
	 * queued with the same 2.5 length.
	 */
	public void ccsshowLoading() {
		org.cocos2d.a.b.c action = org.cocos2d.a.b.c.a(
				org.cocos2d.a.d.e.a(2.5f, org.cocos2d.k.c.c(0f, -460f)));
		loadingBanner.setVisible(true);
		loadingBanner.runAction(action);
		runAction(org.cocos2d.a.d.h.a(org.cocos2d.a.d.b.d(2.5F),
				org.cocos2d.a.c.a.a(this, "ccsgameStart")));
	}

	/**
	 * Tick method registered in ccsgameStart and removed in onExit. While the finger exists it
	 * turns the finger's position back into touch coordinates, shifted by (25, 27), flipped
	 * against 800 and scaled by GameState.scaleX and scaleY, and feeds it to pressCell or dragCell
	 * like a real touch; refill, end checks, preview and HUD update then run every tick.
	 */
	@Override
	public void a(float dt) {
		if(fingerSprite != null)
		{
			if(guideState==guideMove)
			{
				ccsinitFinger();
			}
			org.cocos2d.k.c point = org.cocos2d.k.c.c((fingerSprite.getPosition().a-25f)
					*GameState.scaleX, (800f-(fingerSprite.getPosition().b+27f))
					*GameState.scaleY);
			point = org.cocos2d.f.c.e().a(point);
			if (org.cocos2d.k.d.a(boardRect, point))
			{
				if (guideState==guideStart)
					pressCell(point);
				else if(guideState == guideSwap)
				{
					dragCell(point);
				}
			}
		}
		refreshBoard();
		checkGameWin();
		checkGameOver();
		updateScoreLabel();
		hud.onTick(dt);
	}

	/**
	 * Starts the banner and music; touch stays off until ccsgameStart.
	 */
	@Override
	public void onEnter() {
		super.onEnter();
		b(true);
		pulseScoreLabel();
		ccsshowLoading();
		SoundManager.getInstance().playBgmForScene();
	}

	@Override
	public void onExit() {
		super.onExit();
		unschedule(this);
	}
}
