// Stand-in for com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
// (play-services-ads is not served).
package com.google.android.gms.ads.interstitial;

import com.google.android.gms.ads.LoadAdError;

/**
 * Told when an interstitial ad has loaded or failed to load.
 */
public abstract class InterstitialAdLoadCallback {
    public void onAdLoaded(InterstitialAd interstitialAd) {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
