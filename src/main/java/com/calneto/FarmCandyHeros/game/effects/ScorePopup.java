/*
 * Shows a combo score as text just above a point, starts an action toward (x, y+30), then detaches
 * itself from its parent.
 */
package com.calneto.FarmCandyHeros.game.effects;

import org.cocos2d.a.c.a;
import org.cocos2d.a.d.f;
import org.cocos2d.a.d.h;
import org.cocos2d.k.c;
import org.cocos2d.opengl.CCBitmapFontAtlas;

public class ScorePopup extends CCBitmapFontAtlas
{
	public float duration = 1.0f;
	public ScorePopup(CharSequence string, String fntFile)
	{
		super(string, fntFile);
	}
	
	public void showScore(float x , float y , int nClearCombo)
	{
		setPosition(x, y+15);
		// The two terms differ by 50*(nClearCombo+1); for nClearCombo 2 that is 300 - 150 = 150.
		setString(""+((nClearCombo+1) * (nClearCombo+1+1)/2* 50 - (nClearCombo+1) *(nClearCombo)/2*50));
		setScale(0.8f);
		setVisible(true);
		// float upwards, then remove itself
		runAction(h.a(f.b(duration, c.c(x, y+30)),
				a.a(this, "ccsRemoveScore")));
	}
	
	public void ccsRemoveScore() {
		 this.removeFromParentAndCleanup(true);
	}
}
