/*
 * Main menu tests in design coordinates: the music and sound toggles at y 225 change playback and
 * are stored in the default shared preferences, which a relaunch reads back; the more-apps layer
 * starts store pages and blocks the tap zone at (240, 360), which otherwise opens the level map.
 */
package com.calneto.FarmCandyHeros.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.calneto.FarmCandyHeros.game.level.MoreAppsLayer;
import com.calneto.FarmCandyHeros.game.manager.SceneSwitcher;
import com.calneto.FarmCandyHeros.game.scene.LevelSelectScene;
import com.calneto.FarmCandyHeros.game.scene.MenuScene;

import org.cocos2d.e.e;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSoundPool;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {
	private static final float BUTTONS_Y = 225, MUSIC_X = 240, SOUND_X = 135, LIKE_X = 345;

	private static SharedPreferences settings(Game game) {
		return PreferenceManager.getDefaultSharedPreferences(game.activity);
	}

	/**
	 * Returns the first node of type e, in find's order, whose tag matches, and fails the test if
	 * none does.
	 */
	private static e toggle(Game game, int tag) {
		for (e toggle : game.find(e.class)) {
			if (toggle.getTag() == tag) {
				return toggle;
			}
		}
		throw new AssertionError("no toggle " + tag);
	}

	private static ShadowSoundPool effects() {
		return shadowOf(org.cocos2d.i.a.a().effects);
	}

	@Test
	public void musicButtonStopsAndRestartsTheMusicAndIsStored() {
		Game game = Game.launch();
		game.tap(MUSIC_X, BUTTONS_Y);
		assertFalse(org.cocos2d.i.a.a().music.isPlaying());
		// The setting reaches the default shared preferences, so the relaunch below reads it back.
		assertFalse(settings(game).getBoolean("music", true));

		game = Game.launch();
		// Tag 2 is the music toggle; after the stored false it starts at index 1 and nothing
		// plays, and the player may not exist yet.
		assertEquals(1, toggle(game, 2).selectedIndex());
		assertFalse(org.cocos2d.i.a.a().music != null && org.cocos2d.i.a.a().music.isPlaying());
		game.tap(MUSIC_X, BUTTONS_Y);
		assertTrue(org.cocos2d.i.a.a().music.isPlaying());
		assertTrue(settings(game).getBoolean("music", false));
		assertEquals(0, toggle(game, 2).selectedIndex());
	}

	@Test
	public void soundButtonTurnsEffectsOffAndOnAndIsStored() {
		Game game = Game.launch();
		game.tap(SOUND_X, BUTTONS_Y);
		assertTrue(effects().wasResourcePlayed(R.raw.btnselect));
		assertFalse(settings(game).getBoolean("sound", true));

		game = Game.launch();
		assertEquals(1, toggle(game, 3).selectedIndex());
		// With sound stored off, the tap that turns it on is silent and the next one, which turns
		// it off, clicks: the click follows the setting from before each tap.
		game.tap(SOUND_X, BUTTONS_Y);
		assertFalse(effects().wasResourcePlayed(R.raw.btnselect));
		assertTrue(settings(game).getBoolean("sound", false));
		game.tap(SOUND_X, BUTTONS_Y);
		assertTrue(effects().wasResourcePlayed(R.raw.btnselect));
	}

	@Test
	public void moreAppsOpensStorePagesAndBlocksTheTapZoneUntilClosed() {
		Game game = Game.launch();
		game.tap(LIKE_X, BUTTONS_Y);
		assertTrue(game.find(MoreAppsLayer.class).get(0).isRunning());
		// While the more-apps layer runs, a tap on the tap zone leaves the menu in place.
		game.tap(240, 345);
		game.wait(50);
		assertTrue(game.scene() instanceof MenuScene);

		game.tap(126, 504);
		Intent intent = shadowOf(game.activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("market://details?id=com.example.colortiles", intent.getDataString());
		// With checkActivities(true), Robolectric makes startActivity throw when no activity
		// resolves the intent; the second tap shows the game carries on and keeps the layer open.
		shadowOf(game.activity.getApplication()).checkActivities(true);
		game.tap(126, 504);
		assertTrue(game.find(MoreAppsLayer.class).get(0).isRunning());

		// (400, 630) closes the layer, after which the tap zone works again.
		game.tap(400, 630);
		assertTrue(game.find(MoreAppsLayer.class).isEmpty());
		game.tap(240, 345);
		game.wait(50);
		assertTrue(game.scene() instanceof LevelSelectScene);
	}

	@Test
	public void tapZoneOpensTheLevelMapWithAClick() {
		Game game = Game.launch();
		game.tap(240, 360);
		game.wait(50);
		assertTrue(game.scene() instanceof LevelSelectScene);
		assertEquals(SceneSwitcher.LEVELSELECT_SCENE, SceneSwitcher.currentScene);
		assertTrue(effects().wasResourcePlayed(R.raw.btnselect));
	}
}
