/*
 * Plain mutable statics with no synchronisation, so a value lasts until something overwrites it;
 * Game.launch resets the level, the mode and both flags before each test, but not the scales.
 */
package com.calneto.FarmCandyHeros.game.state;

/**
 * Game-wide values shared between the activity, the scenes and their layers.
 */
public class GameState {
	/**
	 * Device pixels per design unit on each axis (design size 480x800).
	 */
	public static float scaleX = 1.0f;
	public static float scaleY = 1.0f;
	public static boolean stopped = false;
	public static boolean dialogShowing = false;
	/**
	 * Zero-based index of the level being played.
	 */
	public static int currentLevel = 0;
	/**
	 * 0 target-score mode, 1 target-count mode, as GameHudLayer.getMode.
	 */
	public static int gameMode = 0;
}
