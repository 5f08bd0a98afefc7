/*
 * Shows a static about screen: a background, a logo, the about image and one back button that pops
 * this scene. Sprite and button helpers, screen-size scaling and sound flags all come from
 * Global's static members.
 */
package com.telmeno.jetpack;

import static com.telmeno.jetpack.Global.*;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItemImage;
import org.cocos2d.nodes.CCDirector;

public class AboutScene extends CCLayer{
	public AboutScene()
	{
		initVariable();
		createBackground();		
	}
	
	public void initVariable()
	{
		
	}
	public void createBackground()
	{
		newSprite("bg", G_SWIDTH/2, G_SHEIGHT/2, this,-1,0);
		newSprite("logo", G_SWIDTH/2, getY(90), this, 0, 0);
		newSprite("about", G_SWIDTH/2, G_SHEIGHT/2-50*G_SCALEY, this, 0, 1);
		
		CCMenuItemImage btnPop = newButton("pop", getX(30), getY(595), this, "onClickPop", false, 0);
		CCMenu about = CCMenu.menu(btnPop);
		about.setPosition(0,0);
		addChild(about,0);
	}
	public void onClickPop(Object sender)
	{
	    FX_BTN();
		// Returns to the scene beneath this one on the director's scene stack.
		CCDirector.sharedDirector().popScene();
	}
	
	public void onClickMusic(Object sender)
	{
	    FX_BTN();
		g_bMusicMute = !g_bMusicMute;
		if(g_bMusicMute)
			g_sSoundEngine.setEffectsVolume(0);
		else
			g_sSoundEngine.setEffectsVolume(1);
	}
}
