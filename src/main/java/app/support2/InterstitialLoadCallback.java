/*
 * Receives the outcome of an interstitial load. On success it stores the ad in the shared
 * TaggedHolder, tells the screen to hide its ad state, attaches an InterstitialAdCallback built on
 * the same holder and shows the ad over the activity. On failure it empties the holder and reports
 * onAdFailed to the screen.
 */
package app.support2;

import android.app.Activity;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import app.ui2.InterstitialAdCallback;

/**
 * Shows the interstitial that TaggedHolder.loadInterstitial asked for once it has loaded; the
 * holder keeps the ad until it is shown.
 */
public final class InterstitialLoadCallback extends InterstitialAdLoadCallback {
    public final TaggedHolder holder;
    public final BackingTrackView listener;
    public final Activity activity;
    public final String source;
    public final boolean resumeAfterAd;

    public InterstitialLoadCallback(TaggedHolder holder, BackingTrackView listener, Activity activity, String source, boolean resumeAfterAd) {
        this.holder = holder;
        this.listener = listener;
        this.activity = activity;
        this.source = source;
        this.resumeAfterAd = resumeAfterAd;
    }

    @Override
    public void onAdLoaded(InterstitialAd interstitialAd) {
        // The ad is stored before it is shown, so the full-screen callback, which shares this
        // holder, sees the ad that is on screen.
        holder.obj = interstitialAd;
        listener.hideAd();
        interstitialAd.setFullScreenContentCallback(new InterstitialAdCallback(1, holder));
        interstitialAd.show(activity);
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        // Clearing the holder leaves no earlier ad in it after a failed load.
        holder.obj = null;
        listener.onAdFailed();
    }
}
