/*
 * Shows a static instructions screen with a back button and an effects mute toggle. The back
 * button pops this scene off the director's stack, so it must have been pushed on top of another
 * scene rather than swapped in. The mute toggle flips the shared Global.g_bMusicMute flag.
 */
package com.telmeno.jetpack;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItemImage;
import org.cocos2d.menus.CCMenuItemToggle;
import org.cocos2d.nodes.CCDirector;

public class InstructionsScene extends CCLayer {
	
	public InstructionsScene() {
		initVariable();
		createBackground();
	}
	
	public void initVariable() {
		
	}
	
	public void createBackground() {
		// Z order -1 keeps the background behind the logo, instruction image and menu.
		Global.newSprite("bg", Global.G_SWIDTH / 2, Global.G_SHEIGHT / 2, this, -1 ,0);
		Global.newSprite("logo", Global.G_SWIDTH/2, Global.getY(90), this, 0, 0);
		// The instruction image sits 50 design units below screen centre, scaled to the screen
		// height.
		Global.newSprite("instruction",  Global.G_SWIDTH/2, Global.G_SHEIGHT/2 - 50 * Global.G_SCALEY, this, 0, 1);
		CCMenuItemImage btnPop = Global.newButton("pop", Global.getX(30),Global.getY(595), this, "onClickPop", false, 0);
		CCMenuItemToggle btnMusic = Global.newToggleButton("music", Global.getX(520), Global.getY(595), this, "onClickMusic", true,0);
		CCMenu menu = CCMenu.menu(btnPop, btnMusic);
		// At the origin, the menu's item positions read as layer coordinates.
		menu.setPosition(0, 0);
		addChild(menu, 0);
	}

	public void onClickPop(Object sender) {
		Global.FX_BTN();
		CCDirector.sharedDirector().popScene();
	}
	/**
	 * Only the effects volume follows the flag: 0 when muted, 1 otherwise.
	 */
	public void onClickMusic(Object sender) {
		Global.FX_BTN();
		Global.g_bMusicMute = !Global.g_bMusicMute;
		if(Global.g_bMusicMute) {
			Global.g_sSoundEngine.setEffectsVolume(.0f);
		}else{
			Global.g_sSoundEngine.setEffectsVolume(1.0f);
		}
	}
}
