/*
 * Test harness around a Robolectric-built MainActivity. launch nulls the listed singletons and
 * resets the game's statics so each test starts as a fresh process would, then builds the
 * activity. Time passes only through wait, which advances the main looper's clock; touch, drag,
 * tap and back feed input through the real view and activity, and find walks the running scene's
 * node tree to inspect results.
 */
package com.calneto.FarmCandyHeros.game;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.calneto.FarmCandyHeros.game.level.MainMenuLayer;
import com.calneto.FarmCandyHeros.game.manager.SceneSwitcher;
import com.calneto.FarmCandyHeros.game.manager.SettingsStore;
import com.calneto.FarmCandyHeros.game.manager.SoundManager;
import com.calneto.FarmCandyHeros.game.state.GameState;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.cocos2d.f.g;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * Drives MainActivity the way a player does: launches it in a fresh process state, lets time pass
 * on the main looper and touches its game view at design coordinates (480x800, y up).
 */
class Game {
	final ActivityController<MainActivity> controller;
	final MainActivity activity;

	private Game(ActivityController<MainActivity> controller) {
		this.controller = controller;
		this.activity = controller.get();
	}

	/** A launch in a new process: the game's static state as the JVM starts it. */
	static Game launch() {
		// Called on the existing instance before the loop below nulls its field, while that
		// instance is still reachable.
		org.cocos2d.f.c.e().i();
		// Each class must declare a static field named instance, or setInstance throws
		// IllegalStateException.
		for (Class<?> type : new Class<?>[] { org.cocos2d.f.c.class, org.cocos2d.f.k.class,
				org.cocos2d.f.m.class, org.cocos2d.i.a.class, SoundManager.class, SettingsStore.class,
				SceneSwitcher.class }) {
			setInstance(type, null);
		}
		SceneSwitcher.currentScene = 0;
		SceneSwitcher.lastScene = 0;
		GameState.currentLevel = 0;
		GameState.gameMode = 0;
		GameState.stopped = false;
		GameState.dialogShowing = false;
		MainMenuLayer.tapAreaEnabled = true;
		// Every data source reports a one-hour length and no preparation delay, so the shadow
		// media player can prepare and play the game's music.
		ShadowMediaPlayer.setMediaInfoProvider(
				(DataSource source) -> new ShadowMediaPlayer.MediaInfo(3_600_000, 0));
		// setup() takes the activity through create, start, resume and becoming visible.
		Game game = new Game(Robolectric.buildActivity(MainActivity.class).setup());
		game.wait(50);
		return game;
	}

	private static void setInstance(Class<?> type, Object value) {
		try {
			Field field = type.getDeclaredField("instance");
			field.setAccessible(true);
			field.set(null, value);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	void back() {
		// Sends only a key-up, straight to onKeyUp, with no matching key-down.
		activity.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		wait(50);
	}

	void wait(int millis) {
		// Advances the main looper's clock by millis and runs every task that falls due in that
		// span.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	org.cocos2d.d.c scene() {
		return org.cocos2d.f.c.e().d();
	}

	void touch(int action, float x, float y) {
		// Design to view pixels with y flipped: on a 960x1600 view, design (240, 200) becomes view
		// (480, 1200).
		float viewX = x * activity.glSurfaceView.getWidth() / 480f;
		float viewY = (800 - y) * activity.glSurfaceView.getHeight() / 800f;
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, viewX, viewY, 0);
		activity.glSurfaceView.dispatchTouchEvent(event);
		event.recycle();
	}

	/** Presses at the first point, drags through the others and releases at the last. */
	void drag(float... points) {
		// Needs an even number of values, at least two; one pair presses and releases in place,
		// and an odd count throws ArrayIndexOutOfBoundsException.
		touch(MotionEvent.ACTION_DOWN, points[0], points[1]);
		for (int index = 2; index < points.length; index += 2) {
			wait(20);
			touch(MotionEvent.ACTION_MOVE, points[index], points[index + 1]);
		}
		touch(MotionEvent.ACTION_UP, points[points.length - 2], points[points.length - 1]);
		wait(20);
	}

	void tap(float x, float y) {
		drag(x, y);
	}

	/** Every node of this type in the running scene. */
	<T> List<T> find(Class<T> type) {
		// Depth-first, parent before children, starting with the scene itself, so get(0) is the
		// first match in that order.
		List<T> found = new ArrayList<T>();
		collect(scene(), type, found);
		return found;
	}

	private static <T> void collect(g node, Class<T> type, List<T> found) {
		if (type.isInstance(node)) {
			found.add(type.cast(node));
		}
		for (g child : node.getChildren()) {
			collect(child, type, found);
		}
	}
}
