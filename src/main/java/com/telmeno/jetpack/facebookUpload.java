package com.telmeno.jetpack;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Saves the captured screen as a PNG on external storage and hands it with the score to the
 * main activity's Facebook share.
 */
public class facebookUpload extends Activity {
	// The leading separator is needed: the name is appended to the storage directory's path.
	public static final String IMAGE_NAME = "/jetpack_score.png";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			FileOutputStream fos = new FileOutputStream(Environment.getExternalStorageDirectory().toString() + IMAGE_NAME);
			Global.imageForUpload.compress(Bitmap.CompressFormat.PNG, 100, fos);
			fos.close();
			Global.MainActivity.sendFacebookAttach(IMAGE_NAME, Global.g_nScore);
		} catch (IOException e) {
			e.printStackTrace();
		}
		finish();
	}
}
