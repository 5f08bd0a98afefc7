/*
 * Builds the main menu as a randomly tinted backdrop with the title, the best score, a sound
 * toggle and play, score and rate buttons. The layer registers itself as Global.g_lMainLayer. Play
 * replaces the current scene with a GameScene, score opens the leaderboard activity and rate opens
 * the store page. The sound toggle flips Global.g_bMusic, applies it to both music and effects
 * volume, and saves it under "SOUND".
 */
package com.telmeno.jetpack;

import java.util.Random;

import org.cocos2d.layers.CCColorLayer;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItemSprite;
import org.cocos2d.menus.CCMenuItemToggle;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.sound.SoundEngine;
import org.cocos2d.types.ccColor3B;
import org.cocos2d.types.ccColor4B;

public class MainScene extends CCLayer {
	
	
	/**
	 * Ads are requested before anything is drawn. loadGameInfo runs only after the best-score
	 * label exists, so the label shows whatever Global.maxScore already held.
	 */
	public MainScene() {
		setIsTouchEnabled(true);
		// The cast requires the running activity to be JetPackActivity.
		JetPackActivity activity =(JetPackActivity) CCDirector.sharedDirector().getActivity();
		activity.showAdmob();

		createBackground();
		createMenu();
		initVariable();
		Global.loadGameInfo();
		Global.g_lMainLayer = this;
	}
	
	public void initVariable(){
		
	}
	
	CCMenu menu;
	CCMenuItemSprite m_btnPlay;
	CCMenuItemSprite m_btnScore;
	CCMenuItemSprite m_btnRate;
    CCMenuItemToggle m_btnSound;
	
    CCLabel m_lblTitle;
	CCLabel m_lblScore;
	public void createBackground() {
		// The score resets each time a menu is built, so returning here clears the last run's
		// score.
		Global.g_nScore = 0;
		Random r = new Random();
		// Alpha 150 keeps the color layer partly transparent.
		int nR = r.nextInt(256);
		int nG = r.nextInt(256);
		int nB = r.nextInt(256);

		CCColorLayer  bg =  CCColorLayer.node(ccColor4B.ccc4(nR, nG, nB, 150));
		addChild(bg, 0);

		// At z 2 the ground draws above the labels and menu, which sit at z 1.
		Global.newSprite("ground", Global.G_SWIDTH / 2 , Global.G_SHEIGHT / 2, this, 2, 0);
		Global.newSprite("sky-stars", Global.G_SWIDTH / 2, Global.G_SHEIGHT / 2 , this, 0, 1);

		Global.newSprite("ball", Global.G_SWIDTH / 2, Global.getY(855), this, 0, 1);
		
		m_lblTitle = CCLabel.makeLabel("JetPack", "Arial", 45);
		m_lblTitle.setPosition( Global.G_SWIDTH / 2, Global.getY(150));
		m_lblTitle.setColor(ccColor3B.ccc3(255, 255, 255));

		addChild(m_lblTitle, 1);
		
		m_lblScore = CCLabel.makeLabel(String.format("Best: %d", Global.maxScore), "Arial", 40);
		m_lblScore.setPosition( Global.G_SWIDTH / 2, Global.getY(270));
		m_lblScore.setColor(ccColor3B.ccc3(255, 255, 255));
		addChild(m_lblScore, 1);
	}
	public void createMenu() {
		m_btnSound = Global.newToggleButton("sound", Global.getX(700), Global.getY(62), this, "onSound", true,1);
		// Index 0 means sound on and index 1 means off, matching the flag that onSound flips.
		m_btnSound.setSelectedIndex(Global.g_bMusic ? 0 : 1);
		m_btnPlay = Global.newButton("play",Global.G_SWIDTH/2,Global.getY(500), this, "onPlay", true, 1);
		// The score and rate buttons sit symmetrically, 150 scaled design units either side of
		// centre.
		m_btnScore = Global.newButton("score",Global.G_SWIDTH/2 - Global.getX(150),Global.getY(650), this, "onScore", true, 1);
		m_btnRate = Global.newButton("rate",Global.G_SWIDTH/2 + Global.getX(150),Global.getY(650), this, "onRate", true, 1);
		menu = CCMenu.menu(m_btnSound, m_btnPlay, m_btnRate, m_btnScore);
		menu.setPosition(0, 0);
		addChild(menu,1);
		
		// Applies the stored sound setting to music volume only. Effects volume is changed only in
		// onSound.
		if (Global.g_bMusic){
			SoundEngine.sharedEngine().setSoundVolume(1);
		}else{
			SoundEngine.sharedEngine().setSoundVolume(.0f);
		}
		
	}
	/**
	 * replaceScene discards this menu instead of stacking the game on top of it. Music is then
	 * muted for play.
	 */
	public void onPlay(Object sender) {
		CCScene scene = CCScene.node();
		scene.addChild(new GameScene());
		CCDirector.sharedDirector().replaceScene(scene);
		SoundEngine.sharedEngine().setSoundVolume(0f);		
	}
	public void onScore(Object sender) {
		JetPackActivity activity =(JetPackActivity) CCDirector.sharedDirector().getActivity();
		activity.onShowLeaderboard();
	}
	public void onRemoveAds(Object sender) {
		Global.FX_BTN();
		Global.g_bRemoveAds = true;
		// Saved, or the next MainScene's loadGameInfo would clear the flag again.
		PreferenceConnector.writeBoolean(CCDirector.sharedDirector().getActivity().getApplicationContext(), "REMOVEADS", true);
		// The sender is the tapped menu item, which must be a CCNode. It is hidden so it cannot be
		// tapped again.
		CCNode sprite = (CCNode) sender;
		sprite.setVisible(false);	
	}
	public void onSound(Object sender) {
		Global.FX_BTN();
		Global.g_bMusic = !Global.g_bMusic;
		if (Global.g_bMusic == false){
			SoundEngine.sharedEngine().setSoundVolume(.0f);
			SoundEngine.sharedEngine().setEffectsVolume(.0f);
		}else{
			SoundEngine.sharedEngine().setSoundVolume(1f);
			SoundEngine.sharedEngine().setEffectsVolume(1f);
		}
		// Saved so the choice outlasts this session.
		PreferenceConnector.writeBoolean(CCDirector.sharedDirector().getActivity().getApplicationContext(), "SOUND", Global.g_bMusic);
	}
	public void onRate(Object sender) {
		Global.FX_BTN();
		JetPackActivity activity =(JetPackActivity) CCDirector.sharedDirector().getActivity();
		activity.showRateUs();
		// The button is hidden only on this layer. Because createMenu does not check g_bRateus, a
		// newly built MainScene shows it again.
		Global.g_bRateus = true;
		CCNode sprite = (CCNode) sender;
		sprite.setVisible(false);
	}

	public void Update(float dt) {

	}

}
