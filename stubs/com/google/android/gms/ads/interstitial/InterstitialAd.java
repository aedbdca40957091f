// Stand-in for com.google.android.gms.ads.interstitial.InterstitialAd (play-services-ads is not
// served): no ad ever loads, so load() reports a failure at once.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

/**
 * A full-screen ad shown between screens.
 */
public abstract class InterstitialAd {
    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback callback) {
        // Called before load returns, on the caller's thread; the SDK answers later on the main
        // thread.
        callback.onAdFailedToLoad(new LoadAdError(3, "No ad to show."));
    }

    public abstract void setFullScreenContentCallback(FullScreenContentCallback callback);

    public abstract void show(Activity activity);
}
