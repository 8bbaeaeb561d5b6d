/*
 * Sprite that starts on pic1.png; playJump builds an animation named "picJump" from pic1.png to
 * pic4.png at 0.1 s per frame and runs it.
 */
package com.calneto.FarmCandyHeros.game.effects;

import java.util.ArrayList;

import org.cocos2d.f.k;

/**
 * 图片跳跃效果
 */
public class JumpPicSprite extends org.cocos2d.f.i {
	public k frameCache;
	public ArrayList<org.cocos2d.f.j> frames;
	public String animationName;

	public JumpPicSprite() {
		super(k.a().c("pic1.png"));
		animationName = "picJump";
		frames = new ArrayList<>();
		frameCache = k.a();
		this.setAnchorPoint(0.5f, 0.5f);
	}

	public void playJump() {
		// The list is emptied after each build, so every call starts with exactly four frames.
		for (int i = 1; i < 5; i++) {
			org.cocos2d.f.j pic = frameCache.c(String.format("pic%d.png", i));
			frames.add(pic);
		}
		org.cocos2d.f.a jumpAni = org.cocos2d.f.a.a(animationName, 0.1f, frames);
		a(jumpAni);
		frames.clear();
		runAction(org.cocos2d.a.a.c.a(org.cocos2d.a.d.a.a(b(animationName))));
	}
}
