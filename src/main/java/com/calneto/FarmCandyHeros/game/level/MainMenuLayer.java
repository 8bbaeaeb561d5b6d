/*
 * Builds the main menu: background, logo, a JumpPicSprite, seven star objects, a pulsing TouchTip,
 * and a menu with a more-apps button and music and sound toggles. A touch inside tapArea, a fixed
 * rectangle around the tip, opens level select unless the more-apps layer has cleared
 * tapAreaEnabled. The toggles flip the "music" and "sound" keys in SettingsStore, which default to
 * true, and apply the same change to SoundManager.
 */
package com.calneto.FarmCandyHeros.game.level;

import android.view.MotionEvent;

import com.calneto.FarmCandyHeros.game.effects.JumpPicSprite;
import com.calneto.FarmCandyHeros.game.effects.TouchTip;
import com.calneto.FarmCandyHeros.game.manager.SceneSwitcher;
import com.calneto.FarmCandyHeros.game.manager.SettingsStore;
import com.calneto.FarmCandyHeros.game.manager.SoundManager;

import org.cocos2d.e.a;
import org.cocos2d.e.e;
import org.cocos2d.f.g;
import org.cocos2d.f.i;
import org.cocos2d.f.m;
import org.cocos2d.k.c;
import org.cocos2d.k.d;

public class MainMenuLayer extends org.cocos2d.d.b {
	/**
	 * Row idx-1 holds the position for star idx, so the seven rows match createStars running idx
	 * from 1 to 7.
	 */
	private float starPositions[][] = {
			{450.f,850.f},
			{100.f,770.f},
			{350.f,800.f},
			{410.f,700.f},
			{320.f,370.f},
			{470.f,180.f},
			{550.f,130.f},
	};
	// false while the more-apps dialog is open, which blocks the tap area
	public static boolean tapAreaEnabled = true;
	private d tapArea;
	public MainMenuLayer()
	{
		createStars();
		addDecorations();
		createButtons();
	}
	private void createStar(int idx)
	{
		org.cocos2d.g.a emitter = org.cocos2d.g.a.a();
		emitter.a(m.a().a(String.format("star%d.png", idx)));
		emitter.b(20.f);
		emitter.c(8.f);

		// This value and the one passed to m() grow with idx, so each star gets its own numbers:
		// star 1 gets 60 and 80, star 3 gets 180 and 240.
		emitter.e(idx * 60);

		emitter.f(70.f);
		emitter.k(10.f);
		emitter.l(0.f);

		emitter.d(0.f);
		emitter.m(80.f*idx);
		emitter.n(120.f);

		emitter.b(c.c(-20.f, -50.f));
		emitter.o(100.f);
		emitter.g(0.3f);
		emitter.h(0.3f);
		emitter.setPosition(starPositions[idx-1][0], starPositions[idx-1][1]);
		emitter.a(c.c(-10.f, -5.f));
		emitter.a(true);
		// Z order -1 puts the stars above the background at -2 and below the logo and menu at the
		// default order.
		addChild(emitter, -1);
	}
	private void checkTapArea(c point)
	{
		if (MainMenuLayer.tapAreaEnabled && d.a(tapArea, point))
		{
			SceneSwitcher.getInstance().switchScene(SceneSwitcher.LEVELSELECT_SCENE);
			SoundManager.getInstance().playEffect(2);
		}
	}
	private void createButtons()
	{
		i i1 = i.a("likebt.png", true);
		i i2 = i.a("likebtn_1.png", true);
		org.cocos2d.e.d likeBt = org.cocos2d.e.d.a(i1, i2, this, "ccsmenucallback");
		int baseHeight = 225;
		likeBt.setPosition(240.f + 105.f, baseHeight);
		likeBt.setTag(1);
		i1 = i.a("music.png", true);
		i2 = i.a("music_1.png", true);
		org.cocos2d.e.d musicOn = org.cocos2d.e.d.a(i1, i2);
		i1 = i.a("musicnull.png", true);
		i2 = i.a("musicnull_1.png", true);
		org.cocos2d.e.d musicOff = org.cocos2d.e.d.a(i1, i2);
		e soundMusic = e.a(this, "ccsmenucallback", musicOn, musicOff);
		soundMusic.setPosition(240.f, baseHeight);
		soundMusic.setTag(2);
		// The cast needs a Boolean under this key; ccsmenucallback only ever stores Boolean values
		// back.
		boolean  musicEnable = (Boolean) SettingsStore.getInstance().get("music", true);
		if (!musicEnable)
		{
			soundMusic.a(1);
		}
		i1 = i.a("sounbtn.png", true);
		i2 = i.a("sounbtn_1.png", true);
		org.cocos2d.e.d soundOn = org.cocos2d.e.d.a(i1, i2);
		i1 = i.a("sounbtnnull.png", true);
		i2 = i.a("sounbtnnull_1.png", true);
		org.cocos2d.e.d soundOff = org.cocos2d.e.d.a(i1, i2);
		e soundEffect = e.a(this, "ccsmenucallback", soundOn, soundOff);
		soundEffect.setPosition(240.f - 105.f, baseHeight);
		soundEffect.setTag(3);

		TouchTip tip = new TouchTip();
		tip.setPosition(240.f, 360.f);
		tip.pulse();
		addChild(tip, 2);
		// The corners come from the tip's position minus 90 and plus 75 and the fixed values 400
		// and 470; through makeRect this gives spans of 165 and 70, with 330 as the second start.
		tapArea = makeRect(c.c(tip.getPosition().a - 90.f, 400.f), c.c(tip.getPosition().a + 75.f, 470.f));
		boolean  soundEnable = (Boolean) SettingsStore.getInstance().get("sound", true);
		if (!soundEnable)
		{
			soundEffect.a(1);
		}
		
		a menu = a.a(likeBt, soundMusic, soundEffect);
		menu.setPosition(c.b());
		addChild(menu);
	}
	private void addDecorations()
	{
		i bg = i.a("menuback.png", true);
		bg.setPosition(240, 400);
		addChild(bg, -2);

		i logo = i.a("logo.png", true);
		logo.setPosition(240, 600);
		addChild(logo);

		JumpPicSprite jps = new JumpPicSprite();
		jps.playJump();
		jps.setPosition(367, 580);
		addChild(jps, 2);
	}
	private void createStars()
	{
		// Starts at 1, not 0, because createStar subtracts one to index starPositions and uses idx
		// directly in the image name.
		for (int i=1; i<8; ++i)
		{
			createStar(i);
		}
	}
	// corners are given with y growing downwards on an 800-high screen
	public d makeRect(c leftTop, c rightBottom)
	{
		// Example: second values 400 and 470 give a start of 800 - 470 = 330 and a span of 70;
		// rightBottom must lie past leftTop on both axes, or the spans go negative.
		return d.a(leftTop.a, 800.f - rightBottom.b, rightBottom.a - leftTop.a, rightBottom.b - leftTop.b);
	}

	protected void showMoreApps()
	{
		if (getParent() != null)
		{
			// Cleared before the layer is added; MoreAppsLayer.ccsMoreClose sets it back to true
			// when the dialog closes.
			tapAreaEnabled = false;
			getParent().addChild(new MoreAppsLayer(), 3);
		}
		
	}
	@Override
	public boolean ccTouchesBegan(MotionEvent event) {
		c sceneCoord = c.c(event.getX(), event.getY());
		c gameCoord = org.cocos2d.f.c.e().a(sceneCoord);
		checkTapArea(gameCoord);
		// The tap-area check runs first, then the touch still goes to the superclass, and the
		// superclass's result is returned.
		return super.ccTouchesBegan(event);
	}
	public void ccsmenucallback(Object object)
	{
		SoundManager.getInstance().playEffect(2);
		switch (((g)object).getTag())
		{
		case 1:
			showMoreApps();
			break;
		case 2:
			boolean  musicEnable = (Boolean) SettingsStore.getInstance().get("music", true);
			if (musicEnable)
			{
				// Music is stopped before SoundManager is told it is disabled; when turning it on,
				// the order is reversed: enable first, then resume.
				SoundManager.getInstance().stopMusic();
				SoundManager.getInstance().setMusicEnabled(false);
				SettingsStore.getInstance().put("music", Boolean.valueOf(false));
			}
			else
			{
				SoundManager.getInstance().setMusicEnabled(true);
				SoundManager.getInstance().resumeMusic();
				SettingsStore.getInstance().put("music", Boolean.valueOf(true));
			}
			break;
		case 3:
			boolean  soundEnable = (Boolean) SettingsStore.getInstance().get("sound", true);
			if (soundEnable)
			{
				
				SoundManager.getInstance().setSoundEnabled(false);
				SettingsStore.getInstance().put("sound", Boolean.valueOf(false));
			}
			else
			{
				SoundManager.getInstance().setSoundEnabled(true);
				SettingsStore.getInstance().put("sound", Boolean.valueOf(true));
			}
			break;
		default:
			break;
		}
	}
	@Override
	public void onEnter() {
		super.onEnter();
		this.b(true);
		SoundManager.getInstance().playBgmForScene();
	}
	@Override
	public void onExit() {
		super.onExit();
	}
}
