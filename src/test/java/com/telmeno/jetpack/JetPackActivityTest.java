/*
 * Checks the first screen after launch: MainScene shows the title and a best of 0, with buttons
 * for play, sound, score and rate. button() throws if any of them is missing.
 */
package com.telmeno.jetpack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JetPackActivityTest {

	@Test
	public void startShowsTheMainMenu() {
		GameHost game = GameHost.start();

		assertTrue(GameHost.scene() instanceof MainScene);
		assertEquals(Arrays.asList("JetPack", "Best: 0"), GameHost.labels());
		assertEquals("btn_play.png", GameHost.button("onPlay").getTexture().getName());
		GameHost.button("onSound");
		GameHost.button("onScore");
		GameHost.button("onRate");
	}
}
