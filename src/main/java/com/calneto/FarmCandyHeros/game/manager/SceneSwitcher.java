/*
 * Keeps the current and previous scene ids in static fields and moves between four scenes.
 * switchScene builds the scene for an id, passes it to c.e().b, broadcasts an ad-control intent
 * with isShow "1", and then records the id. onBackPressed branches on the recorded id, and
 * SoundManager reads getCurrentScene to choose its background track, so every switch must go
 * through switchScene to keep the id accurate.
 */
package com.calneto.FarmCandyHeros.game.manager;

import android.content.Intent;
import android.util.Log;

import com.calneto.FarmCandyHeros.game.scene.GameScene;
import com.calneto.FarmCandyHeros.game.scene.InfoScene;
import com.calneto.FarmCandyHeros.game.scene.LevelSelectScene;
import com.calneto.FarmCandyHeros.game.scene.MenuScene;

import org.cocos2d.f.c;

public class SceneSwitcher {

	public static int lastScene = 0;
	public static int currentScene = 0;
	public static final int MENU_SCENE = 0;
	public static final int GAMEPLAY_SCENE = 1;
	public static final int LEVELSELECT_SCENE = 2;
	public static final int INFO_SCENE = 3;
	private static SceneSwitcher instance;

	public static SceneSwitcher getInstance() {
		if (instance == null) {
			instance = new SceneSwitcher();
		}
		return instance;
	}

	public void switchScene(int sceneId) {
		switch (sceneId) {
		case MENU_SCENE:
			c.e().b(new MenuScene());
			sendAdBroadcast(true);
			break;
		case GAMEPLAY_SCENE:
			Log.e("replaceTo", "loading000");
			c.e().b(new GameScene());
			sendAdBroadcast(true);
			break;
		case LEVELSELECT_SCENE:
			c.e().b(new LevelSelectScene());
			sendAdBroadcast(true);
			break;
		case INFO_SCENE:
			c.e().b(new InfoScene());
			sendAdBroadcast(true);
			break;
		}
		// Updated only after the new scene has been handed over, so lastScene ends up holding the
		// id of the scene being left.
		lastScene = currentScene;
		currentScene = sceneId;
	}

	public void sendAdBroadcast(boolean isShow) {
		Intent intent = new Intent("com.calneto.FarmCandyHeros.adcontrl");
		if (isShow) {
			intent.putExtra("isShow", "1");
		} else {
			intent.putExtra("isShow", "0");
		}
		c.e().b().sendBroadcast(intent);
	}

	public boolean onBackPressed() {
		Log.e("XXXXXXXXXXXXXXXXXXXXXXXX", "" + currentScene);
		switch (currentScene) {
		case MENU_SCENE:
			return false;
		case GAMEPLAY_SCENE:
			((GameScene) c.e().d()).togglePopup();
			return true;
		default:
			switchScene(MENU_SCENE);
			return true;
		}
	}

	public int getCurrentScene() {
		return currentScene;
	}
}
