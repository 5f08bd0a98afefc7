// Stand-in for the StartApp ad SDK, an ad service that can't be had here. It only logs its start.
package com.startapp.android.publish;

import android.content.Context;
import android.util.Log;

public class StartAppAd {
    public static void init(Context context, String developerId, String appId) {
        Log.i("StartAppAd", "init " + developerId + " " + appId);
    }
}
