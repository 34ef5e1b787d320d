package com.facebook.ads;

import android.content.Context;

/**
 * Stand-in for the Audience Network SDK's interstitial ad. It never has an ad ready: loadAd() loads
 * and destroy() destroys nothing, isAdLoaded() is always false, so show() is never reached.
 */
public class InterstitialAd {

    public InterstitialAd(Context context, String placement) {
    }

    public void loadAd() {
    }

    public void destroy() {
    }

    public boolean isAdLoaded() {
        return false;
    }

    public void show() {
    }
}
