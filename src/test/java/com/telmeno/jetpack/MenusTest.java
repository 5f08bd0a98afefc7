/*
 * Covers the menus around the game: banner and bubble counts across rounds, analytics logging, the
 * sound toggle's volume and image, rate's store link or web fallback, the Back exit dialog that
 * saves the best, and the About and Instructions scenes. finishGame ends a round at once through
 * goOverScreen. volumeOf reads the left volume of the last playback of an effect.
 */
package com.telmeno.jetpack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.view.KeyEvent;

import com.google.android.gms.ads.AdView;
import com.startapp.android.publish.banner.Banner;

import java.security.Permission;
import java.util.ArrayList;
import java.util.List;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.CCSprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowSoundPool;

@RunWith(RobolectricTestRunner.class)
public class MenusTest {
	/**
	 * A field initialiser, so each test starts from a fresh launch on the main menu.
	 */
	private final GameHost game = GameHost.start();

	private static void finishGame() {
		((GameScene) GameHost.scene()).goOverScreen();
	}

	/**
	 * ShadowLog collects android.util.Log calls; this keeps only the messages logged under one
	 * tag, oldest first.
	 */
	private static List<String> logs(String tag) {
		List<String> messages = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag))
			messages.add(item.msg);
		return messages;
	}

	/** The volume that the effect was last played at. */
	private static float volumeOf(int resId) {
		List<ShadowSoundPool.Playback> playbacks = GameHost.sounds().getResourcePlaybacks(resId);
		// Throws if the effect was never played, because the list is then empty.
		return playbacks.get(playbacks.size() - 1).leftVolume;
	}

	/**
	 * Counts AdView banners anywhere under the content view.
	 */
	private int banners() {
		return GameHost.find(game.activity.findViewById(android.R.id.content), AdView.class).size();
	}

	@Test
	public void adsAndAnalytics() {
		// A fresh launch shows one banner of each kind and logs the launch bubble once.
		assertEquals(1, banners());
		assertEquals(1, GameHost.find(game.activity.findViewById(android.R.id.content), Banner.class).size());
		assertEquals(List.of("bubble for jetpack-launch-placement"), logs("Appnext"));
		assertTrue(logs("EasyTracker").contains("start JetPackActivity"));

		game.tapButton("onPlay");
		finishGame();
		game.tapButton("OnRetry");
		finishGame();
		// Two finished rounds add only a single death bubble after the launch one.
		assertEquals(List.of("bubble for jetpack-launch-placement", "bubble for jetpack-death-placement"), logs("Appnext"));
		game.tapButton("onHome");
		// Back on the menu, a second AdView is present.
		assertEquals(2, banners());

		((MainScene) GameHost.scene()).onRemoveAds(new CCSprite());
		for (int i = 0; i < 2; i++) {
			game.tapButton("onPlay");
			finishGame();
			game.tapButton("onHome");
		}
		// After ads are removed, further rounds add no banners, so the count stays at 2.
		assertEquals(2, banners());

		// pause and then stop drive onStop, which must log the tracker stop.
		game.controller.pause().stop();
		assertTrue(logs("EasyTracker").contains("stop JetPackActivity"));
	}

	@Test
	public void soundTogglesSetTheVolumesAndTheirImagesFollow() {
		game.tapButton("onSound");
		// After one tap the toggle shows its off image.
		assertEquals("btn_soundoff.png", GameHost.button("onSound").getTexture().getName());
		game.tapButton("onPlay");
		game.tap(384, 850);
		// A jump during the round plays at volume 0 while the sound is off.
		assertEquals(0f, volumeOf(R.raw.jump), 0);

		finishGame();
		game.tapButton("onSound");
		game.tapButton("onHome");
		// The toggle on the game-over screen turns the sound back on, and the menu built
		// afterwards shows the matching image.
		assertTrue(Global.g_bMusic);
		assertEquals("btn_soundon.png", GameHost.button("onSound").getTexture().getName());
		game.tapButton("onPlay");
		game.tap(384, 850);
		assertEquals(1f, volumeOf(R.raw.jump), 0);
	}

	/** Installs an app whose activity views the links of a scheme. */
	private void viewer(String app, String scheme) {
		// The component is named after the package plus .View, and the filter resolves VIEW
		// intents for the given scheme.
		ComponentName activity = new ComponentName(app, app + ".View");
		ShadowPackageManager packages = shadowOf(game.activity.getPackageManager());
		packages.addActivityIfNotPresent(activity);
		IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
		filter.addCategory(Intent.CATEGORY_DEFAULT);
		filter.addDataScheme(scheme);
		packages.addIntentFilterForActivity(activity, filter);
	}

	@Test
	public void rateOpensTheStoreOrElseTheWebPage() {
		// With checkActivities on, Robolectric's startActivity fails for intents that no
		// registered activity resolves, so only the https viewer is available at first.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		viewer("org.browser", "https");

		CCNode rate = GameHost.button("onRate");
		game.tapButton("onRate");
		// With no market viewer, rate falls back to the web page.
		assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=com.telmeno.jetpack"),
				shadowOf(game.activity).getNextStartedActivity().getData());
		// The rate button hides after it is used.
		assertFalse(rate.getVisible());

		// Once a market viewer is installed, rate on the game-over screen opens the market link
		// instead.
		viewer("com.android.vending", "market");
		game.tapButton("onPlay");
		finishGame();
		game.tapButton("onRate");
		assertEquals(Uri.parse("market://details?id=com.telmeno.jetpack"),
				shadowOf(game.activity).getNextStartedActivity().getData());
	}

	@Test
	public void backAsksBeforeExiting() {
		game.activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Exit the Game?", shadowOf(dialog).getTitle().toString());
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		game.advance(10);
		// Declining closes the dialog and keeps the activity running.
		assertFalse(dialog.isShowing());
		assertFalse(game.activity.isFinishing());

		// Set between the two dialogs, so the saved 9 can only have been written on the exit path.
		Global.maxScore = 9;
		game.activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		final int[] exitStatus = { -1 };
		SecurityManager before = System.getSecurityManager();
		// System.exit is caught by a security manager that records the status and throws instead
		// of ending the test JVM; the empty checkPermission lets every other check pass.
		System.setSecurityManager(new SecurityManager() {
			public void checkPermission(Permission permission) {
			}

			public void checkExit(int status) {
				exitStatus[0] = status;
				throw new SecurityException("exit trapped");
			}
		});
		try {
			ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
			game.advance(10);
		} finally {
			// Restored in finally, so later tests run without the trap.
			System.setSecurityManager(before);
		}
		// Exit asked for status 0, and the best was written to preferences under MAXSCORE first.
		assertEquals(0, exitStatus[0]);
		assertEquals(9, PreferenceConnector.readInteger(game.activity, "MAXSCORE", 0));
	}

	/**
	 * Pushes the layer in a scene of its own over MainScene, so popping it returns to the menu.
	 */
	private static void push(CCLayer layer) {
		CCScene scene = CCScene.node();
		scene.addChild(layer);
		CCDirector.sharedDirector().pushScene(scene);
	}

	@Test
	public void aboutAndInstructionsPopBackAndInstructionsMutesEffects() {
		push(new AboutScene());
		game.tapButton("onClickPop");
		assertTrue(GameHost.scene() instanceof MainScene);

		push(new InstructionsScene());
		game.tapButton("onClickMusic");
		Global.playEffect(R.raw.tap);
		// The music toggle on Instructions mutes effects: a tap effect played directly plays at 0,
		// then at 1 once toggled back.
		assertEquals(0f, volumeOf(R.raw.tap), 0);
		game.tapButton("onClickMusic");
		Global.playEffect(R.raw.tap);
		assertEquals(1f, volumeOf(R.raw.tap), 0);
		game.tapButton("onClickPop");
		assertTrue(GameHost.scene() instanceof MainScene);
	}
}
