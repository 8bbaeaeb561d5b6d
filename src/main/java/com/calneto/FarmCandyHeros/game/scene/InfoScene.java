/*
 * Scene holding only an InfoLayer; no sheets are registered or released.
 */
package com.calneto.FarmCandyHeros.game.scene;

import com.calneto.FarmCandyHeros.game.level.InfoLayer;

import org.cocos2d.d.c;

public class InfoScene extends c {
	public InfoScene() {
		InfoLayer infoLayer = new InfoLayer();
		this.addChild(infoLayer);
	}
}
