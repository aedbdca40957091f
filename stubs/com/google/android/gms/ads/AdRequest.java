// Stand-in for com.google.android.gms.ads.AdRequest (play-services-ads is not served).
package com.google.android.gms.ads;

/**
 * Parameters of an ad request; the stand-ins never load an ad.
 */
public class AdRequest {
}
