// Stand-in for the Appnext ad SDK, an ad service that can't be had here. It shows nothing and
// logs the bubble it was asked to show.
package com.appnext.appnextsdk;

import android.content.Context;
import android.util.Log;

public class Appnext {
    private String appId;

    public Appnext(Context context) {
    }

    public void setAppID(String appId) {
        this.appId = appId;
    }

    public void showBubble() {
        Log.i("Appnext", "bubble for " + appId);
    }
}
