// Stand-in for the ad SDK's AdListener: InterstitialAd of stubs/ calls onAdClosed when an ad closes.
package com.google.android.gms.ads;

/**
 * Only onAdClosed here; the SDK class also offers onAdLoaded and other callbacks.
 */
public abstract class AdListener {

    public void onAdClosed() {
    }
}
