/*
 * Builds the pause popup: panel art, a result sign chosen by GameState.gameMode, and three buttons
 * at x 120, 240 and 360 tagged 0 to 2. Taps go to ccsmenucallnack, which plays effect 2 and then
 * returns home, restarts gameplay, or for tag 2 calls hidePopup on the running GameScene. The art
 * is laid out before the buttons, so buttonMenu is set once the constructor returns.
 */
package com.calneto.FarmCandyHeros.game.level;

import com.calneto.FarmCandyHeros.game.manager.SceneSwitcher;
import com.calneto.FarmCandyHeros.game.manager.SoundManager;
import com.calneto.FarmCandyHeros.game.state.GameState;

import org.cocos2d.e.a;
import org.cocos2d.e.d;
import org.cocos2d.f.g;
import org.cocos2d.f.i;

public class PausePopupLayer extends org.cocos2d.d.a {
	private a buttonMenu;

	public PausePopupLayer()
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
		replayBt.setPosition(240, 180);

		i iNextOn = i.a("pausenext.png", true);
		i iNextOff = i.a("pausenext_1.png", true);
		d nextBt = d.a(iNextOn, iNextOff, this, "ccsmenucallnack");
		nextBt.setTag(2);
		nextBt.setPosition(360, 180);
		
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
	    
	    i title = i.a("pausetitle.png", true);
	    title.setAnchorPoint(0.5f, 0.5f);
	    title.setPosition(240, 555);
	    addChild(title);

	    // Placed at y 340 to match addResultSign; the win and lose popups use 310 for this pair
	    // instead.
	    bg = i.a("popsmallbg.png", true);
	    bg.setPosition(240, 340);
	    addChild(bg);
	    
	}

	public void addResultSign() {
		if (GameState.gameMode == 0)
		{
		    i sign = i.a("levelresscore.png", true);
		    sign.setPosition(240, 340);
		    addChild(sign);
		}
		else
		{
		    i sign = i.a("levelressmile.png", true);
		    sign.setPosition(240, 340);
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
		switch (tag)
		{
		case 0: // Home
			SceneSwitcher.getInstance().switchScene(SceneSwitcher.MENU_SCENE);
			break;
		case 1:
			SceneSwitcher.getInstance().switchScene(SceneSwitcher.GAMEPLAY_SCENE);
			break;
		case 2:
			((com.calneto.FarmCandyHeros.game.scene.GameScene)(org.cocos2d.f.c.e().d())).hidePopup();
			break;
		default:
			break;
		}
	}
}
