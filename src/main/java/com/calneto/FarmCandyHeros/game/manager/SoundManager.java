/*
 * Singleton that maps small sound ids to raw resources and plays them through a.a() as effects or
 * as looping background music. loadSounds must run once with a Context to prepare every mapped
 * resource before playEffect or playMusic look ids up in soundIds. soundEnabled and musicEnabled
 * gate playback, and bgmPlaying lets resumeMusic restart music, with the track chosen from
 * SceneSwitcher's current scene.
 */
package com.calneto.FarmCandyHeros.game.manager;

import android.content.Context;
import android.util.Log;
import android.util.SparseIntArray;

import com.calneto.FarmCandyHeros.game.R;

import org.cocos2d.f.c;
import org.cocos2d.i.a;

public class SoundManager {
	private static SoundManager instance;
	private boolean soundEnabled;
	private boolean musicEnabled;
	private boolean bgmPlaying;

	/**
	 * Static, but filled only in the constructor, so it stays null until getInstance has run once.
	 */
	public static SparseIntArray soundIds;

	private SoundManager() {
		// sound id -> raw resource
		soundIds = new SparseIntArray();
		soundIds.put(0, R.raw.gamebg);
		soundIds.put(1, R.raw.ganemenubg);

		soundIds.put(2, R.raw.btnselect);
		soundIds.put(3, R.raw.booms);
		soundIds.put(4, R.raw.connect_1);
		soundIds.put(5, R.raw.coolsound_2);
		soundIds.put(6, R.raw.gameover);

		soundIds.put(7, R.raw.gamewin);
		soundIds.put(8, R.raw.goodnice_1);
		soundIds.put(9, R.raw.greatesound_3);
		soundIds.put(10, R.raw.boxboom);

		soundIds.put(11, R.raw.selectback);

		bgmPlaying = false;
		this.soundEnabled = true;
		this.musicEnabled = true;
	}

	public static SoundManager getInstance() {
		if (instance == null) {
			instance = new SoundManager();
		}
		return instance;
	}

	public static void stopAllAudio() {
		a.a().b();
		a.a().d();
		a.a().c();
	}

	private void setVolumes() {
		a engine = a.a();
		engine.b(0.5f);
		engine.a(1.0f);
	}

	public void playEffect(int soundId) {
		if (soundEnabled) {
			try {
				// SparseIntArray.get returns 0 for an unmapped id, so an unknown id is logged
				// instead of played.
				if (soundIds.get(soundId) > 0) {
					int sourceId = soundIds.get(soundId);
					a.a().b(c.e().b(), sourceId);
				} else {
					Log.e("game", "sound source null");
				}
			} catch (Exception obj) {
				Log.e("game", obj.toString());
			}
		}
	}

	public void playMusic(int soundId, boolean forever) {
		// The same log line is written when music is disabled, not only when the id is unmapped.
		if (soundIds.get(soundId) > 0 && musicEnabled) {
			bgmPlaying = true;
			a.a().a(c.e().b(), soundIds.get(soundId), forever);
		} else {
			Log.e("game", "sound source null");
		}
	}

	public void loadSounds(Context context) {
		a engine = a.a();
		setVolumes();
		int size = soundIds.size();
		for (int index = 0; index < size; ++index) {
			int soundId = soundIds.valueAt(index);
			// Only the menu track is passed to engine.c; gamebg and every effect go through
			// engine.a.
			if (R.raw.ganemenubg == soundId) {
				engine.c(context, soundId);
			} else {
				engine.a(context, soundId);
			}
		}
	}

	public void setSoundEnabled(boolean soundEnabled) {
		this.soundEnabled = soundEnabled;
	}

	public void setAudioEnabled(boolean musicChecked, boolean soundChecked) {
		musicEnabled = musicChecked;
		soundEnabled = soundChecked;
	}

	public void stopMusic() {
		// bgmPlaying is cleared only while music is enabled, so resumeMusic restarts music later
		// only if stopMusic ran before music was disabled.
		if (musicEnabled) {
			bgmPlaying = false;
			a.a().b();
		}
	}

	public void setMusicEnabled(boolean musicEnabled) {
		this.musicEnabled = musicEnabled;
	}

	public void resumeMusic() {
		if (musicEnabled && !bgmPlaying) {
			playBgmForScene();
		}
	}

	public void playBgmForScene() {
		if (musicEnabled) {
			// Gameplay loops id 0 (gamebg); every other scene loops id 1 (ganemenubg).
			if (SceneSwitcher.getInstance().getCurrentScene() == SceneSwitcher.GAMEPLAY_SCENE) {
				SoundManager.getInstance().playMusic(0, true);
			} else {
				SoundManager.getInstance().playMusic(1, true);
			}
		}
	}
}
