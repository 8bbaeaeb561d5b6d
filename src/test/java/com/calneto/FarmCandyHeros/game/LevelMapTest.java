/*
 * Level map tests: stored progress decides which buttons open, drags scroll within the board's
 * clamp, taps on locked buttons do nothing and a tap on an open one starts that level; the
 * progress store also keeps only the highest value.
 */
package com.calneto.FarmCandyHeros.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.preference.PreferenceManager;

import com.calneto.FarmCandyHeros.game.effects.LevelBoard;
import com.calneto.FarmCandyHeros.game.manager.SceneSwitcher;
import com.calneto.FarmCandyHeros.game.manager.SettingsStore;
import com.calneto.FarmCandyHeros.game.scene.GameScene;
import com.calneto.FarmCandyHeros.game.scene.LevelSelectScene;
import com.calneto.FarmCandyHeros.game.scene.MenuScene;
import com.calneto.FarmCandyHeros.game.state.GameState;

import org.cocos2d.f.i;
import org.cocos2d.opengl.CCBitmapFontAtlas;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LevelMapTest {
	private static int showing(Game game, String frame) {
		int count = 0;
		for (i sprite : game.find(i.class)) {
			// Compares frames by identity with the cached frame, and counts hidden sprites too.
			if (sprite.displayFrame() == org.cocos2d.f.k.a().c(frame)) {
				count++;
			}
		}
		return count;
	}

	private static float boardY(Game game) {
		return game.find(LevelBoard.class).get(0).getPosition().b;
	}

	@Test
	public void levelMapOpensStoredLevelsScrollsAndStartsTheTappedOne() {
		Game game = Game.launch();
		// Written before the map opens because LevelBoard reads progress only when it is built.
		PreferenceManager.getDefaultSharedPreferences(game.activity).edit().putInt("passleve", 3).commit();
		game.tap(240, 360);
		game.wait(50);
		// passleve 3 opens indexes 0 to 3, so 4 open buttons and 58 - 4 = 54 locks.
		assertEquals(4, showing(game, "leveljesp.png"));
		assertEquals(54, showing(game, "levelock.png"));

		game.drag(240, 500, 240, 400);
		assertEquals(-100, boardY(game), 0.01);
		game.drag(240, 700, 240, 100);
		game.drag(240, 700, 240, 100);
		assertEquals(-980, boardY(game), 0.01);
		game.drag(240, 100, 240, 700);
		game.drag(240, 100, 240, 700);
		assertEquals(0, boardY(game), 0.01);

		// (85, 206) is index 4, level 5, which is locked at passleve 3, so the tap starts nothing.
		game.tap(85, 206);
		game.back();
		assertTrue(game.scene() instanceof LevelSelectScene);

		game.tap(50, 768);
		game.wait(50);
		assertTrue(game.scene() instanceof MenuScene);

		game.tap(240, 360);
		game.wait(50);
		game.drag(240, 500, 240, 400);
		// After the -100 drag, screen y 56 is layer y 156, level 3's button at (240, 156), so
		// currentLevel becomes 2.
		game.tap(240, 56);
		game.wait(50);
		assertTrue(game.scene() instanceof GameScene);
		assertEquals(SceneSwitcher.GAMEPLAY_SCENE, SceneSwitcher.currentScene);
		assertEquals(2, GameState.currentLevel);
		boolean levelShown = false;
		for (CCBitmapFontAtlas label : game.find(CCBitmapFontAtlas.class)) {
			levelShown |= label.getString().equals("3");
		}
		assertTrue(levelShown);
	}

	@Test
	public void storedProgressOnlyRises() {
		Game game = Game.launch();
		// The lower 2 does not replace 3, while a boolean key is overwritten as usual.
		SettingsStore.getInstance().put("passleve", 3);
		SettingsStore.getInstance().put("passleve", 2);
		assertEquals(3, SettingsStore.getInstance().get("passleve", 0));
		SettingsStore.getInstance().put("music", false);
		assertEquals(false, SettingsStore.getInstance().get("music", true));
	}
}
