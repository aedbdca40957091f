// Stand-in for com.google.android.gms.ads.MobileAds (play-services-ads is not served): there is no
// ad service to start, so initialising does nothing and no ad ever loads.
package com.google.android.gms.ads;

import android.content.Context;

/**
 * Entry point of the ads SDK.
 */
public final class MobileAds {
    private MobileAds() {
    }

    public static void initialize(Context context) {
    }
}
