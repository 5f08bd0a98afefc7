// Stand-in for AdMob's interstitial ad, an ad service that can't be had here: only its type is used.
package com.google.android.gms.ads;

public class InterstitialAd {
}
