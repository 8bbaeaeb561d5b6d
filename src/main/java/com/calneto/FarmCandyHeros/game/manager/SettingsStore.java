/*
 * Lazily created singleton over the app's default SharedPreferences. init must run before put or
 * get, because prefs stays null until then. put picks the editor call from the value's runtime
 * type and get picks the getter from the default's type; put calls get for integers, so stored
 * integers can only grow.
 */
package com.calneto.FarmCandyHeros.game.manager;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * 游戏的设置存储
 * 
 */
public class SettingsStore {

	private SharedPreferences prefs = null;

	private static SettingsStore instance;

	public static SettingsStore getInstance() {
		if (instance == null) {
			instance = new SettingsStore();
		}
		return instance;
	}

	public void init(Context context) {
		prefs = PreferenceManager.getDefaultSharedPreferences(context);
	}

	public void put(String key, Object value) {
		SharedPreferences.Editor editor = prefs.edit();
		if (value instanceof Boolean) {
			editor.putBoolean(key, (Boolean) value);
		} else if (value instanceof Integer) {
			// Integers act as stored maxima: with 3 stored, put 2 returns without writing and put
			// 5 writes 5. A missing key reads as 0, so a first put of zero or a negative value is
			// never written.
			int stored = (Integer) get(key, 0);
			if (stored < (Integer) value)
				editor.putInt(key, (Integer) value);
			else
				return;
		} else if (value instanceof Float) {
			editor.putFloat(key, (Float) value);
		} else if (value instanceof Long) {
			editor.putLong(key, (Long) value);
		} else if (value instanceof String) {
			editor.putString(key, (String) value);
		}
		editor.commit();
	}

	/**
	 * A default of any other type, including null, skips every branch and is returned unchanged.
	 */
	public Object get(String key, Object defaultValue) {
		Object result = defaultValue;
		if (defaultValue instanceof Boolean) {
			result = prefs.getBoolean(key, (Boolean) defaultValue);
		} else if (defaultValue instanceof Integer) {
			result = prefs.getInt(key, (Integer) defaultValue);
		} else if (defaultValue instanceof Float) {
			result = prefs.getFloat(key, (Float) defaultValue);
		} else if (defaultValue instanceof Long) {
			result = prefs.getLong(key, (Long) defaultValue);
		} else if (defaultValue instanceof String) {
			result = prefs.getString(key, (String) defaultValue);
		}
		return result;
	}

}
