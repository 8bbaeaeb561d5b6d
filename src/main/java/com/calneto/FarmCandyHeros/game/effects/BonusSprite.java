/*
 * Sprite created with the ball_7.png frame that holds a tile index set by its owner and, through
 * clearAfter, hides and removes itself once a delay has passed.
 */
package com.calneto.FarmCandyHeros.game.effects;

import org.cocos2d.a.c.a;
import org.cocos2d.a.d.b;
import org.cocos2d.a.d.h;
import org.cocos2d.f.i;

public class BonusSprite extends i {
	private int tileIndex;

	public BonusSprite()
    {
        super("ball_7.png" , true);
    }
	public int getTileIndex(){return tileIndex;}
	public void clearAfter(float delay){
		// After the delay, ccsdoClearAction runs by name; renaming that method means changing this
		// string too.
		runAction(h.a(b.d(delay) , a.a(this, "ccsdoClearAction")));
	}
	/**
	 * Target of the delayed call built in clearAfter; it hides the sprite, then detaches it from
	 * its parent with cleanup.
	 */
	public void ccsdoClearAction() {
		setVisible(false);
		removeFromParentAndCleanup(true);
	}
	public void setTileIndex(int index){tileIndex = index;}
}
