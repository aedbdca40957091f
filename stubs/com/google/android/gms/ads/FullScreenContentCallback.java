// Stand-in for com.google.android.gms.ads.FullScreenContentCallback (play-services-ads is not served).
package com.google.android.gms.ads;

/**
 * Told when a full-screen ad is shown, dismissed or fails to show.
 */
public abstract class FullScreenContentCallback {
    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    public void onAdShowedFullScreenContent() {
    }
}
