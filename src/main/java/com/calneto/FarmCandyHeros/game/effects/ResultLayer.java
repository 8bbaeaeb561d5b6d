package com.calneto.FarmCandyHeros.game.effects;

public class ResultLayer extends org.cocos2d.f.i {
	/**
	 * Mode 1 shows the smile icon and any other value shows the score icon.
	 */
	public ResultLayer(int mode) {
		super("loadtips.png", true);
		addResultIcon(mode);
	}

	private void addResultIcon(int mode) {
		org.cocos2d.f.i scoreIcon = org.cocos2d.f.i.a(
				mode == 1 ? "levelressmile.png" : "levelresscore.png", true);
		// (200, 52) in the panel's own coordinates.
		scoreIcon.setPosition(103 + 97, 0 + 32 + 20);
		this.addChild(scoreIcon);
	}
}
