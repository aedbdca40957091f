// Stand-in for com.google.android.gms.ads.rewarded.RewardedAdLoadCallback (play-services-ads is not
// served).
package com.google.android.gms.ads.rewarded;

import com.google.android.gms.ads.LoadAdError;

/**
 * Told when a rewarded ad has loaded (the ad is passed as a RewardedAd) or failed to load.
 */
public abstract class RewardedAdLoadCallback {
    /**
     * The SDK's parameter is RewardedAd, not Object.
     */
    public void onAdLoaded(Object rewardedAd) {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
