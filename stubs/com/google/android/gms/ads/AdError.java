// Stand-in for com.google.android.gms.ads.AdError (play-services-ads is not served).
package com.google.android.gms.ads;

/**
 * Why an ad could not be loaded or shown.
 */
public class AdError {
    /** The error code. */
    public final int zza;
    /** The error message. */
    public final String zzb;

    /**
     * Takes no domain, unlike the SDK's AdError(code, message, domain).
     */
    public AdError(int code, String message) {
        this.zza = code;
        this.zzb = message;
    }
}
