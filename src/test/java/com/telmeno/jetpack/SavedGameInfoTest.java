/*
 * Checks that the best score, the sound switch, the rate flag and removed ads are saved and loaded
 * again on the next launch, and that a launch with nothing saved gives a best of 0 and sound on,
 * whatever the statics held before.
 */
package com.telmeno.jetpack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.cocos2d.menus.CCMenuItemToggle;
import org.cocos2d.nodes.CCSprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SavedGameInfoTest {

	@Test
	public void bestSoundRateAndRemoveAdsSurviveARestart() {
		GameHost game = GameHost.start();
		game.tapButton("onRate");
		((MainScene) GameHost.scene()).onRemoveAds(new CCSprite());
		game.tapButton("onPlay");
		Global.g_nScore = 7;
		((GameScene) GameHost.scene()).goOverScreen();
		game.tapButton("onHome");
		game.tapButton("onSound");
		game.controller.pause().stop().destroy();
		// A new process starts with the static defaults.
		Global.maxScore = 0;
		Global.g_bMusic = true;
		Global.g_bRateus = Global.g_bRemoveAds = false;

		GameHost.start();

		assertEquals(Arrays.asList("JetPack", "Best: 7"), GameHost.labels());
		assertFalse(Global.g_bMusic);
		// Toggle index 1 is the state shown while g_bMusic is false.
		assertEquals(1, ((CCMenuItemToggle) GameHost.button("onSound")).selectedIndex());
		assertTrue(Global.g_bRateus);
		assertTrue(Global.g_bRemoveAds);
	}

	@Test
	public void nothingSavedLoadsBestZeroAndSoundOn() {
		Global.maxScore = 5;
		Global.g_bMusic = false;

		GameHost.start();

		assertEquals(Arrays.asList("JetPack", "Best: 0"), GameHost.labels());
		assertTrue(Global.g_bMusic);
	}
}
