// Stand-in for Google Analytics' EasyTracker, an analytics service that can't be had here. It
// logs each activity start and stop it is asked to track.
package com.google.analytics.tracking.android;

import android.app.Activity;
import android.util.Log;

public class EasyTracker {
    private static final EasyTracker tracker = new EasyTracker();

    public static EasyTracker getInstance() {
        return tracker;
    }

    public void activityStart(Activity activity) {
        Log.i("EasyTracker", "start " + activity.getClass().getSimpleName());
    }

    public void activityStop(Activity activity) {
        Log.i("EasyTracker", "stop " + activity.getClass().getSimpleName());
    }
}
