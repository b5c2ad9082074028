// Stand-in for the ad SDK's InterstitialAd, which no registry here serves: no network, no ad.
// loadAd makes the ad loaded; show() uses it up and closes it at once, as a viewer would.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

    private AdListener adListener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    /**
     * The id is dropped; the SDK's loadAd needs an ad unit id set first.
     */
    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * Here isLoaded becomes true at once, whereas in the SDK loading is asynchronous and isLoaded
     * stays false until it succeeds.
     */
    public void loadAd(AdRequest adRequest) {
        loaded = true;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        loaded = false;
        if (adListener != null)
            adListener.onAdClosed();
    }
}
