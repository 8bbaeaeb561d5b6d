/*
 * Sprite of touchtip.png; pulse runs one action built from two 1.5-long steps with values 1.25
 * then 1.0.
 */
package com.calneto.FarmCandyHeros.game.effects;

import org.cocos2d.a.a.c;
import org.cocos2d.a.d.g;
import org.cocos2d.a.d.h;
import org.cocos2d.f.i;

public class TouchTip extends i {
	public TouchTip()
    {
        super("touchtip.png" , true);
    }
	public void pulse(){
		runAction(c.a(h.a(
				g.a(1.5f, 1.25f) ,
				g.a(1.5f, 1.0f)
				)));	
	}
	public void ccsmenucallback(Object sender) {
	}
}
