/*
 * Launch and lifecycle tests, each starting from Game.launch: the menu scene with its music and
 * banner, the exit dialog on back, pausing, scene switches and the info scene.
 */
package com.calneto.FarmCandyHeros.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import com.calneto.FarmCandyHeros.game.level.InfoLayer;
import com.calneto.FarmCandyHeros.game.level.MainMenuLayer;
import com.calneto.FarmCandyHeros.game.manager.SceneSwitcher;
import com.calneto.FarmCandyHeros.game.scene.InfoScene;
import com.calneto.FarmCandyHeros.game.scene.MenuScene;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
	@Test
	public void launchRunsTheMenuWithItsMusicUnderTheBanner() {
		Game game = Game.launch();
		assertTrue(game.scene() instanceof MenuScene);
		assertEquals(0, SceneSwitcher.currentScene);
		// get(0) is the first MainMenuLayer found depth-first; isRunning shows it entered the live
		// scene.
		assertTrue(game.find(MainMenuLayer.class).get(0).isRunning());
		assertNotNull(org.cocos2d.f.k.a().c("menuback.png"));
		assertEquals(View.VISIBLE, game.activity.adContainer.getVisibility());
		assertTrue(org.cocos2d.i.a.a().music.isPlaying());
		assertEquals(R.raw.ganemenubg, shadowOf(org.cocos2d.i.a.a().music).getSourceResId());
	}

	@Test
	public void backOnTheMenuAsksBeforeLeaving() {
		// Back on the menu only asks: the negative button dismisses the dialog and leaves the
		// activity running, and only the positive one, labelled from R.string.dialog_positive,
		// finishes it.
		Game game = Game.launch();
		game.back();
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		// Lets the work posted by the click run before the checks.
		game.wait(10);
		assertFalse(dialog.isShowing());
		assertFalse(game.activity.isFinishing());

		game.back();
		dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertEquals(game.activity.getText(R.string.dialog_positive), dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		game.wait(10);
		assertTrue(game.activity.isFinishing());
	}

	@Test
	public void pauseStopsMusicAndDirectorUntilResume() {
		Game game = Game.launch();
		game.controller.pause();
		assertFalse(org.cocos2d.i.a.a().music.isPlaying());
		// A switch asked for while paused is held: 500 ms later the menu still runs, and the info
		// scene appears only after resume.
		SceneSwitcher.getInstance().switchScene(SceneSwitcher.INFO_SCENE);
		game.wait(500);
		assertTrue(game.scene() instanceof MenuScene);

		game.controller.resume();
		game.wait(50);
		assertTrue(org.cocos2d.i.a.a().music.isPlaying());
		assertTrue(game.scene() instanceof InfoScene);
	}

	@Test
	public void aSceneSwitchShowsTheBannerAgain() {
		Game game = Game.launch();
		// The banner is hidden by hand, so only the switch can make it visible again.
		game.activity.adContainer.setVisibility(View.GONE);
		SceneSwitcher.getInstance().switchScene(SceneSwitcher.INFO_SCENE);
		game.wait(50);
		assertEquals(View.VISIBLE, game.activity.adContainer.getVisibility());
	}

	@Test
	public void infoSceneRunsAndBackReturnsToTheMenu() {
		Game game = Game.launch();
		SceneSwitcher.getInstance().switchScene(SceneSwitcher.INFO_SCENE);
		game.wait(50);
		assertTrue(game.scene() instanceof InfoScene);
		assertTrue(game.find(InfoLayer.class).get(0).isRunning());

		// One back is enough: the menu is running straight after it, within back's own 50 ms wait.
		game.back();
		assertTrue(game.scene() instanceof MenuScene);
		assertEquals(SceneSwitcher.MENU_SCENE, SceneSwitcher.currentScene);
	}
}
