// Stand-in for the Facebook Audience Network SDK (an ad service, not rebuilt): an interstitial that
// counts as loaded from loadAd() until show(), and displays nothing.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd {
    private boolean loaded;

    public InterstitialAd(Context context, String placementId) {
    }

    public void loadAd() {
        loaded = true;
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public void show() {
        loaded = false;
    }
}
