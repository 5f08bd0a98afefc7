// Stand-in for the Play Games sign-in helper activity, a sign-in service that can't be had here.
// A sign-in the player begins always succeeds.
package com.google.example.games.basegameutils;

import android.app.Activity;
import android.app.AlertDialog;
import android.util.Log;

import com.google.android.gms.games.GamesClient;

public abstract class BaseGameActivity extends Activity {
    private final GamesClient gamesClient = new GamesClient();
    private boolean signedIn;
    private boolean debugLog;

    public abstract void onSignInSucceeded();

    public abstract void onSignInFailed();

    protected void enableDebugLog(boolean enabled, String tag) {
        debugLog = enabled;
    }

    protected boolean isSignedIn() {
        return signedIn;
    }

    protected void beginUserInitiatedSignIn() {
        signedIn = true;
        if (debugLog)
            Log.d("BaseGameActivity", "signed in");
        onSignInSucceeded();
    }

    protected GamesClient getGamesClient() {
        return gamesClient;
    }

    protected void showAlert(String message) {
        new AlertDialog.Builder(this).setMessage(message).setNeutralButton(android.R.string.ok, null).create().show();
    }
}
