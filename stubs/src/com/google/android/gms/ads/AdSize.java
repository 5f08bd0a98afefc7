// Stand-in for AdMob's ad sizes, an ad service that can't be had here.
package com.google.android.gms.ads;

public class AdSize {
    public static final AdSize BANNER = new AdSize("320x50");
    private final String size;

    private AdSize(String size) {
        this.size = size;
    }

    @Override
    public String toString() {
        return size;
    }
}
