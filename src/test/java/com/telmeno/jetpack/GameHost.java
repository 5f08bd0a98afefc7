package com.telmeno.jetpack;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.Signature;
import android.media.SoundPool;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.cocos2d.menus.CCMenuItem;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.opengl.CCGLSurfaceView;
import org.cocos2d.sound.SoundEngine;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSoundPool;

/**
 * Does the host's part for the tests and the launcher: starts the launcher activity as Android
 * does, taps the game's view in the 768x1024 design coordinates and runs the game clock.
 */
public class GameHost {
	public final ActivityController<? extends android.app.Activity> controller;
	public final JetPackActivity activity;

	/** Starts the app's launcher activity, in a fresh process's state. */
	public static GameHost start() {
		Application app = RuntimeEnvironment.getApplication();
		// An installed app is signed; Robolectric's own package has no signatures.
		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
				new Signature[] { new Signature("30820122300d06092a864886f70d0101") };
		// A device has an id of its own.
		Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "4a3b2c1d0e9f8a7b");
		Global.g_nAdCnt = 0;
		Global.g_bMusicMute = false;
		SoundEngine.sharedEngine().setEffectsVolume(1);
		sounds().clearPlayed();
		return new GameHost(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
	}

	@SuppressWarnings("unchecked")
	private GameHost(Intent launch) {
		try {
			Class<? extends android.app.Activity> launcher =
					(Class<? extends android.app.Activity>) Class.forName(launch.getComponent().getClassName());
			controller = Robolectric.buildActivity(launcher, launch).setup();
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
		activity = (JetPackActivity) controller.get();
		advance(100);
	}

	/** Runs the main looper's clock, which drives the game. */
	public void advance(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** A finger down and up on the game's view at a point of the design layout. */
	public void tap(float x, float y) {
		float sx = Global.G_SWIDTH * x / Global.G_ORG_WIDTH;
		float sy = Global.G_SHEIGHT * y / Global.G_ORG_HEIGHT;
		long now = SystemClock.uptimeMillis();
		View view = gameView();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, sx, sy, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, sx, sy, 0));
		advance(20);
	}

	public CCGLSurfaceView gameView() {
		return find(activity.findViewById(android.R.id.content), CCGLSurfaceView.class).get(0);
	}

	/** The views of a type under root, in order. */
	public static <T> List<T> find(View root, Class<T> type) {
		List<T> found = new ArrayList<T>();
		if (type.isInstance(root))
			found.add(type.cast(root));
		if (root instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++)
				found.addAll(find(((ViewGroup) root).getChildAt(i), type));
		return found;
	}

	/** The layer the running scene holds, such as a MainScene. */
	public static CCNode scene() {
		return CCDirector.sharedDirector().getRunningScene().getChildren().get(0);
	}

	public static List<String> labels() {
		List<String> texts = new ArrayList<String>();
		for (CCNode node : nodes(scene()))
			if (node instanceof CCLabel)
				texts.add(((CCLabel) node).getString());
		return texts;
	}

	public static List<CCMenuItem> buttons() {
		List<CCMenuItem> items = new ArrayList<CCMenuItem>();
		for (CCNode node : nodes(scene()))
			if (node instanceof CCMenuItem && node.getVisible())
				items.add((CCMenuItem) node);
		return items;
	}

	public static CCMenuItem button(String handler) {
		for (CCMenuItem item : buttons())
			if (item.getSelector().equals(handler))
				return item;
		throw new AssertionError("no button " + handler + " on " + scene());
	}

	/** Taps the middle of the button whose handler is named. */
	public void tapButton(String handler) {
		CCMenuItem item = button(handler);
		tap(designX(item.getPosition().x), designY(item.getPosition().y));
	}

	public static float designX(float x) {
		return x * Global.G_ORG_WIDTH / Global.G_SWIDTH;
	}

	public static float designY(float y) {
		return (Global.G_SHEIGHT - y) * Global.G_ORG_HEIGHT / Global.G_SHEIGHT;
	}

	private static List<CCNode> nodes(CCNode root) {
		List<CCNode> all = new ArrayList<CCNode>();
		all.add(root);
		for (CCNode child : root.getChildren())
			all.addAll(nodes(child));
		return all;
	}

	/** The sound pool that SoundEngine plays the effects through. */
	public static ShadowSoundPool sounds() {
		try {
			Field pool = SoundEngine.class.getDeclaredField("pool");
			pool.setAccessible(true);
			if (pool.get(SoundEngine.sharedEngine()) == null)
				pool.set(SoundEngine.sharedEngine(), new SoundPool.Builder().setMaxStreams(4).build());
			return shadowOf((SoundPool) pool.get(SoundEngine.sharedEngine()));
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}
}
