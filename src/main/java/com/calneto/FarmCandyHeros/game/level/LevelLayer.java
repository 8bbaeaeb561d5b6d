/*
 * Level-selection screen with a LevelBoard at depth 0, top and bottom bars at depth 1 and a back
 * menu at depth 2. Each touch is turned into a point and handed to the board. A press the board
 * reports as hitting a level instead records GameState.currentLevel and switches to the gameplay
 * scene. The back button plays effect 2 and returns to the menu scene.
 */
package com.calneto.FarmCandyHeros.game.level;

import android.view.MotionEvent;

import com.calneto.FarmCandyHeros.game.effects.LevelBoard;
import com.calneto.FarmCandyHeros.game.manager.SceneSwitcher;
import com.calneto.FarmCandyHeros.game.manager.SettingsStore;
import com.calneto.FarmCandyHeros.game.manager.SoundManager;
import com.calneto.FarmCandyHeros.game.state.GameState;

import org.cocos2d.d.b;
import org.cocos2d.e.a;
import org.cocos2d.e.d;
import org.cocos2d.f.i;
import org.cocos2d.k.c;

public class LevelLayer extends b {
	private LevelBoard board;
	public LevelLayer(){
		initBoard();
		initUi();
	}
	private void initUi(){
		// topBar
		i sprite = i.a("leveltop.png" , true);
		// Anchoring at the top centre pins the bar's top edge at y 815, centred on x 240.
		sprite.setAnchorPoint(0.5f, 1f);
		sprite.setPosition(240, 815);
		addChild(sprite , 1);
		// bottomBar
		sprite = i.a("levelbottom.png" , true);
		sprite.setAnchorPoint(0.5f, 0);
		sprite.setPosition(240,0);
		addChild(sprite , 1);
		// back button
		d menuItem = d.a (
				i.a("levelback.png" , true) ,	// normal
				i.a("levelback_1.png" , true) ,	// selected
				this ,								// target
				"ccsbacktomenu"					// selector
				);
		menuItem.setPosition(50, 768);
		menuItem.setScale(0.85f);
		a menu = a.a(menuItem);
		menu.setPosition(c.b());
		menu.setAnchorPoint(0, 0);
		addChild(menu , 2);
	}
	private void initBoard(){
		board = new LevelBoard();
		addChild(board,0);
	}
	/**
	 * This method is wired by name through the "ccsbacktomenu" string in initUi, so the method
	 * name and that string must change together; sender is ignored.
	 */
	public static void ccsbacktomenu(Object sender) {
		SoundManager.getInstance().playEffect(2);
		SceneSwitcher.getInstance().switchScene(SceneSwitcher.MENU_SCENE);
	}
	
	private void startLevel(){
		SceneSwitcher.getInstance().switchScene(SceneSwitcher.GAMEPLAY_SCENE);
	}
	@Override
	public boolean ccTouchesBegan(MotionEvent event) {
		c touchPoint = c.c(event.getX() , event.getY());
		c convertedPoint = org.cocos2d.f.c.e().a(touchPoint);
		// A press on a level is not forwarded as onTouchDown, yet its release still reaches
		// onTouchUp.
		if(board.checkLevelTouched(convertedPoint)){
			SoundManager.getInstance().playEffect(2);
			// Saved under "passleve" before switching, so the value is stored when the game scene
			// starts; the key spelling must match its readers.
			SettingsStore.getInstance().put("passleve",GameState.currentLevel);
			startLevel();
		}else{board.onTouchDown(convertedPoint);}
		return true;
	}
	
	@Override
	public boolean ccTouchesEnded(MotionEvent event) {
		c touchPoint = c.c(event.getX() , event.getY());
		c convertedPoint = org.cocos2d.f.c.e().a(touchPoint);
		board.onTouchUp(convertedPoint);
		return true;
	}
	
	@Override
	public boolean ccTouchesMoved(MotionEvent event) {
		c touchPoint = c.c(event.getX() , event.getY());
		c convertedPoint = org.cocos2d.f.c.e().a(touchPoint);
		board.onTouchMove(convertedPoint);
		return true;
	}
	
	@Override
	public void onEnter(){
		super.onEnter();
		b(true);
	}
}
