// Stand-in for the AdMob banner view, an ad service that can't be had here. It shows nothing and
// logs the ad it was asked to load.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;
import android.view.View;

public class AdView extends View {
    private String adUnitId;
    private AdSize adSize;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void loadAd(AdRequest request) {
        Log.i("AdView", "banner " + adSize + " for " + adUnitId);
    }
}
