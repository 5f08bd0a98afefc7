/*
 * Plays rounds of GameScene through the host's taps and clock. A tap plays the jump effect and
 * crossing a row scores once. Touching a left obstacle ends the round with the punch effect, and a
 * finished round leads to the game-over screen with retry and home. clearWay freezes the rows and
 * parks their left obstacles, so a round runs the same way every time.
 */
package com.telmeno.jetpack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Vibrator;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameSceneTest {
	/**
	 * A field initialiser, so JUnit's new instance per test gives each test a fresh launch on the
	 * main menu.
	 */
	private final GameHost game = GameHost.start();

	private GameScene play() {
		game.tapButton("onPlay");
		return (GameScene) GameHost.scene();
	}

	/** Stops the rows swaying and moves their left obstacles out of the ball's way. */
	private static GameScene clearWay(GameScene round) {
		for (int i = 0; i < 10; i++) {
			// With sway zero the rows stay put, and x 0 keeps each left obstacle at the screen's
			// left edge, away from the ball.
			round.sway_speed[i] = 0;
			round.obs_left[i].setPosition(0, round.obs_left[i].getPosition().y);
		}
		return round;
	}

	@Test
	public void roundScoresRowsAndEndsOnTheGameOverScreen() {
		GameScene round = clearWay(play());
		for (int i = 0; i < 6; i++) {
			// 384 is the centre of the 768-wide design layout and 800 is low on the 1024-high
			// screen; each tap is followed by 480 ms of game time.
			game.tap(384, 800);
			game.advance(480);
		}
		assertFalse(round.tap_touch.getVisible());
		// Captured now so the game-over and menu labels can be checked against the same value.
		int score = Global.g_nScore;
		assertTrue(score >= 1);
		assertTrue(GameHost.sounds().wasResourcePlayed(R.raw.jump));
		assertTrue(GameHost.sounds().wasResourcePlayed(R.raw.tap));

		// No further taps are made, and 6 s of game time is enough for the round to end by itself.
		game.advance(6000);

		assertTrue(GameHost.scene() instanceof GameOverScene);
		// Labels come in depth-first scene-tree order: title, score, then best.
		assertEquals(Arrays.asList("Game Over", "Score: " + score, "Best: " + score), GameHost.labels());
		assertTrue(GameHost.sounds().wasResourcePlayed(R.raw.punch));
		assertTrue(GameHost.sounds().wasResourcePlayed(R.raw.hit));
		Vibrator vibrator = (Vibrator) game.activity.getSystemService(Context.VIBRATOR_SERVICE);
		// The shadow reports the duration of the last vibrate call.
		assertEquals(500, shadowOf(vibrator).getMilliseconds());

		// button() compares handler names with equals, so the capital O must match.
		game.tapButton("OnRetry");
		assertTrue(GameHost.scene() instanceof GameScene);
		game.tap(384, 800);
		game.advance(6000);
		game.tapButton("onHome");
		assertTrue(GameHost.scene() instanceof MainScene);
		assertEquals(Arrays.asList("JetPack", "Best: " + score), GameHost.labels());
	}

	@Test
	public void rowScoresOnce() {
		GameScene round = clearWay(play());
		for (int i = 1; i < 10; i++)
			round.obs_left[i].setPosition(0, 100000);
		for (int i = 0; i < 4; i++) {
			game.tap(384, 800);
			game.advance(300);
		}
		assertEquals(1, Global.g_nScore);
	}

	@Test
	public void rowsSwayMirroredAndTouchingALeftObstacleEndsTheRoundAndLaterTapsAreIgnored() {
		GameScene round = play();
		float x = round.obs_left[0].getPosition().x;
		game.advance(100);
		assertTrue(round.obs_left[0].getPosition().x < x);
		// Left x plus right x stays G_SWIDTH, so the right obstacle mirrors the left one about the
		// middle: on a 480-wide screen a left obstacle at 100 puts the right one at 380.
		assertEquals(Global.G_SWIDTH, round.obs_left[0].getPosition().x + round.obs_right[0].getPosition().x, 1e-3);
		game.tap(384, 800);
		// Putting the obstacle on the ball forces a collision on the next update.
		round.obs_left[0].setPosition(round.ball.getPosition());
		game.advance(20);
		assertTrue(round.game_over);
		assertTrue(GameHost.sounds().wasResourcePlayed(R.raw.punch));

		GameHost.sounds().clearPlayed();
		game.tap(384, 800);
		// Once game_over is set, a tap must not play the jump effect again.
		assertFalse(GameHost.sounds().wasResourcePlayed(R.raw.jump));
	}
}
