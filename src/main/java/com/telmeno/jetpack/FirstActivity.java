/*
 * Signs the player into Google Play Games and, once signed in, submits the stored best score and
 * opens the all-leaderboards screen. onCreate either shows the leaderboards at once or starts
 * sign-in. A successful sign-in calls back into onShowLeaderboard, so the leaderboards appear on
 * either path. Sign-in is first gated by a check that the package name is not a sample one and
 * that the app ID is not a placeholder.
 */
package com.telmeno.jetpack;

import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;

import com.google.example.games.basegameutils.BaseGameActivity;

public class FirstActivity extends BaseGameActivity {
    public boolean bShowLeaderboard = false;
    /**
     * Request code used when starting the leaderboards activity.
     */
    final int RC_RESOLVE = 5000;
    final int RC_UNUSED = 5001;
    final boolean ENABLE_DEBUG = true;

    private final static String TAG = "Chartboost";
    private final static String PACKAGENAME = "com.org.flappybird";


    @Override
    public void onCreate(Bundle savedInstanceState) {
        enableDebugLog(ENABLE_DEBUG, TAG);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // When not signed in, SignIn starts the flow and onSignInSucceeded later shows the
        // leaderboards.
        if(isSignedIn())
            onShowLeaderboard();
        else
            SignIn();
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning false reports the Back key as unhandled and skips the superclass handling.
        if(keyCode == KeyEvent.KEYCODE_BACK)
            return false;

        return super.onKeyDown(keyCode, event);
    }

    public void onShowLeaderboard() {
        if (isSignedIn()) {
            // The best score goes to the leaderboard whose ID is the app_id string resource,
            // before the leaderboards screen opens.
            onSubmitScore(Global.maxScore);
            startActivityForResult(getGamesClient().getAllLeaderboardsIntent(), RC_UNUSED);
        } else {
            showAlert(getString(R.string.signing_in));
            SignIn();
        }
    }

    public void onSubmitScore(int nHighScore) {
        if (isSignedIn()) {
            getGamesClient().submitScore(getString(R.string.app_id), nHighScore);
        } else {
            showAlert(getString(R.string.signing_in));
            SignIn();
        }
    }

    /**
     * Checks that the package name is not a sample one and that all placeholder IDs have been replaced.
     *
     * @return TRUE if the setup is valid, otherwise FALSE.
     */
    boolean verifyPlaceholderIdsReplaced() {
        boolean finish = false;

        // Returns false for a com.google.example. package or when any checked ID still reads
        // ReplaceMe, case-insensitively, and returns true otherwise.
        if (!getPackageName().startsWith("com.google.example.")) {
            int[] toCheck = new int[]{
                    R.string.app_id,
            };

            for (int i : toCheck) {
                if (getString(i).equalsIgnoreCase("ReplaceMe")) {
                    Log.e(TAG, "*** Sample setup problem: " +
                            "You must replace all placeholder IDs in the ids.xml file by your project's IDs.");
                    return finish;
                }
            }
        } else {
            Log.e(TAG, "*** Sample setup problem: " +
                    "package name cannot be com.google.example.*. Use your own " +
                    "package name.");
            return finish;
        }

        finish = true;
        return finish;
    }

    public void SignIn() {
        if (!verifyPlaceholderIdsReplaced()) {
            // Alert the user.
            showAlert("Sample not set up correctly. See README.");
            return;
        }
        // Reached only once the setup check has passed.
        beginUserInitiatedSignIn();
    }

    @Override
    public void onSignInFailed() {
        System.out.println("SignIn Failed!");
    }

    @Override
    public void onSignInSucceeded() {
        System.out.println("SignIn Successed!");
        // Chains straight into submitting the score and opening the leaderboards.
        onShowLeaderboard();
    }
}
