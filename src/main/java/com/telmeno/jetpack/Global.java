/*
 * Holds state and helpers shared by the scenes: screen size and scale factors, score and settings
 * fields, and factory methods. These create cocos2d sprites, labels, buttons and animations
 * already scaled and placed. Positions are given against a 768x1024 design screen. init reads the
 * real window size from CCDirector and sets G_SCALEX and G_SCALEY, which the factories apply
 * through setScale. loadGameInfo and saveGameInfo move four fields to and from preferences through
 * PreferenceConnector.
 */
package com.telmeno.jetpack;

import android.graphics.Bitmap;

import java.util.ArrayList;

import org.cocos2d.menus.CCMenuItemImage;
import org.cocos2d.menus.CCMenuItemSprite;
import org.cocos2d.menus.CCMenuItemToggle;
import org.cocos2d.nodes.CCAnimation;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCLabelAtlas;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCSpriteFrame;
import org.cocos2d.opengl.CCTexture2D;
import org.cocos2d.sound.SoundEngine;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.ccColor3B;

public class Global {

	public static final int OBSTACLE_COUNT = 3;
	public static final int LIVES_COUNT = 1;
	public static final float g_fscaleR = 1.0f;
	public static final int RATIO_XY = 0;
	public static final int RATIO_X = 1;
	public static final int RATIO_Y = 2;
	public static final int D_EASY = 0;
	public static final int D_MEDIUM = 1;
	public static final int D_HARD = 2;
	public static final float G_ORG_HEIGHT = 1024.0f;
	public static final float G_ORG_WIDTH = 768.0f;
	public static float G_SHEIGHT ;
	public static float G_SWIDTH ;
	/**
	 * These initializers run while G_SWIDTH and G_SHEIGHT are still 0, so both scales are 0 until
	 * init runs. init must therefore come before any scaled node is made.
	 */
	public static float G_SCALEX = G_SWIDTH / G_ORG_WIDTH; 
	public static float G_SCALEY = G_SHEIGHT / G_ORG_HEIGHT; 
	public static final String PREFS = "Game_info";
	
	/**
	 * Returns the index-th frame of the animation; an index outside the list throws.
	 */
	public static CCSpriteFrame getSpriteFromAnimation( CCAnimation ani, int index)
	{
		ArrayList<CCSpriteFrame> frame = ani.frames();
		return frame.get(index);
	}
	
	public static boolean g_bMusicMute = false;
	public static boolean g_bSoundMute = true;
	
	public static boolean g_bIsTimeMode = false;
	
	public static int g_nScore;
	
	public static int g_nBestScore;
	
	/**
	 * Maps a design x (0..768) to screen pixels; for example, 384 gives half the screen width.
	 */
	public static float getX( float x )
	{
		return G_SWIDTH*x / G_ORG_WIDTH;
	}
	/**
	 * Maps a design y measured from the top to cocos2d's bottom-up pixels. On a 2048-high screen,
	 * y=835 gives 2048-1670=378.
	 */
	public static float getY( float y )
	{
		return G_SHEIGHT - G_SHEIGHT*y / G_ORG_HEIGHT;
	}
	
	/**
	 * Loads spriteName + ".png", scales it by nRatio, places it at pixel x,y and adds it to target
	 * with zOrder.
	 */
	public static CCSprite newSprite( String spriteName, float x, float y, CCNode target, int zOrder, int nRatio )
	{
		 CCSprite sprite = CCSprite.sprite(spriteName + ".png");
		 setScale(sprite, nRatio);
		 
		 sprite.setPosition(CGPoint.ccp(x,y));
		 target.addChild( sprite, zOrder);
		 return sprite;
	}
	
	public static CCSprite newFrameSprite( String spriteName, float x, float y, CCNode target, int zOrder, int nRatio )
	{
		 CCSprite sprite = CCSprite.sprite(spriteName + ".png",true);
		 
		 setScale(sprite, nRatio);
		 
		 sprite.setPosition(CGPoint.ccp(x,y));
		 target.addChild( sprite, zOrder);
		 return sprite;
	}
	
	public static CCLabel newLabel( String text, String fontname, int fontsize, ccColor3B color,
			float x, float y, CCNode target, int zOrder, int nRatio )
	{
		CCLabel label = CCLabel.makeLabel(text, fontname, fontsize);
		label.setPosition(x,y);
		label.setColor(color);
		
		setScale(label,nRatio);

		target.addChild( label,zOrder );
		return label;
	}

	/**
	 * Uses the same image for both states, with the pressed one at opacity 128 of 255. Unlike
	 * newButton, it adds the item to target.
	 */
	public static CCMenuItemSprite newSpriteButton(String btnName, float x, float y,
			CCNode target, String selector, boolean isOneImage , int nRatio) {
		
		CCSprite item1;
		CCSprite item2;
		
		item1 = CCSprite.sprite("btn_"+btnName+".png");
		item2 = CCSprite.sprite("btn_"+btnName+".png");
		
		item2.setOpacity(128);
		
		CCMenuItemSprite btnItemImage = CCMenuItemSprite.item(item1,item2,target,selector);
		
		setScale(btnItemImage, nRatio);
		
		btnItemImage.setPosition(x,y);
		
		target.addChild(btnItemImage);
		
		return btnItemImage;
	}

	/**
	 * Uses btn_<name>.png for both states when isOneImage is set, and otherwise btn_<name>_u.png
	 * and btn_<name>_d.png. The item is not added to target.
	 */
	public static CCMenuItemImage newButton(String btnName, float x, float y,
			CCNode target, String selector, boolean isOneImage, int nRatio) {
		
		CCMenuItemImage btnImage;
		
		if(isOneImage)
			btnImage = CCMenuItemImage.item("btn_" +btnName+".png","btn_" + btnName + ".png", 
					target,selector);
		else
			btnImage = CCMenuItemImage.item("btn_" +btnName+"_u" + ".png","btn_" +btnName+"_d"+ ".png", 
				target,selector);

		setScale(btnImage, nRatio);
		
		btnImage.setPosition(x,y);
		
		return btnImage;
	}

	 /**
	  * Passes imageName as both the normal and the disabled image.
	  */
	 public static CCMenuItemImage newButton1( String imageName, String pressedImageName,
		      float X, float Y, CCNode target, String sel, int Ratio )
		  {
		    
		     CCMenuItemImage btnImage = CCMenuItemImage.item(imageName, pressedImageName, 
		    		 imageName, target, sel);

		     
		     setScale(btnImage, Ratio);
		     
		     btnImage.setPosition(X,Y);
		     
		     return btnImage;
		  }

	/**
	 * Without isOneImage, the on item shows normal then pressed, and the off item the reverse.
	 * itemOn is passed first, so it is the toggle's first state.
	 */
	public static CCMenuItemToggle newToggleButton(String btnName, float x, float y,
			CCNode target, String selector, boolean isOneImage, int nRatio) {
		
		CCMenuItemImage itemOff;
		CCMenuItemImage itemOn;
		
		if(isOneImage)
		{
			if(g_bMusicMute)
			{
				itemOff = CCMenuItemImage.item("btn_" +btnName+"off.png","btn_" +btnName+"off.png");
				itemOn = CCMenuItemImage.item("btn_" +btnName+"on.png","btn_" +btnName+"on.png");
			}
			else
			{
				itemOn = CCMenuItemImage.item("btn_" +btnName+"on.png","btn_" +btnName+"on.png");
				itemOff = CCMenuItemImage.item("btn_" +btnName+"off.png","btn_" +btnName+"off.png");
			}
		}
		else
		{
			itemOn = CCMenuItemImage.item("btn_" +btnName+"_normal.png","btn_" +btnName+"_pressed.png");
			itemOff = CCMenuItemImage.item("btn_" +btnName+"_pressed.png","btn_" +btnName+"_normal.png");
		}
		
		CCMenuItemToggle btnToggle = CCMenuItemToggle.item(target, selector, itemOn, itemOff);
		
		setScale(btnToggle, nRatio);
		
		btnToggle.setPosition(x,y);
		
		return btnToggle;
	}
	
	/**
	 * Frame names are zero-padded to four digits for numbers below 100. Start 8 with count 3
	 * ascending gives name0008, name0009 and name0010 (.png); descending gives them in reverse.
	 */
	public static CCAnimation newAnimation(String sName, int nStartNum, int nFrameNum,
			boolean isAscending, float fDelayPerUnit) {
		
		CCAnimation aniFrame = CCAnimation.animation("ani", fDelayPerUnit);
		
		if(isAscending == true)
		{
			for(int i = nStartNum; i < nStartNum + nFrameNum; ++i)
			{
				 if( i < 10)
					 aniFrame.addFrame(sName +"000" + i + ".png");
				  else
					  aniFrame.addFrame(sName +"00" + i + ".png");
			}
		}
		else
		{
			for(int i = nStartNum + nFrameNum -1; i >= nStartNum; i--)
			{
				if( i < 10)
					 aniFrame.addFrame(sName +"000" + i + ".png");
				  else
					  aniFrame.addFrame(sName +"00" + i + ".png");
			}
		}
		return aniFrame;
	}

	/**
	 * RATIO_XY scales each axis by its own factor. RATIO_X and RATIO_Y scale both axes by one
	 * factor, keeping the aspect ratio. Any other value leaves the scale unchanged.
	 */
	public static void setScale(CCNode node, int Ratio) {

		if(Ratio == RATIO_XY)
		{
			node.setScaleX(G_SCALEX);
			node.setScaleY(G_SCALEY);
		}
		else if(Ratio == RATIO_X)
		{
			node.setScale(G_SCALEX);
		}
		else if(Ratio == RATIO_Y)
		{
			node.setScale(G_SCALEY);
		}
	}
	
	/**
	 * Draws num from the number.png atlas of 19x22 cells starting at '0', centred on design point
	 * x,y. For 123 at scale 1 the width is 57, so it starts 28.5 px left of getX(x). Z order 1000
	 * keeps it above lower children.
	 */
	public static CCLabelAtlas labelAtlas(int num,float x, float y, CCNode target, int nRatio) 
	{
		String strNum  = String.format("%d", num);
		CCLabelAtlas digit = CCLabelAtlas.label(strNum, "number.png", 19, 22, '0');
				
		setScale(digit, nRatio);
		
		digit.setPosition(getX(x)- (19*(G_SCALEX)*strNum.length())/2, getY(y));
		target.addChild( digit, 1000 );

		
		return digit;
	}

	/**
	 * Must run once the director has a window; it fills in the screen size and recomputes both
	 * scales from it.
	 */
	public static void init() {
		G_SWIDTH = CCDirector.sharedDirector().winSize().width;
		G_SHEIGHT = CCDirector.sharedDirector().winSize().height;
		
		G_SCALEX = G_SWIDTH / G_ORG_WIDTH; 
		G_SCALEY = G_SHEIGHT / G_ORG_HEIGHT; 
	}

	// Sound Manager
	public static SoundEngine g_sSoundEngine = SoundEngine.sharedEngine();
	public static boolean g_bMusic = true;

	public static JetPackActivity MainActivity;
	public static MainScene g_lMainLayer;
	public static GameScene g_lGameLayer;
	

	public static int maxScore = 0;
	public static int g_nDifficulty = 0;

	public static int g_nCurrentLevel = 0;
	public static int UNLOCK_LEVEL = 0;
	
	public static FirstActivity firstactivity;
	public static boolean ENABLE_LIVES = true;

	public static int g_nTotalScore = 0;
	public static boolean DEBUG_MODE = true;

	public static int g_nAdCnt=0;
	public static int g_iLives;
	public static int g_nBird;
	public static boolean g_bRateus;
	public static boolean g_bRemoveAds;

	public static Bitmap imageForUpload;
	
	public static CCAnimation g_frmFly;

	public static CCAnimation g_frmObstacle;
	
	public static CCTexture2D numberTexture;
	

	
	public static void FX_BTN()
	{
	}
	
	public static void toolEffect(int resId)
	{
	}

	/**
	 * Reads MAXSCORE, SOUND, RATEUS and REMOVEADS, with defaults 0, true, false and false. It
	 * needs the director's activity for its context.
	 */
	public static void loadGameInfo(){
		maxScore = PreferenceConnector.readInteger(CCDirector.sharedDirector().getActivity().getApplicationContext(), "MAXSCORE", 0);
		g_bMusic = PreferenceConnector.readBoolean(CCDirector.sharedDirector().getActivity().getApplicationContext(), "SOUND", true);

		g_bRateus = PreferenceConnector.readBoolean(CCDirector.sharedDirector().getActivity().getApplicationContext(), "RATEUS", false);
		g_bRemoveAds = PreferenceConnector.readBoolean(CCDirector.sharedDirector().getActivity().getApplicationContext(), "REMOVEADS", false);
	}

	/**
	 * Writes the same four keys that loadGameInfo reads, so a load after a save restores these
	 * fields.
	 */
	public static void saveGameInfo(){
		
		PreferenceConnector.writeInteger(CCDirector.sharedDirector().getActivity().getApplicationContext(), "MAXSCORE", maxScore);
		PreferenceConnector.writeBoolean(CCDirector.sharedDirector().getActivity().getApplicationContext(), "SOUND", g_bMusic);

		PreferenceConnector.writeBoolean(CCDirector.sharedDirector().getActivity().getApplicationContext(), "RATEUS", g_bRateus);
		PreferenceConnector.writeBoolean(CCDirector.sharedDirector().getActivity().getApplicationContext(), "REMOVEADS", g_bRemoveAds);
		
	}
	
	/**
	 * Plays an effect by resource id through the shared SoundEngine, using the director's
	 * application context.
	 */
	public static void playEffect ( int res )
	{
		SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity().getApplicationContext(), res);
	}
	
	public static void playBgSound()
	{
	}
}
