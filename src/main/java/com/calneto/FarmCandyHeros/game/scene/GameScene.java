/*
 * Gameplay scene that stacks the board layer under three popup layers (win, lose, pause) and
 * tracks which end state or popup is active. The constructor runs in a fixed order: it registers
 * the plist files, creates the layers, then hides every popup. Each show method makes its popup
 * visible with its menu enabled and turns off touch on the board. hidePopup and togglePopup turn
 * board touch back on. On exit the five sheets are released unless the next scene is gameplay
 * again.
 */
package com.calneto.FarmCandyHeros.game.scene;

import com.calneto.FarmCandyHeros.game.manager.SceneSwitcher;
import com.calneto.FarmCandyHeros.game.manager.SettingsStore;
import com.calneto.FarmCandyHeros.game.manager.SoundManager;
import com.calneto.FarmCandyHeros.game.state.GameState;
import com.calneto.FarmCandyHeros.game.level.GameMainLayer;
import com.calneto.FarmCandyHeros.game.level.LosePopupLayer;
import com.calneto.FarmCandyHeros.game.level.PausePopupLayer;
import com.calneto.FarmCandyHeros.game.level.WinPopupLayer;

import org.cocos2d.d.c;
import org.cocos2d.f.k;
import org.cocos2d.f.m;

public class GameScene extends c {
	/**
	 * Once won or lost is set, togglePopup ignores every call.
	 */
	private boolean won;
	private boolean lost;
	/**
	 * True while the pause popup is showing; togglePopup reads it to pick which way to flip.
	 */
	private boolean popupShown;
	
	private GameMainLayer mainLayer;
	private WinPopupLayer winLayer;
	private LosePopupLayer loseLayer;
	private PausePopupLayer popupLayer;

	/**
	 * resetState calls methods on the popup layers, so it must run after createLayers or it fails
	 * on null fields.
	 */
	public GameScene() {
		this.loadGamePlists();
		this.createLayers();
		this.resetState();
	}
	
	/**
	 * Clears the flags and hides all three popups with their menus disabled, so play starts with
	 * only the board taking input.
	 */
	private void resetState() {
		popupShown = false;
		won = false;
		lost = false;
		
		this.winLayer.setVisible(false);
		this.winLayer.setMenuEnabled(false);
		
		this.loseLayer.setVisible(false);
		this.loseLayer.setMenuEnabled(false);
		
		this.popupLayer.setVisible(false);
		this.popupLayer.setMenuEnabled(false);
	}

	/**
	 * onExit hands these same five names, each with its .png, to the b calls, so a sheet added
	 * here must be added there too.
	 */
	private void loadGamePlists() {
		k.a().a("gamesmenu.plist");
		k.a().a("jellysbitch.plist");
		k.a().a("poplayerpics.plist");
		k.a().a("efffectpics.plist");
		k.a().a("linesanis.plist");
	}
	
	private void createLayers() {
		this.mainLayer = new GameMainLayer();
		this.addChild(mainLayer);
		
		this.winLayer = new WinPopupLayer();
		this.addChild(winLayer);
		
		this.loseLayer = new LosePopupLayer();
		this.addChild(loseLayer);
		
		this.popupLayer = new PausePopupLayer();
		this.addChild(popupLayer);
	}
	
	/**
	 * Also saves progress, so every call raises currentLevel by one.
	 */
	public void showWin() {
		// The level is capped at 57 before it is saved: from 56 it becomes 57, and from 57 it goes
		// to 58 and is clamped back to 57.
		GameState.currentLevel++;
		if(GameState.currentLevel > 57) GameState.currentLevel = 57;
		SettingsStore.getInstance().put("passleve", GameState.currentLevel);
		
		SoundManager.getInstance().playEffect(7);
		
		this.won = true;
		
		this.winLayer.setVisible(true);
		this.winLayer.setMenuEnabled(true);
		
		// The board stops taking touches while the win popup is up.
		this.mainLayer.setTouchEnabled(false);
	}

	/**
	 * The reason is handed to the lose layer before it is shown.
	 */
	public void showLose(int reason) {
		SoundManager.getInstance().playEffect(6);
		
		this.lost = true;
		
		this.loseLayer.addReasonSign(reason);
		this.loseLayer.setVisible(true);
		this.loseLayer.setMenuEnabled(true);
		
		this.mainLayer.setTouchEnabled(false);
	}
	
	public void showPopup() {
		this.popupShown = true;
		
		this.popupLayer.setVisible(true);
		this.popupLayer.setMenuEnabled(true);
		
		this.mainLayer.setTouchEnabled(false);
	}

	public void hidePopup() {
		this.popupShown = false;
		
		this.popupLayer.setVisible(false);
		this.popupLayer.setMenuEnabled(false);
		
		this.mainLayer.setTouchEnabled(true);
	}
	
	/**
	 * Does nothing after a win or loss, so the pause popup never opens over an end popup.
	 * Otherwise it does what hidePopup or showPopup does, depending on popupShown.
	 */
	public void togglePopup() {
		if(this.lost || this.won)
			return ;
		
		if(this.popupShown) {
			this.popupShown = false;
			
			this.popupLayer.setVisible(false);
			this.popupLayer.setMenuEnabled(false);
			
			this.mainLayer.setTouchEnabled(true);
		} else {
			this.popupShown = true;
			
			this.popupLayer.setVisible(true);
			this.popupLayer.setMenuEnabled(true);
			
			this.mainLayer.setTouchEnabled(false);
		}
	}

	@Override
	public void onExit() {
		// Each plist below is released together with its .png of the same name.
		super.onExit();
		
		// Textures are kept when the scene switched to is gameplay again.
		if(SceneSwitcher.getInstance().getCurrentScene() != SceneSwitcher.GAMEPLAY_SCENE) {
			k.a().b("gamesmenu.plist");
			m.a().b("gamesmenu.png");
			k.a().b("jellysbitch.plist");
			m.a().b("jellysbitch.png");
			k.a().b("poplayerpics.plist");
			m.a().b("poplayerpics.png");
			k.a().b("efffectpics.plist");
			m.a().b("efffectpics.png");
			k.a().b("linesanis.plist");
			m.a().b("linesanis.png");
		}
	}
}
