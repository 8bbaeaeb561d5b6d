/*
 * A plain sprite made from one image file, with no behaviour of its own.
 */
package com.calneto.FarmCandyHeros.game.effects;

public class ImageSprite extends org.cocos2d.f.i {
	public ImageSprite(String file) {
		super(file, true);
	}
}
