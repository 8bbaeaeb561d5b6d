/*
 * Main menu scene. The constructor registers menupics.plist before adding a MainMenuLayer, and
 * onExit releases that plist and its .png.
 */
package com.calneto.FarmCandyHeros.game.scene;

import com.calneto.FarmCandyHeros.game.level.MainMenuLayer;

import org.cocos2d.d.c;
import org.cocos2d.f.k;
import org.cocos2d.f.m;

public class MenuScene extends c {
	public MenuScene() {
		this.loadMenuPlist();
		this.addMenuLayer();
	}
	
	private void addMenuLayer() {
		MainMenuLayer menuLayer = new MainMenuLayer();
		this.addChild(menuLayer);
	}

	private void loadMenuPlist() {
		k.a().a("menupics.plist");
	}
	
	@Override 
	public void onExit() {
		super.onExit();
		
		k.a().b("menupics.plist");
		m.a().b("menupics.png");
	}
}
