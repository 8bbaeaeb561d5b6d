/*
 * Adds info.png once, in its constructor, at (240, 400), the centre of the 480x800 design space.
 */
package com.calneto.FarmCandyHeros.game.level;

import org.cocos2d.f.i;

/**
 * Information layer of InfoScene: one image in the middle of the screen.
 */
public class InfoLayer extends org.cocos2d.d.b {
	public InfoLayer()
	{
		i info = i.a("info.png");
		info.setPosition(240, 400);
		addChild(info);
	}
}
