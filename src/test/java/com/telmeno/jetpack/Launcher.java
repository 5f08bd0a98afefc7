package com.telmeno.jetpack;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.KeyEvent;

import org.cocos2d.menus.CCMenuItem;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Starts the game as Android does and plays the taps of -Dtaps: "x,y,ms" in the 768x1024 design
 * layout, each followed by ms of game time, or "back,ms" for the Back key; then prints the screen.
 * Run with: mvn test -Dtest=Launcher -Dtaps="384,500,1000 384,600,500"
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

	@Test
	public void run() {
		GameHost game = GameHost.start();
		print("start");
		for (String step : System.getProperty("taps", "").trim().split("\\s+")) {
			if (step.isEmpty())
				continue;
			String[] part = step.split(",");
			if (part[0].equals("back")) {
				game.activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
				game.advance(Long.parseLong(part[1]));
			} else {
				game.tap(Float.parseFloat(part[0]), Float.parseFloat(part[1]));
				game.advance(Long.parseLong(part[2]));
			}
			print(step);
		}
	}

	private static void print(String step) {
		System.out.println("== after " + step + ": " + GameHost.scene().getClass().getSimpleName());
		for (String label : GameHost.labels())
			System.out.println("  label \"" + label + "\"");
		for (CCMenuItem item : GameHost.buttons())
			System.out.printf("  button %s at (%.0f,%.0f) -> %s%n", item.getTexture().getName(),
					GameHost.designX(item.getPosition().x), GameHost.designY(item.getPosition().y), item.getSelector());
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		if (dialog != null && dialog.isShowing())
			System.out.println("  dialog \"" + shadowOf(dialog).getTitle() + "\"");
	}
}
