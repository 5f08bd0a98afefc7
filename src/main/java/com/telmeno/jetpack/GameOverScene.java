/*
 * Builds the game-over screen: a randomly tinted backdrop, the round's score and best score, and
 * buttons for sound, retry, home, rate and share. Building it also raises and saves the best score
 * when beaten, posts the round's score to the remote score service, and shows an interstitial ad
 * on every second game over. Share captures the current GL frame into a Bitmap held in a global
 * and opens an upload activity. The static pixel helpers convert OpenGL's framebuffer layout into
 * an Android bitmap.
 */
package com.telmeno.jetpack;

import static com.telmeno.jetpack.Global.*;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;

import com.quaveria.doubleyou.plugin.DoubleYou;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.IntBuffer;
import java.util.Random;

import javax.microedition.khronos.opengles.GL10;

import org.cocos2d.layers.CCColorLayer;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItemImage;
import org.cocos2d.menus.CCMenuItemToggle;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.sound.SoundEngine;
import org.cocos2d.types.ccColor3B;
import org.cocos2d.types.ccColor4B;

public class GameOverScene extends CCLayer{
	CCMenuItemToggle m_btnSound;
	CCMenuItemImage m_btnRetry,m_btnHome,m_btnShare,m_btnRate;
	CCMenu m_overMenu;
	CCSprite[] m_sprStar = new CCSprite[3];
	CCLabel m_lblTitle,m_lblScore,m_lblBest;

	public GameOverScene()
	{
		setIsTouchEnabled(true);
		// g_nAdCnt is a static field in Global, so it keeps counting across scenes: counts 1, 2,
		// 3, 4 show the ad on 2 and 4.
		g_nAdCnt++;
		if(g_nAdCnt%2==0)
			((JetPackActivity)CCDirector.sharedDirector().getActivity()).showInterstitial();
		
		createBackground();
		initVariable();
	}
	

	public void initVariable()
	{
		
	}

	public void createBackground()
	{
		//place color layer
		Random rand = new Random();
		// Each channel is 0 to 255, and alpha 150 keeps the layer partly see-through.
		int red = rand.nextInt(256);
		int green = rand.nextInt(256);
		int blue = rand.nextInt(256);
		
		CCColorLayer bg = CCColorLayer.node(ccColor4B.ccc4(red,green,blue, 150)); 
		addChild(bg,0);
		
		//GROUND
		newSprite("ground", G_SWIDTH/2, G_SHEIGHT/2, this, 2, 0);
		
		newSprite("sky-stars", G_SWIDTH/2, G_SHEIGHT/2, this, 0, 1);
		newSprite("ball", G_SWIDTH/2, getY(855), this, 0, 1);
		m_btnRetry = newButton("retry", G_SWIDTH/2,getY(500),this,"OnRetry", true, 1);
		m_btnSound = newToggleButton("sound", getX(700), getY(62), this, "onSound", true, 1);
		// Index 0 shows sound on and 1 sound off, matching g_bMusic.
		m_btnSound.setSelectedIndex(g_bMusic?0:1);
		
		m_btnHome = newButton("home", G_SWIDTH/2-getX(150), getY(650), this, "onHome", true, 1);
		m_btnRate = newButton("rate", G_SWIDTH/2+getX(150), getY(650), this, "onRate", true, 1);
		m_btnShare = newButton("share", getX(100),getY(62), this, "onShare", true, 1);
		
		m_overMenu = CCMenu.menu(m_btnSound,m_btnRetry,m_btnRate, m_btnHome, m_btnShare);
		m_overMenu.setPosition(0, 0);
		addChild(m_overMenu,1);
		
		//level and score
		m_lblTitle = CCLabel.makeLabel("Game Over", "Arial", 45);
		m_lblTitle.setPosition(G_SWIDTH /2,getY(150));
		m_lblTitle.setColor(ccColor3B.ccc3(255, 255, 255));
		addChild(m_lblTitle,1);
		
		m_lblScore = CCLabel.makeLabel( String.format("Score: %d",g_nScore), "Arial", 45);
		m_lblScore.setPosition(G_SWIDTH /2,getY(270));
		m_lblScore.setColor(ccColor3B.ccc3(255, 255, 255));
		addChild(m_lblScore,1);

        // The best score is raised before its label is built, so a new record shows the same value
        // on both labels. It is saved only when it is actually beaten.
        if(g_nScore > Global.maxScore)
        {
            Global.maxScore = g_nScore;
            Global.saveGameInfo();
        }

		m_lblBest = CCLabel.makeLabel( String.format("Best: %d",Global.maxScore), "Arial", 45);
		m_lblBest.setPosition(G_SWIDTH /2,getY(350));
		m_lblBest.setColor(ccColor3B.ccc3(255, 255, 255));
		addChild(m_lblBest,1);

         //send the score to server
         DoubleYou.sendScore(g_nScore);
	}
    public void onSound(Object sender)
    {
        FX_BTN();
        g_bMusic = !g_bMusic;
        // Music and effects are silenced or restored together.
        if(!g_bMusic)
        {
            SoundEngine.sharedEngine().setSoundVolume(0);
            SoundEngine.sharedEngine().setEffectsVolume(0);
        }
        else
        {
            SoundEngine.sharedEngine().setSoundVolume(1);
            SoundEngine.sharedEngine().setEffectsVolume(1);
        }
        // Saved, or the main menu would load the old setting back under the toggle's new image.
        Global.saveGameInfo();
    }
	public void onRate(Object sender)
	{
		((JetPackActivity)CCDirector.sharedDirector().getActivity()).showRateUs();
	}
	public void onHome(Object sender)
	{
		CCScene pScene = CCScene.node();
		pScene.addChild(new MainScene());
		CCDirector.sharedDirector().replaceScene(pScene);
	}
	public void OnRetry(Object sender)
	{
		CCScene pScene = CCScene.node();
		pScene.addChild(new GameScene());
		CCDirector.sharedDirector().replaceScene(pScene);
	}

    public void onShare(Object sender) {
        // capture the screen for upload
        int width = (int) G_SWIDTH;
        int height = (int) G_SHEIGHT;
        // The captured frame goes into the global imageForUpload, so it is in place before the
        // upload activity starts below.
        imageForUpload = SavePixels(0, 0, width, height, CCDirector.sharedDirector().gl);

        System.err.println((int) CCDirector.sharedDirector().winSize().width);
        System.err.println((int) CCDirector.sharedDirector().winSize().height);

        Intent intent = new Intent(CCDirector.sharedDirector().getActivity(), facebookUpload.class);
        CCDirector.sharedDirector().getActivity().startActivity(intent);

    }

    public static Bitmap SavePixels(int x, int y, int w, int h, GL10 gl)
    {
        // b receives the raw GL read, and bt holds the converted, flipped image.
        int b[]=new int[w*h];
        int bt[]=new int[w*h];
        IntBuffer ib=IntBuffer.wrap(b);
        ib.position(0);
        gl.glReadPixels(x, y, w, h, GL10.GL_RGBA, GL10.GL_UNSIGNED_BYTE, ib);

        /* remember, that OpenGL bitmap is incompatible with Android bitmap
        and so, some correction need.*/
        for(int i=0; i<h; i++) {
            for(int j=0; j<w; j++) {
                // Only the bytes at bits 16-23 and 0-7 are swapped, while alpha and green stay
                // put: 0xFF112233 gives pb 0x11 and pr 0x330000, so pix1 is 0xFF332211.
                int pix=b[i*w+j];
                int pb=(pix>>16)&0xff;
                int pr=(pix<<16)&0xff0000;
                int pix1=(pix&0xff00ff00) | pr | pb;
                // Row i is written to row h-i-1 because GL's origin is bottom-left and Bitmap's is
                // top-left: with h of 100, row 0 lands in row 99.
                bt[(h-i-1)*w+j]=pix1;
            }
        }
        return Bitmap.createBitmap(bt,w, h, Bitmap.Config.ARGB_8888);
    }

    public static void SavePNG(int x, int y, int w, int h, String name, GL10 gl)
    {
        Bitmap bmp = SavePixels(x,y,w,h,gl);
        try
        {
            // The name is appended directly to the storage path, so it must start with its own
            // separator.
            FileOutputStream fos = new FileOutputStream(Environment.getExternalStorageDirectory().toString() + name);
            // PNG is lossless, so the quality value of 100 has no effect.
            bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
            try
            {
                // Flush and close each have their own try, so a failed flush still lets close run.
                fos.flush();
            }
            catch (IOException e) {
                e.printStackTrace();
            }
            try
            {
                fos.close();
            }
            catch (IOException e) {
                e.printStackTrace();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
    }
}
