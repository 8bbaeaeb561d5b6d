/*
 * Shows a more-apps panel over the main menu: a frame, a header image, a close button, and five
 * icons tagged 1 to 5. Every touch is tested against the icons in order, and the first hit opens a
 * store page for that icon's tag through an ACTION_VIEW intent. Closing sets
 * MainMenuLayer.tapAreaEnabled back to true and removes this layer.
 */
package com.calneto.FarmCandyHeros.game.level;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.MotionEvent;

import java.util.ArrayList;

import org.cocos2d.e.a;
import org.cocos2d.f.i;
import org.cocos2d.k.c;
import org.cocos2d.k.d;

public class MoreAppsLayer extends org.cocos2d.d.b {

	private final float itemWidth = 720 / 10;
	private final int iconCount = 5;
	private final float itemHeight = 460 / 10;
	private final float itemGap = 250  / 10;
	private final float offsetY = 900 / 10;
	private final float offsetX = 5400  / 10;
	private ArrayList<i> appIcons;

	public MoreAppsLayer()
	{
		createButtons();
		createIcons();
	}
	
	private void createIcons()
	{
		appIcons = new ArrayList<>();
		for (int index= 1; index<= iconCount; ++index )
		{
			i icon = i.a(String.format("a%d.png", index));			
			// There are three icons per row: index 1 lands at (126, 504), index 4 at (126, 407)
			// and index 5 at (244, 407); the whole-number divisions come out exact here.
			icon.setPosition(1260/10 + ((index-1)%3) * 1180.f/10, 5040/10 - ((index-1)/3)*970.f/10);
			icon.setTag(index);
			appIcons.add(icon);
			addChild(icon);
		}
	}

	private void openMarket(int appId)
	{
		if (appId == 0)
		{
			return;
		}
		String uri = "market://details?id=";
		switch (appId)
		{
		case 1:
			uri += "com.example.colortiles";
			break;
		case 2:
			uri += "com.example.pianotiles";
			break;
		case 3:
			uri += "com.example.chubbybird";
			break;
		case 4:
			uri += "com.example.flobbybird";
			break;
		// Tag 5, and any tag above 4, ends up here.
		default:
			uri += "com.example.iphotoedit";
			break;
		}
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        // When this is null, no intent is sent and the tap is dropped.
        if (org.cocos2d.f.c.e().b() != null)
        {
        	try {
        		org.cocos2d.f.c.e().b().startActivity(intent);
        	} catch (ActivityNotFoundException e) {
        		// No app takes the store link: the tap is dropped as well.
        	}
        }
	}
	
	private void hitIcon(c location)
	{
		// Relies on appIcons holding iconCount entries, which createIcons fills; only the first
		// matching icon opens.
		for (int index=0; index<iconCount; ++index)
		{
			i icon = appIcons.get(index);
			if (d.a(icon.getBoundingBox(), location))
			{
				openMarket(icon.getTag());
				break;
			}
		}
	}
	
	private void createButtons()
	{
		i bg = i.a("more_frame.png");
		bg.setPosition(240, 400);
	    addChild(bg);

		i app = i.a("family.png");
		app.setPosition(240, 600);
	    addChild(app);

	    org.cocos2d.e.d btClose = org.cocos2d.e.d.a(i.a("close.png"), i.a("close_press.png"), this, "ccsMoreClose");
		btClose.setPosition(400, 630);
		a menu = a.a(btClose);
	 	
		menu.setAnchorPoint(0, 0);
		menu.setPosition(0, 0);
		addChild(menu);
	}
	
	@Override
	public boolean ccTouchesBegan(MotionEvent event) {
		c sceneCoord = c.c(event.getX(), event.getY());
		c gameCoord = org.cocos2d.f.c.e().a(sceneCoord);
		hitIcon(gameCoord);
		// This always returns true and never passes the touch to the superclass, so touches end
		// here whether or not an icon was hit.
		return true;
	}
	
	public void ccsMoreClose(Object object)
	{
		MainMenuLayer.tapAreaEnabled = true;
		// The flag is restored before removal, so the menu's tap area works again straight away.
		removeFromParentAndCleanup(true);
	}

	@Override
	public void onEnter() {
		super.onEnter();
		this.b(true);
	}

	@Override
	public void onExit() {
		super.onExit();
	}
}
