/*
 * Builds the game-over popup: panel art, a result sign chosen by GameState.gameMode, and two
 * buttons tagged 0 and 1 that report to ccsmenucallnack. The art goes in before the buttons, so
 * buttonMenu is set once the constructor returns and setMenuEnabled can use it. addReasonSign is
 * not called here; the owner calls it afterwards.
 */
package com.calneto.FarmCandyHeros.game.level;

import com.calneto.FarmCandyHeros.game.manager.SceneSwitcher;
import com.calneto.FarmCandyHeros.game.manager.SoundManager;
import com.calneto.FarmCandyHeros.game.state.GameState;

import org.cocos2d.e.a;
import org.cocos2d.e.d;
import org.cocos2d.f.g;
import org.cocos2d.f.i;

public class LosePopupLayer extends org.cocos2d.d.a {
	private a buttonMenu;

	public LosePopupLayer()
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
		// x 160 and 320 sit 80 either side of the 240 centre that all the art uses.
		homeBt.setPosition(160, 180);
		
		i iReplayOn = i.a("playagan.png", true);
		i iReplayOff = i.a("playagan_1.png", true);
		d replayBt = d.a(iReplayOn, iReplayOff, this, "ccsmenucallnack");
		replayBt.setTag(1);
		replayBt.setPosition(320, 180);

		buttonMenu = a.a(homeBt, replayBt);
	 	
		buttonMenu.setAnchorPoint(0.5f, 0);
		buttonMenu.setPosition(0.5f, 0);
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
	    
	    i title = i.a("overtitle.png", true);
	    title.setAnchorPoint(0.5f, 0.5f);
	    title.setPosition(240, 616);
	    addChild(title);
	    
	    i sign = i.a("losersign.png", true);
	    sign.setAnchorPoint(0.5f, 0.5f);
	    sign.setPosition(240, 525);
	    addChild(sign);

	    // Reusing bg does not drop the first image, which addChild has already attached; this
	    // panel shares (240, 310) with the result sign.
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
	public void addReasonSign(int reason) {
		// Only 0 selects nolines.png; any other value shows notimes.png at the same spot.
		if (reason == 0)
		{
			i sign = i.a("nolines.png", true);
			sign.setPosition(240, 430);
			addChild(sign);
		}
		else
		{
			i sign = i.a("notimes.png", true);
			sign.setPosition(240, 430);
			addChild(sign);
		}
	}
	
	public void setMenuEnabled(boolean enabled)
	{
		buttonMenu.b(enabled);
	}
	
	public void ccsmenucallnack(Object object)
	{
		// The sound plays before the tag is checked, so an unknown tag still clicks but changes
		// nothing.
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
		default:
			break;
		}
	}
}
