/*
 * Builds the level-cleared popup: panel art with a title, sign and tip image, a result sign chosen
 * by GameState.gameMode, and three buttons. The buttons share ccsmenucallnack, which plays effect
 * 2, logs the tag and switches scene. Tag 0 goes home, while tags 1 and 2 both load gameplay and
 * differ only in whether GameState.currentLevel is lowered first. The art is added before the
 * buttons, so buttonMenu is set by the end of the constructor.
 */
package com.calneto.FarmCandyHeros.game.level;

import android.util.Log;

import com.calneto.FarmCandyHeros.game.manager.SceneSwitcher;
import com.calneto.FarmCandyHeros.game.manager.SoundManager;
import com.calneto.FarmCandyHeros.game.state.GameState;

import org.cocos2d.e.a;
import org.cocos2d.e.d;
import org.cocos2d.f.g;
import org.cocos2d.f.i;

public class WinPopupLayer extends org.cocos2d.d.a {
	private a buttonMenu;

	public WinPopupLayer()
	{
		super(org.cocos2d.k.i.a(128, 128, 128, 160));
		initLayout();
		createButtons();
	}
	private void createButtons()
	{
		i iHomeOn = i.a("pophomebtn.png", true);
		i iHomeOff = i.a("pophomebtn_1.png", true);
		d homeBt = d.a(iHomeOn, iHomeOff, this, "ccsmenucallnack");
		homeBt.setTag(0);
		homeBt.setPosition(120, 180);
		
		i iReplayOn = i.a("playagan.png", true);
		i iReplayOff = i.a("playagan_1.png", true);
		d replayBt = d.a(iReplayOn, iReplayOff, this, "ccsmenucallnack");
		replayBt.setTag(1);
		// Tags do not follow screen order: replay (1) sits on the right at 360 and next (2) in the
		// middle at 240.
		replayBt.setPosition(360, 180);

		i iNextOn = i.a("levelnext.png", true);
		i iNextOff = i.a("levelnext_1.png", true);
		d nextBt = d.a(iNextOn, iNextOff, this, "ccsmenucallnack");
		nextBt.setTag(2);
		nextBt.setPosition(240, 180);
		
		buttonMenu = a.a(homeBt, replayBt, nextBt);
	 	
		buttonMenu.setAnchorPoint(0, 0);
		buttonMenu.setPosition(0, 0);
		addChild(buttonMenu, 1);
	}
	
	private void initLayout()
	{
		addBackground();
		addResultSign();
	}
	
	private void addBackground()
	{
		i bg = i.a("popbgs.png", true);
		bg.setAnchorPoint(0.5f, 1);
		bg.setPosition(240, 650);
	    addChild(bg);
	    
	    i title = i.a("wintitle.png", true);
	    title.setAnchorPoint(0.5f, 0.5f);
	    title.setPosition(240, 616);
	    addChild(title);
	    
	    i sign = i.a("winsign.png", true);
	    sign.setAnchorPoint(0.5f, 0.5f);
	    sign.setPosition(240, 525);
	    addChild(sign);

	    i tip = i.a("wintip.png", true);
	    // y 430 is where LosePopupLayer puts its reason image.
	    tip.setPosition(240, 430);
	    addChild(tip);

	    bg = i.a("popsmallbg.png", true);
	    bg.setPosition(240, 310);
	    addChild(bg);
	    
	}

	public void addResultSign() {
		if (GameState.gameMode == 0)
		{
		    i sign = i.a("levelresscore.png", true);
		    sign.setPosition(240, 310);
		    addChild(sign);
		}
		else
		{
		    i sign = i.a("levelressmile.png", true);
		    sign.setPosition(240, 310);
		    addChild(sign);
		}
	}
	
	public void setMenuEnabled(boolean enabled)
	{
		buttonMenu.b(enabled);
	}
	
	public void ccsmenucallnack(Object object)
	{
		SoundManager.getInstance().playEffect(2);
		int tag = ((g)object).getTag();
		Log.e("ccsmenucallnack", "   " + tag);
		switch (tag)
		{
		case 0: // Home
			SceneSwitcher.getInstance().switchScene(SceneSwitcher.MENU_SCENE);
			break;
		case 1:
			Log.e("ccsmenucallnack", "111");
			// Replay and next both load the game scene, and only this decrement tells them apart,
			// so replay loads one level below the current value.
			GameState.currentLevel -= 1;
			// The decrement must come before the switch so the new scene reads the lowered value;
			// for example, currentLevel 5 becomes 4 first.
			SceneSwitcher.getInstance().switchScene(SceneSwitcher.GAMEPLAY_SCENE);
			break;
		case 2:
			Log.e("ccsmenucallnack", "222");
			// currentLevel is left unchanged here.
			SceneSwitcher.getInstance().switchScene(SceneSwitcher.GAMEPLAY_SCENE);
			break;
		default:
			break;
		}
	}
}
