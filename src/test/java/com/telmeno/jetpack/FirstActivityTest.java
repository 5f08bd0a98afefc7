/*
 * Checks that the main menu's score button starts FirstActivity, which then starts the
 * leaderboards screen for a result carrying the saved best score, and that a Back press does not
 * finish it.
 */
package com.telmeno.jetpack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;

import com.google.android.gms.games.GamesClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class FirstActivityTest {

	@Test
	public void scoreButtonSignsInSubmitsTheBestAndShowsTheLeaderboards() {
		// Seeded before the launch so the menu reads 4 as the best score.
		PreferenceConnector.writeInteger(RuntimeEnvironment.getApplication(), "MAXSCORE", 4);
		GameHost game = GameHost.start();
		game.tapButton("onScore");
		Intent started = shadowOf(game.activity).getNextStartedActivity();
		assertEquals(FirstActivity.class.getName(), started.getComponent().getClassName());

		FirstActivity first = Robolectric.buildActivity(FirstActivity.class, started).setup().get();

		ShadowActivity.IntentForResult leaderboards = shadowOf(first).getNextStartedActivityForResult();
		assertEquals(GamesClient.ACTION_SHOW_LEADERBOARDS, leaderboards.intent.getAction());
		assertEquals(first.RC_UNUSED, leaderboards.requestCode);
		// The extra is keyed by the app_id string resource and read as a long; a missing extra
		// reads 0 and fails.
		assertEquals(4, leaderboards.intent.getLongExtra(first.getString(R.string.app_id), 0));

		first.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		first.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		// Both halves of the Back press reach the activity, which must still be open.
		assertFalse(first.isFinishing());
	}
}
