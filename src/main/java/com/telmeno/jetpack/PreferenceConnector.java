/*
 * Static helpers over the private preferences file named by Global.PREFS. Each call looks the file
 * up again through getPreferences, and each read returns the caller's default when the key is
 * missing.
 */
package com.telmeno.jetpack;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads and writes the game info in the app's preferences named Global.PREFS.
 */
public class PreferenceConnector {

	private static SharedPreferences getPreferences(Context context) {
		return context.getSharedPreferences(Global.PREFS, Context.MODE_PRIVATE);
	}

	public static int readInteger(Context context, String key, int defValue) {
		return getPreferences(context).getInt(key, defValue);
	}

	public static boolean readBoolean(Context context, String key, boolean defValue) {
		return getPreferences(context).getBoolean(key, defValue);
	}

	public static void writeInteger(Context context, String key, int value) {
		// commit writes synchronously, so a read made right after sees the value; the success flag
		// it returns is ignored.
		getPreferences(context).edit().putInt(key, value).commit();
	}

	public static void writeBoolean(Context context, String key, boolean value) {
		getPreferences(context).edit().putBoolean(key, value).commit();
	}
}
