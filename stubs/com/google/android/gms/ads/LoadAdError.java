// Stand-in for com.google.android.gms.ads.LoadAdError (play-services-ads is not served).
package com.google.android.gms.ads;

/**
 * Why an ad could not be loaded.
 */
public class LoadAdError extends AdError {
    public LoadAdError(int code, String message) {
        super(code, message);
    }
}
