// Stand-in for the Play Games client, a sign-in and leaderboard service that can't be had here.
// It keeps each leaderboard's best score and opens a leaderboards screen that carries them.
package com.google.android.gms.games;

import android.content.Intent;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class GamesClient {
    public static final String ACTION_SHOW_LEADERBOARDS = "com.google.android.gms.games.SHOW_LEADERBOARDS";
    private final Map<String, Long> bestScores = new HashMap<String, Long>();

    public void submitScore(String leaderboardId, long score) {
        Long best = bestScores.get(leaderboardId);
        if (best == null || score > best)
            bestScores.put(leaderboardId, score);
        Log.i("GamesClient", "score " + score + " to " + leaderboardId);
    }

    /** The leaderboards screen, with each leaderboard's best score as an extra under its id. */
    public Intent getAllLeaderboardsIntent() {
        Intent intent = new Intent(ACTION_SHOW_LEADERBOARDS);
        for (Map.Entry<String, Long> entry : bestScores.entrySet())
            intent.putExtra(entry.getKey(), entry.getValue().longValue());
        return intent;
    }
}
