// Stand-in for the StartApp banner view, an ad service that can't be had here. It shows nothing.
package com.startapp.android.publish.banner;

import android.content.Context;
import android.util.Log;
import android.view.View;

public class Banner extends View {
    public Banner(Context context) {
        super(context);
        Log.i("StartAppAd", "banner");
    }
}
