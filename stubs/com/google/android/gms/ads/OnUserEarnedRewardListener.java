// Stand-in for com.google.android.gms.ads.OnUserEarnedRewardListener (play-services-ads is not served).
package com.google.android.gms.ads;

/**
 * Told when the user has earned the reward of a rewarded ad.
 */
public interface OnUserEarnedRewardListener {
    void onUserEarnedReward(Object rewardItem);
}
