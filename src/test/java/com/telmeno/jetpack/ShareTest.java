/*
 * Checks sharing from the game-over screen. onShare starts facebookUpload, which writes the screen
 * as a PNG and calls sendFacebookAttach. While no app handles image/png sends, nothing more is
 * started; once one is installed, it receives the score text and the image file.
 */
package com.telmeno.jetpack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Environment;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPackageManager;

@RunWith(RobolectricTestRunner.class)
public class ShareTest {

	/**
	 * Robolectric only records started intents, so the upload activity is run here by hand; the
	 * result is whatever it started in turn, or null.
	 */
	private static Intent share(GameHost game) {
		game.tapButton("onShare");
		Intent upload = shadowOf(game.activity).getNextStartedActivity();
		assertEquals(facebookUpload.class.getName(), upload.getComponent().getClassName());
		Robolectric.buildActivity(facebookUpload.class, upload).setup();
		return shadowOf(game.activity).getNextStartedActivity();
	}

	@Test
	public void shareHandsTheScreenAndScoreToTheFacebookApp() throws Exception {
		GameHost game = GameHost.start();
		game.tapButton("onPlay");
		Global.g_nScore = 3;
		((GameScene) GameHost.scene()).goOverScreen();

		// No share target exists yet, so nothing is started.
		assertNull(share(game));

		ComponentName facebook = new ComponentName("com.facebook.katana", "com.facebook.composer.ShareHandler");
		ShadowPackageManager packages = shadowOf(game.activity.getPackageManager());
		packages.addActivityIfNotPresent(facebook);
		// Registers a handler for ACTION_SEND of image/png, the kind of intent the share resolves.
		packages.addIntentFilterForActivity(facebook, IntentFilter.create(Intent.ACTION_SEND, "image/png"));
		Intent sent = share(game);

		assertEquals(facebook, sent.getComponent());
		assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).startsWith("WOW! After hours of playing i just got 3"));
		File image = new File(Environment.getExternalStorageDirectory(), facebookUpload.IMAGE_NAME);
		assertTrue(image.length() > 0);
		// The stream is a file URI built from the image path with three slashes after the scheme.
		assertEquals(Uri.parse("file:///" + image.getPath()), sent.getParcelableExtra(Intent.EXTRA_STREAM));
	}
}
