/*
 * Gameplay tests on the real board: play starts a level the way the popups do, and chain turns
 * board cells into design points and drags through them. Results are read from labels, BallSprite
 * tile indexes (col * 9 + row), displayed frames and popup visibility, with waits long enough for
 * clears, refills, popups and timers. Popup buttons sit at y 180: on the win popup x 360 replays
 * and 240 plays the next level, on the lose popup 320 replays and 160 goes to the menu.
 */
package com.calneto.FarmCandyHeros.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.preference.PreferenceManager;

import com.calneto.FarmCandyHeros.game.effects.BallSprite;
import com.calneto.FarmCandyHeros.game.effects.BoxBoomSprite;
import com.calneto.FarmCandyHeros.game.effects.ImageSprite;
import com.calneto.FarmCandyHeros.game.effects.ScorePopup;
import com.calneto.FarmCandyHeros.game.level.GameMainLayer;
import com.calneto.FarmCandyHeros.game.level.LosePopupLayer;
import com.calneto.FarmCandyHeros.game.level.PausePopupLayer;
import com.calneto.FarmCandyHeros.game.level.WinPopupLayer;
import com.calneto.FarmCandyHeros.game.manager.SceneSwitcher;
import com.calneto.FarmCandyHeros.game.scene.GameScene;
import com.calneto.FarmCandyHeros.game.scene.MenuScene;
import com.calneto.FarmCandyHeros.game.state.GameState;

import java.util.HashSet;
import java.util.Set;

import org.cocos2d.f.i;
import org.cocos2d.opengl.CCBitmapFontAtlas;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PlayTest {
	/** Starts a level (1-based) as the popups do, and waits for the loading banner. */
	private static Game play(int level) {
		Game game = Game.launch();
		GameState.currentLevel = level - 1;
		SceneSwitcher.getInstance().switchScene(SceneSwitcher.GAMEPLAY_SCENE);
		// 2600 ms covers the loading banner before the board takes input.
		game.wait(2600);
		return game;
	}

	/** Drags through board cells given as col,row pairs and releases. */
	private static void chain(Game game, int... cells) {
		float[] points = new float[cells.length];
		for (int index = 0; index < cells.length; index += 2) {
			// Cells are 60 apart: (0, 0) becomes (60, 130) and (2, 2) becomes (180, 250); an odd
			// number of values throws ArrayIndexOutOfBoundsException.
			points[index] = cells[index] * 60 + 60;
			points[index + 1] = cells[index + 1] * 60 + 130;
		}
		game.drag(points);
	}

	private static Set<String> labels(Game game) {
		Set<String> texts = new HashSet<String>();
		for (CCBitmapFontAtlas label : game.find(CCBitmapFontAtlas.class)) {
			texts.add(label.getString());
		}
		return texts;
	}

	private static BallSprite ball(Game game, int col, int row) {
		for (BallSprite ball : game.find(BallSprite.class)) {
			// Null when no ball holds that index, as while a cleared cell waits for its refill.
			if (ball.getTileIndex() == col * 9 + row) {
				return ball;
			}
		}
		return null;
	}

	private static boolean shows(Game game, String frame) {
		for (i sprite : game.find(i.class)) {
			// Unlike LevelMapTest.showing, only sprites that are shown count.
			if (sprite.isShown() && sprite.displayFrame() == org.cocos2d.f.k.a().c(frame)) {
				return true;
			}
		}
		return false;
	}

	@Test
	public void aChainOfThreeClearsScoresUsesAMoveAndTheBoardRefills() {
		Game game = play(2);
		// Level 2 starts with 8 moves; clearing three cells in column 0 leaves 7 and shows a score
		// of 300.
		assertTrue(labels(game).contains("8"));
		BallSprite top = ball(game, 0, 3);
		chain(game, 0, 0, 0, 1, 0, 2);
		assertTrue(labels(game).contains("7"));
		assertTrue(labels(game).contains("300"));
		assertFalse(game.find(ScorePopup.class).isEmpty());
		game.wait(850);
		assertTrue(shadowOf(org.cocos2d.i.a.a().effects).wasResourcePlayed(R.raw.booms));
		assertNull(ball(game, 0, 0));

		// By now the ball from (0, 3) has dropped to index 0 and 63 balls are back on the board;
		// 600 ms later it has settled at row 0's y of 130.
		game.wait(600);
		assertEquals(top, ball(game, 0, 0));
		assertEquals(63, game.find(BallSprite.class).size());
		game.wait(600);
		assertEquals(130, top.getPosition().b, 0.01);
		chain(game, 0, 0, 0, 1, 0, 2);
		assertTrue(labels(game).contains("6"));
	}

	@Test
	public void shortChainsAndStepsBackAreDroppedWithoutAMove() {
		Game game = play(2);
		// None of these counts: two cells are too few, the second chain steps back onto (2, 1),
		// and (0, 8) is not next to (0, 0); the moves stay 8 and the balls stay.
		chain(game, 1, 0, 1, 1);
		chain(game, 2, 0, 2, 1, 2, 2, 2, 1);
		chain(game, 0, 0, 0, 8, 0, 7);
		game.wait(1500);
		assertTrue(labels(game).contains("8"));
		assertNotNull(ball(game, 0, 0));
		assertNotNull(ball(game, 1, 0));
		assertNotNull(ball(game, 2, 2));
	}

	@Test
	public void aClearBesideAnIceBoxBreaksItAndBlockedCellsStay() {
		// Level 4 has one ice box; clearing rows 6 to 8 of column 0 leaves it, while clears in
		// columns 0 and 3 at rows 0 to 2 break it with the boxboom sound.
		Game game = play(4);
		assertEquals(1, game.find(BoxBoomSprite.class).size());
		chain(game, 0, 6, 0, 7, 0, 8);
		game.wait(2100);
		assertEquals(1, game.find(BoxBoomSprite.class).size());
		chain(game, 0, 0, 0, 1, 0, 2);
		chain(game, 3, 0, 3, 1, 3, 2);
		game.wait(2100);
		assertTrue(game.find(BoxBoomSprite.class).isEmpty());
		assertTrue(shadowOf(org.cocos2d.i.a.a().effects).wasResourcePlayed(R.raw.boxboom));
		// After the refills, (1, 0) and (3, 0) hold balls but (3, 3) stays empty, a blocked cell.
		assertNotNull(ball(game, 1, 0));
		assertNull(ball(game, 3, 3));
		assertNotNull(ball(game, 3, 0));
		assertEquals(1, game.find(ImageSprite.class).size());
	}

	@Test
	public void clearingBonusBallsCountsTowardTheTarget() {
		// Level 3 plays in mode 1, and clearing the four cells along row 0 makes a 4 appear among
		// the labels.
		Game game = play(3);
		assertEquals(1, GameState.gameMode);
		assertFalse(labels(game).contains("4"));
		chain(game, 0, 0, 1, 0, 2, 0, 3, 0);
		game.wait(50);
		assertTrue(labels(game).contains("4"));
	}

	@Test
	public void aLevelWithBothTargetsPlaysForScore() {
		Game game = play(25);
		assertEquals(0, GameState.gameMode);
		assertTrue(labels(game).containsAll(java.util.Arrays.asList("15", "1.00", "18000")));
	}

	@Test
	public void levelOneShowsTheFingerUntilTheFirstTouch() {
		Game game = play(1);
		game.wait(1000);
		GameMainLayer board = game.find(GameMainLayer.class).get(0);
		assertNotNull(board.fingerSprite);
		assertNotNull(board.fingerBackSprite);
		assertTrue(shows(game, "ball_0_1.png"));
		// Any touch, here far from the finger, removes both finger sprites at once.
		game.tap(400, 600);
		assertNull(board.fingerSprite);
		assertNull(board.fingerBackSprite);
		assertFalse(shows(game, "ball_0_1.png"));
	}

	@Test
	public void reachingTheTargetWinsStoresProgressAndNextPlaysTheFollowingLevel() {
		Game game = play(1);
		// (1, 3) to (2, 2) is a diagonal step, and this chain alone reaches level 1's target; the
		// win popup appears between 2000 and 2400 ms later.
		chain(game, 1, 4, 1, 3, 2, 2);
		game.wait(2000);
		assertFalse(game.find(WinPopupLayer.class).get(0).getVisible());
		game.wait(400);
		assertTrue(game.find(WinPopupLayer.class).get(0).getVisible());
		assertTrue(shadowOf(org.cocos2d.i.a.a().effects).wasResourcePlayed(R.raw.gamewin));
		assertEquals(1, PreferenceManager.getDefaultSharedPreferences(game.activity).getInt("passleve", 0));
		// Back while the win popup shows does not open the pause popup.
		game.back();
		assertFalse(game.find(PausePopupLayer.class).get(0).getVisible());

		game.tap(360, 180);
		game.wait(2600);
		assertEquals(0, GameState.currentLevel);
		chain(game, 1, 4, 1, 3, 2, 2);
		// Winning level 1 again leaves passleve at 1, so progress does not advance twice.
		game.wait(2500);
		assertEquals(1, PreferenceManager.getDefaultSharedPreferences(game.activity).getInt("passleve", 0));
		game.tap(240, 180);
		game.wait(100);
		assertTrue(game.scene() instanceof GameScene);
		assertEquals(1, GameState.currentLevel);
		assertTrue(labels(game).contains("2"));
	}

	@Test
	public void runningOutOfTimeLosesAndReplayRestartsTheLevel() {
		Game game = play(1);
		// Level 1 runs out of time between 21000 and 23500 ms after play's wait, then shows the
		// notimes sign.
		game.wait(21000);
		assertFalse(game.find(LosePopupLayer.class).get(0).getVisible());
		game.wait(2500);
		assertTrue(game.find(LosePopupLayer.class).get(0).getVisible());
		assertTrue(shows(game, "notimes.png"));
		assertTrue(shadowOf(org.cocos2d.i.a.a().effects).wasResourcePlayed(R.raw.gameover));

		game.tap(320, 180);
		game.wait(50);
		assertEquals(0, GameState.currentLevel);
		assertFalse(game.find(LosePopupLayer.class).get(0).getVisible());
	}

	@Test
	public void runningOutOfMovesLosesWithTheNoMovesSign() {
		Game game = play(2);
		for (int col = 0; col < 3; col++) {
			// col * 3 + round < 8 stops after exactly 8 chains, level 2's move count, each
			// followed by a 2100 ms wait for the clear and refill.
			for (int round = 0; round < 3 && col * 3 + round < 8; round++) {
				chain(game, col, 0, col, 1, col, 2);
				game.wait(2100);
			}
		}
		game.wait(300);
		assertTrue(game.find(LosePopupLayer.class).get(0).getVisible());
		assertTrue(shows(game, "nolines.png"));
		game.tap(160, 180);
		game.wait(50);
		assertTrue(game.scene() instanceof MenuScene);
	}

	@Test
	public void pauseStopsTheBoardUntilResumedAndBackTogglesIt() {
		Game game = play(2);
		// (434, 765) is the pause button; while the popup shows, a chain uses no move.
		game.tap(434, 765);
		PausePopupLayer pause = game.find(PausePopupLayer.class).get(0);
		assertTrue(pause.getVisible());
		chain(game, 0, 0, 0, 1, 0, 2);
		assertTrue(labels(game).contains("8"));

		game.tap(360, 180);
		assertFalse(pause.getVisible());
		chain(game, 0, 0, 0, 1, 0, 2);
		assertTrue(labels(game).contains("7"));

		game.back();
		assertTrue(pause.getVisible());
		game.back();
		assertFalse(pause.getVisible());
	}
}
