/*
 * Runs one round of a tap-to-fly game on cocos2d. The constructor builds every node and schedules
 * MoveObjects every 0.015 s, and that method drives all motion. Touch input reaches the physics
 * only through time_tap. ccTouchesBegan zeroes it, and MoveObjects reads it to choose between
 * rising, scrolling the world and falling. Ten rows of mirrored obstacle pairs sway sideways,
 * scroll down and are moved back to the top, each scoring once per pass. A collision or a fall
 * below the screen calls gameOver. MoveObjects then plays an end animation, and goOverScreen swaps
 * in the game-over scene.
 */
package com.telmeno.jetpack;

import android.view.MotionEvent;

import java.util.Random;

import org.cocos2d.actions.base.CCRepeatForever;
import org.cocos2d.actions.interval.CCAnimate;
import org.cocos2d.layers.CCColorLayer;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCTextureCache;
import org.cocos2d.sound.SoundEngine;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;
import org.cocos2d.types.ccColor3B;
import org.cocos2d.types.ccColor4B;

public class GameScene extends CCLayer 
{
	CCColorLayer background;
	
	boolean game_over ;
	boolean start_game;

	/**
	 * Horizontal step per row in unscaled pixels, set to 2..11 at start. Its sign flips at each
	 * bounce. Positive values move the left obstacle left and the right one right.
	 */
	float[] sway_speed=new float[10];
	CCSprite[] obs_left=new CCSprite[100];
	CCSprite[] obs_right=new CCSprite[100];
	/**
	 * True once the ball has climbed above that row since the row was last placed at the top, so
	 * each pass scores once.
	 */
	boolean[] pass_Obs=new boolean[10];
	
	int[] hei_val = new int[20];
	CCSprite ball;

	/**
	 * Ticks since the last tap; it sets both how long the upward burst lasts and how fast it
	 * moves.
	 */
	int time_tap;
	int time_fall;
	
	int mH;
	
	/**
	 * Grows by 5 each tick after game over and is used as the per-tick step of the end animation,
	 * so that animation speeds up.
	 */
	int time_over;
	/**
	 * False while the end animation pushes the obstacles off the top, true once it drops the ball
	 * to the ground.
	 */
	boolean groundstate;
	
	boolean isGameOver;
	CCLabel lbl_score;
	
	CCSprite ground;
	CCSprite sprSky;
	
	
	CCSprite  tap_touch;
	/**
	 * Touch must be enabled for ccTouchesBegan to start play. The cast requires the director's
	 * activity to be a JetPackActivity.
	 */
	public GameScene()
	{
		setIsTouchEnabled(true);
		((JetPackActivity)CCDirector.sharedDirector().getActivity()).loadAd();
		createBackground();
	}
	
	public void initVariable()
	{
	}
	/**
	 * Resets score and flags, then builds the nodes by z order: the tinted layer at 0, ground and
	 * sky at 2, and ball, hint and obstacles at 0 with RATIO_X scaling.
	 */
	public void createBackground()
	{
		
		Random r = new Random();
		for(int i=0;i<10;i++)
		{
			// nextInt(10)+2 gives 2 to 11, so no row starts without motion.
			sway_speed[i]=r.nextInt(10)+2;
			pass_Obs[i]=false;
		}
		mH=0;
		
		Global.g_nScore=0;
		
		start_game=false;
		game_over=false;
		
		time_over=0;
		groundstate=false;
		
		
		int r1 = r.nextInt(256);
		int g1 = r.nextInt(256);
		int b1 = r.nextInt(256);
		// A random RGB at alpha 150 gives each round a different tint.
		CCColorLayer background = CCColorLayer.node(ccColor4B.ccc4(r1,g1, b1,150));
        addChild(background, 0);

		ground = Global.newSprite("ground", Global.G_SWIDTH / 2, Global.G_SHEIGHT / 2, this, 2,0);
		sprSky =  Global.newSprite("sky-stars", Global.G_SWIDTH / 2, Global.G_SHEIGHT / 2, this,2,0);
		
		// getY(835) is measured from the top of the 1024-high design screen, so on a 1024-pixel
		// screen the ball rests at y=189. The end animation lands it back at this height.
		ball= Global.newSprite("ball", Global.G_SWIDTH / 2, Global.getY(835), this,0,1);
		
		tap_touch=Global.newSprite("tap_touch", Global.G_SWIDTH / 2,Global.G_SHEIGHT/2,this,0,1);
		
		for(int i=0;i<10;i++)
		{
			// Row i starts at (1024+450i)*G_SCALEY: row 0 on the top edge and each later row 450
			// design units higher. The pairs sit on the quarter and three-quarter lines.
			obs_left[i]= Global.newSprite("obstacle", Global.G_SWIDTH / 4, (Global.G_ORG_HEIGHT+450*i)*Global.G_SCALEY, this,0,1);
			obs_right[i]= Global.newSprite("obstacle", Global.G_SWIDTH / 4*3, (Global.G_ORG_HEIGHT+450*i)*Global.G_SCALEY, this,0,1);
		}
		
		// Shows the best score until the first tick of MoveObjects replaces it with the current
		// score.
		lbl_score = CCLabel.makeLabel (String.format("%d",Global.g_nBestScore),"Arial", 40);
		lbl_score.setPosition(Global.G_SWIDTH / 2, Global.getY(270));
		lbl_score.setColor(ccColor3B.ccc3 (255, 255, 255));
		addChild(lbl_score,1);
        
		// 0.015 s is about 67 ticks per second; every tick counter below counts these calls.
		schedule("MoveObjects", 0.015f);
	}
	
	/**
	 * One game tick. Before the first tap, only the obstacles sway. After a tap, the ball follows
	 * a burst of time_tap ticks and then falls. After game over, the tick runs the end animation
	 * until goOverScreen.
	 */
	public void MoveObjects(float dt)
	{
		lbl_score.setString(String.format("%d",Global.g_nScore));
		if(!game_over)
		{
	    	float g = 1.0f;
			for(int i=0;i<10;i++)
			{
				float x=obs_left[i].getPosition().x;
				
				// obstacles bounce between the screen edge and the quarter line
				if(x<0||x>Global.G_SWIDTH/4)
				{
					// Both sides share sway_speed with opposite signs, so their x values always sum to
					// G_SWIDTH and each row stays mirrored about the centre.
					sway_speed[i]=-sway_speed[i];
				}
				obs_left[i].setPosition(obs_left[i].getPosition().x-sway_speed[i]*Global.G_SCALEX, obs_left[i].getPosition().y);
				obs_right[i].setPosition(obs_right[i].getPosition().x+sway_speed[i]*Global.G_SCALEX, obs_right[i].getPosition().y);
			}
		
	    	// time_tap counts ticks since the last tap, because ccTouchesBegan resets it.
	    	time_tap++;
	    
	    	mH+=time_tap;
			
	    	if(start_game)
			{
	    	    	
				// The burst lasts while 0.5*t*t < 550*G_SCALEY. At scale 1 that holds up to t=33
				// (0.5*33*33=544.5), and at t=34 it is 578.
				if(0.5*g*time_tap*time_tap<Global.G_SCALEY * 550)
				{
					time_fall=0;
					if(ball.getPosition().y<Global.G_SHEIGHT/2)
					{
						// The step is 0.5*(40-t)*G_SCALEY, so the rise slows: 19.5 px at t=1 and
						// 3.5 px at t=33 at scale 1. The ball climbs only in the lower half of the
						// screen; above that the world moves instead.
						ball.setPosition(ball.getPosition().x,(float)(ball.getPosition().y+0.5*g*(40-time_tap)*Global.G_SCALEY));
					}
					else
					{
					
						// While the ball is held at mid-screen, the ground and obstacles move down
						// by the same step, which shows the climb.
						ground.setPosition(ground.getPosition().x,(float)(ground.getPosition().y-0.5*g*(40-time_tap)*Global.G_SCALEY));
						
						for(int i=0;i<10;i++)
						{
							obs_left[i].setPosition(obs_left[i].getPosition().x,(float)(obs_left[i].getPosition().y-0.5*g*(40-time_tap)*Global.G_SCALEY));
							obs_right[i].setPosition(obs_right[i].getPosition().x,(float)(obs_right[i].getPosition().y-0.5*g*(40-time_tap)*Global.G_SCALEY));
							
							// recycle obstacles that scrolled off the bottom back to the top
							if(obs_left[i].getPosition().y<0)
							{
								// Ten rows 450 units apart span 4500 units, so moving a row up by
								// that amount keeps the spacing. The pass flag is cleared so the
								// row can score again.
								float rows_span=4500*Global.G_SCALEY;
								obs_left[i].setPosition(obs_left[i].getPosition().x,obs_left[i].getPosition().y+rows_span);
								obs_right[i].setPosition(obs_right[i].getPosition().x,obs_right[i].getPosition().y+rows_span);
								
								pass_Obs[i]=false;
	    	   				}
							
							if(pass_Obs[i]!= true)
							{
								// A row counts as passed once the ball's centre is above the left
								// obstacle's centre.
								if(ball.getPosition().y>obs_left[i].getPosition().y)
								{
									Global.g_nScore++;
									
									SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity().getApplicationContext(), R.raw.tap);
									
									pass_Obs[i]=true;
								}
								
							}
							
							// The rects are built from position minus half size, which matches the
							// default centred anchor.
							if(CGRect.intersects(CGRect.make(ball.getPosition().x-ball.getBoundingBox().size.width/2, ball.getPosition().y-ball.getBoundingBox ().size.height/2, ball.getBoundingBox().size.width, ball.getBoundingBox().size.height), CGRect.make(obs_left[i].getPosition().x-obs_left[i].getBoundingBox().size.width/2, obs_left[i].getPosition().y-obs_left[i].getBoundingBox ().size.height/2, obs_left[i].getBoundingBox().size.width, obs_left[i].getBoundingBox().size.height)))
							{
	    	   					gameOver();
	    	   				}
						}
					}
				}
				else
				{
					
					// time_fall counts ticks since the burst ended. The drop grows by 0.5 each tick
					// (0.5, 1, 1.5 px at scale 1), so the fall accelerates.
					time_fall++;
					
					ball.setPosition(ball.getPosition().x, (float)(ball.getPosition().y-0.5*g*time_fall*Global.G_SCALEY));
					
					// While falling, the ball shows 3.png and its flying loop is stopped; the next
					// tap restarts the loop.
					ball.setTexture(CCTextureCache.sharedTextureCache().addImage("3.png"));
					ball.stopAllActions();
					
				}
	    	   		
	    	   	// This check runs in both the burst and the fall, so hitting an obstacle while
	    	   	// falling also ends the round. Repeat calls to gameOver return early.
	    	   	for(int i=0;i<10;i++)
	    	   	{
	    	   		CGRect bound_ball=CGRect.make(ball.getPosition().x-ball.getBoundingBox().size.width/2, ball.getPosition().y-ball.getBoundingBox().size.height/2, ball.getBoundingBox().size.width, ball.getBoundingBox().size.height);
					CGRect bound_obs=CGRect.make(obs_left[i].getPosition().x-obs_left[i].getBoundingBox().size.width/2, obs_left[i].getPosition().y-obs_left[i].getBoundingBox().size.height/2, obs_left[i].getBoundingBox().size.width, obs_left[i].getBoundingBox().size.height);
					
	    	   		if(CGRect.intersects(bound_ball, bound_obs))
	    	   		{
	    	   			gameOver();
	    	   		}
	    	   	}
			}
	    	   			
	    	// Dropping below the bottom edge ends the round, checked on every tick before game
	    	// over.
	    	if(ball.getPosition().y<0)
	    	{
	    		gameOver();
	    	}
		}
		else
		{
			
			// The step is 5, 10, 15 and so on in unscaled pixels, so the end animation
			// accelerates.
			time_over+=5;
			ball.setTexture(CCTextureCache.sharedTextureCache().addImage("1.png"));
			ball.stopAllActions();
			// The ball is turned upside down for its drop to the ground.
			ball.setRotation(180);
	    	 
			// Lowest left-obstacle y, truncated to int; it starts large so the first row sets it.
			int min_Y=10000000;
			
			if(groundstate==false)
			{
				for(int i=0;i<10;i++)
				{
					obs_left[i].setPosition(obs_left[i].getPosition().x,obs_left[i].getPosition().y+time_over*Global.G_SCALEY);
					obs_right[i].setPosition(obs_right[i].getPosition().x,obs_right[i].getPosition().y+time_over*Global.G_SCALEY);
					if(min_Y>obs_left[i].getPosition().y){ min_Y=(int)obs_left[i].getPosition().y;}
				}
				
				// 1200 design units is above the 1024-unit screen top, so the ground returns to
				// centre only once every obstacle has left the view.
				if(min_Y>1200*Global.G_SCALEY)
				{
					ground.setPosition(ground.getPosition().x,Global.G_SHEIGHT/2);
					groundstate = true;
				}
			}
			else
			{
				// time_over keeps growing from the first phase, so the ball drops fast.
				ball.setPosition(ball.getPosition().x, ball.getPosition().y-time_over*Global.G_SCALEY);
				if(ball.getPosition().y<Global.getY(835))
				{
					SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity().getApplicationContext(), R.raw.hit);
					// The ball is clamped to its rest height so it ends on the ground line.
					ball.setPosition(ball.getPosition().x, Global.getY(835));
					
					goOverScreen();
				}
			}
		}
	}
	
/**
 * The flag check means only the first call plays the punch sound and vibrates. MoveObjects stays
 * scheduled and takes the game-over branch from then on.
 */
public void gameOver()
{
	if(game_over){ return;}
	game_over=true;
	SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity().getApplicationContext(), R.raw.punch);
	((JetPackActivity)CCDirector.sharedDirector().getActivity()).OnVibrate();
    
}
/**
 * The unschedule must come first. Otherwise the next tick would move the ball below the rest
 * height again and replace the scene once more.
 */
public void goOverScreen()
{
	unschedule("MoveObjects");		
	CCScene scene = CCScene.node();
	GameOverScene gameOverLayer=new GameOverScene();
	scene.addChild(gameOverLayer);
	CCDirector.sharedDirector().replaceScene(scene);
}
 /**
  * Builds a label in AmericanTypewriter at the given size, scaled by G_SCALEX and anchored at its
  * left middle, so pos marks its left edge.
  */
 CCLabel newLabel(String text, int font, ccColor3B color, CGPoint pos)
  {
     CCLabel label = CCLabel.makeLabel(text, "AmericanTypewriter", font); 
   
     label.setScale(Global.G_SCALEX);
     addChild(label);
     label.setColor(color);
     
     label.setAnchorPoint(0, 0.5f);
     
     label.setPosition(pos);
     
     return label;
  }
/**
 * Toggles g_bMusicMute and sets the effects volume to 0 when muted and to 1 otherwise.
 */
public void onClickMusic( Object sender ) 
{
	Global.FX_BTN();
	Global.g_bMusicMute = !Global.g_bMusicMute;
	if(Global.g_bMusicMute)
	{
	  Global.g_sSoundEngine.setEffectsVolume(0);	
	}
	else
	{
		Global.g_sSoundEngine.setEffectsVolume(1);
	}
	
}

/**
 * After game over, a tap only reaches the base class. Any other tap starts play and switches the
 * ball to the flying texture. The tap also loops Global.g_frmFly, which must be set before the
 * first tap. Finally it hides the hint and plays the jump sound.
 */
@Override
public boolean ccTouchesBegan(MotionEvent event) {
	if(game_over){ return super.ccTouchesBegan(event);}
	// Resetting time_tap restarts the burst at full speed, whatever the ball was doing.
	mH=0;
	time_tap=0;
	start_game = true;
	ball.setTexture(CCTextureCache.sharedTextureCache().addImage("ball.png"));
	ball.stopAllActions();
	ball.runAction(CCRepeatForever.action(CCAnimate.action(Global.g_frmFly)));
	tap_touch.setVisible(false);
	SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity().getApplicationContext(), R.raw.jump);
	return super.ccTouchesBegan(event);
	
}

@Override
public void onExit() {
	// Removes the children with cleanup and stops all scheduled calls before the base onExit runs.
	removeAllChildren(true);
	unscheduleAllSelectors();
	
	super.onExit();
}

}
