/*
 * Hosts the game in a fullscreen window that keeps the screen on, with the GL surface view and a
 * banner container placed bottom-centre over it in one RelativeLayout. onCreate also derives the
 * GameState scale factors, reads the music and sound settings, loads sounds into SoundManager and
 * registers AdControlReceiver so broadcasts can toggle the banner. onStart and onStop keep
 * GameState.stopped current, and onResume checks it together with GameState.dialogShowing before
 * resuming. Back presses go to SceneSwitcher first and fall back to ExitDialogTask's dialog.
 */
package com.calneto.FarmCandyHeros.game;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.f;
import com.google.android.gms.ads.g;
import com.calneto.FarmCandyHeros.game.manager.SceneSwitcher;
import com.calneto.FarmCandyHeros.game.manager.SettingsStore;
import com.calneto.FarmCandyHeros.game.manager.SoundManager;
import com.calneto.FarmCandyHeros.game.scene.GameScene;
import com.calneto.FarmCandyHeros.game.scene.MenuScene;
import com.calneto.FarmCandyHeros.game.state.GameState;

import org.cocos2d.f.c;
import org.cocos2d.f.k;
import org.cocos2d.opengl.CCGLSurfaceView;

public class MainActivity extends Activity {
	public CCGLSurfaceView glSurfaceView;
	private BroadcastReceiver adControlReceiver;
	LinearLayout adContainer;
	LayoutParams adLayoutParams;

	/**
	 * Called only from onResume, once the activity is started and no dialog is showing; it
	 * restarts music through SoundManager.
	 */
	private void resumeGame() {
		c.e().l();
		SoundManager.getInstance().resumeMusic();
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		DisplayMetrics metrics = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		// Scale factors against a 480x800 layout: a 720x1280 screen gives scaleX 1.5 and scaleY
		// 1.6.
		GameState.scaleX = metrics.widthPixels / 480.0f;
		GameState.scaleY = metrics.heightPixels / 800.0f;
		this.glSurfaceView = new CCGLSurfaceView(this);
		// Kept in a field because AdControlReceiver re-applies the same params every time it shows
		// or hides the banner.
		adLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		// 广告条幅的位置
		adLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		adLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);

		adContainer = new LinearLayout(this);
		// 加载广告
		AdView adView = new AdView(this);
		adView.a(g.a);
		adView.a("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
		adContainer.addView(adView);
		// 广告无关色
		adView.setBackgroundColor(0);

		adView.a(new f().a());

		RelativeLayout relativeLayout = new RelativeLayout(this);

		relativeLayout.addView(glSurfaceView);
		// Added after the GL view so the banner container draws on top of the game.
		relativeLayout.addView(adContainer, adLayoutParams);
		adContainer.setVisibility(View.VISIBLE);
		// 添加上面的布局
		this.setContentView(relativeLayout);

		c.e().a(this.glSurfaceView);

		SettingsStore.getInstance().init(this);
		// Both flags default to true when nothing is stored yet, and they reach SoundManager only
		// after its sounds are loaded.
		boolean musicEnabled = (Boolean) SettingsStore.getInstance().get(
				"music", true);
		boolean soundEnabled = (Boolean) SettingsStore.getInstance().get(
				"sound", true);
		k cache = k.a();
		cache.a("background.plist");
		cache.a("teststars.plist");
		cache.a("menupics.plist");
		c.e().a(480.0f, 800.0f);
		SoundManager.getInstance().loadSounds(this);
		SoundManager.getInstance().setAudioEnabled(musicEnabled, soundEnabled);
		c.e().a(false);
		c.e().a(1.0f / 60.0f);
		SoundManager.getInstance().playBgmForScene();
		c.e().a(new GameScene());
		c.e().a(new MenuScene());

		adControlReceiver = new AdControlReceiver(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction(AdControlReceiver.ADS_BROADCAST_ACTION);
		registerReceiver(adControlReceiver, filter);
	}

	protected void onDestroy() {
		super.onDestroy();
		SoundManager.stopAllAudio();
		c.e().i();
		// Ends the whole process after audio is stopped, so static state such as GameState starts
		// fresh on the next launch.
		System.exit(1);
	}

	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// Back does nothing in level select. Otherwise the scene switcher handles it
		// first, and the exit dialog opens only when it declines. The key is always consumed.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& SceneSwitcher.LEVELSELECT_SCENE != SceneSwitcher.currentScene) {
			boolean allowExit = !SceneSwitcher.getInstance().onBackPressed();
			if (allowExit) {
				runOnUiThread(new ExitDialogTask(this));
			}
		}
		return true;
	}

	protected void onPause() {
		super.onPause();
		// Music stops on every pause, but it comes back only through resumeGame when the checks in
		// onResume pass.
		SoundManager.getInstance().stopMusic();
		c.e().k();
	}

	protected void onResume() {
		super.onResume();
		// onStart clears stopped before onResume runs, so a plain pause and resume restarts the
		// game, while a resume with dialogShowing set leaves it paused.
		if (!GameState.stopped && !GameState.dialogShowing) {
			resumeGame();
		}
	}

	protected void onStart() {
		super.onStart();
		GameState.stopped = false;
	}

	protected void onStop() {
		super.onStop();
		GameState.stopped = true;
	}
}
