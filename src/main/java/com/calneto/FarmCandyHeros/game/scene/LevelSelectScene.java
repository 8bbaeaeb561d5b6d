/*
 * Level selection scene. The constructor registers levelspics.plist before adding a LevelLayer,
 * and onExit releases that plist and its .png.
 */
package com.calneto.FarmCandyHeros.game.scene;

import com.calneto.FarmCandyHeros.game.level.LevelLayer;

import org.cocos2d.d.c;
import org.cocos2d.f.k;
import org.cocos2d.f.m;

public class LevelSelectScene extends c {
	public LevelSelectScene() {
		this.loadLevelPics();
		this.addLevelLayer();
	}
	
	private void addLevelLayer() {
		LevelLayer levelLayer = new LevelLayer();
		this.addChild(levelLayer);
	}
	
	private void loadLevelPics() {
		k.a().a("levelspics.plist");
	}
	
	@Override 
	public void onExit() {
		super.onExit();
		
		k.a().b("levelspics.plist");
		m.a().b("levelspics.png");
	}
}
