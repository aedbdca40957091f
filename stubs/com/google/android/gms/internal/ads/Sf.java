// Stand-in for a minified Google Mobile Ads SDK internal (the ads SDK is not served); only what
// app.ads.loader.BackingTracksPlaylistPresenter uses. Ads never load.
package com.google.android.gms.internal.ads;

/** Ad callback; the ad is dropped. */
public class Sf {
    public void zzc(Nl ad) {
    }
}
