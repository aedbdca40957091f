// Stand-in for com.google.android.gms.ads.rewarded.RewardItem (play-services-ads is not served):
// the reward a rewarded ad grants; the app reads none of it.
package com.google.android.gms.ads.rewarded;

/**
 * The reward that the user earned by watching a rewarded ad.
 */
public interface RewardItem {
}
