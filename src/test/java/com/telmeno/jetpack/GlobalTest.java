/*
 * Exercises Global's layout helpers on a running engine. The x scale is the screen width over the
 * 768 design width, and getY flips a design y measured from the top into engine y. newAnimation
 * with false lists its frames backwards, and the sprite, label and button builders each add a
 * child to the given layer.
 */
package com.telmeno.jetpack;

import static org.junit.Assert.assertEquals;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.nodes.CCAnimation;
import org.cocos2d.nodes.CCLabelAtlas;
import org.cocos2d.types.ccColor3B;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GlobalTest {

	@Test
	public void layoutHelpersScaleAndPlaceOnTheEngine() {
		GameHost.start();
		// Zeroed first, so the check below proves init computes the scale rather than keeping an
		// earlier value.
		Global.G_SCALEX = 0;
		Global.init();
		assertEquals(Global.G_SWIDTH / 768, Global.G_SCALEX, 1e-6);
		// Worked: design y 835 is 1024 - 835 = 189 units above the bottom, scaled to the screen
		// height.
		assertEquals(Global.G_SHEIGHT * 189 / 1024, Global.getY(835), 1e-3);

		CCAnimation backwards = Global.newAnimation("fly", 1, 4, false, 0.1f);
		assertEquals("fly0004.png", Global.getSpriteFromAnimation(backwards, 0).getTexture().getName());
		assertEquals("fly0001.png", Global.getSpriteFromAnimation(backwards, 3).getTexture().getName());

		CCLayer layer = new CCLayer();
		CCLabelAtlas digits = Global.labelAtlas(123, 384, 512, layer, Global.RATIO_X);
		// Three digits 19 design units wide, centred on x 384: the left edge lies half of 57
		// scaled units left of getX(384).
		assertEquals(Global.getX(384) - 19 * Global.G_SCALEX * 3 / 2, digits.getPosition().x, 1e-3);
		Global.newFrameSprite("ball", 10, 20, layer, 0, Global.RATIO_Y);
		Global.newLabel("Hi", "Arial", 20, ccColor3B.ccc3(0, 0, 0), 10, 20, layer, 1, Global.RATIO_XY);
		Global.newSpriteButton("play", 10, 20, layer, "onPlay", true, Global.RATIO_X);
		assertEquals(4, layer.getChildren().size());
		assertEquals(200 * Global.G_SCALEX, Global.newButton1("btn_play.png", "btn_play.png", 0, 0, layer, "onPlay",
				Global.RATIO_X).getBoundingBox().size.width, 1e-3);
	}
}
