package org.cocos2d.i;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.util.SparseArray;
import android.util.SparseIntArray;

/**
 * Stand-in for the cocos2d engine's sound engine: effects on Android's SoundPool, music on
 * MediaPlayer, both from raw resources.
 */
public class a {
	private static a instance;
	public SoundPool effects;
	private final SparseIntArray effectIds = new SparseIntArray();
	private final SparseArray<MediaPlayer> tracks = new SparseArray<MediaPlayer>();
	public MediaPlayer music;
	private float musicVolume = 1.0f;
	private float effectVolume = 1.0f;

	public static a a() {
		if (instance == null) {
			instance = new a();
		}
		return instance;
	}

	private SoundPool pool() {
		if (effects == null) {
			effects = new SoundPool.Builder().setMaxStreams(8)
					.setAudioAttributes(new AudioAttributes.Builder()
							.setUsage(AudioAttributes.USAGE_GAME).build())
					.build();
		}
		return effects;
	}

	/** Preloads an effect. */
	public void a(Context context, int resId) {
		if (effectIds.get(resId) == 0) {
			effectIds.put(resId, pool().load(context, resId, 1));
		}
	}

	/** Preloads a music track. */
	public void c(Context context, int resId) {
		if (tracks.get(resId) == null) {
			MediaPlayer player = MediaPlayer.create(context, resId);
			if (player != null) {
				tracks.put(resId, player);
			}
		}
	}

	/** Plays an effect once. */
	public void b(Context context, int resId) {
		a(context, resId);
		pool().play(effectIds.get(resId), effectVolume, effectVolume, 1, 0, 1.0f);
	}

	/** Plays a music track, in place of the one playing. */
	public void a(Context context, int resId, boolean loop) {
		c(context, resId);
		MediaPlayer player = tracks.get(resId);
		if (music != null && music != player && music.isPlaying()) {
			music.pause();
		}
		music = player;
		if (player != null) {
			player.setLooping(loop);
			player.setVolume(musicVolume, musicVolume);
			player.start();
		}
	}

	/** Pauses the music. */
	public void b() {
		if (music != null && music.isPlaying()) {
			music.pause();
		}
	}

	/** Releases the effects. */
	public void c() {
		if (effects != null) {
			effects.release();
			effects = null;
		}
		effectIds.clear();
	}

	/** Releases the music tracks. */
	public void d() {
		for (int index = 0; index < tracks.size(); index++) {
			tracks.valueAt(index).release();
		}
		tracks.clear();
		music = null;
	}

	public void a(float volume) {
		musicVolume = volume;
	}

	public void b(float volume) {
		effectVolume = volume;
	}
}
