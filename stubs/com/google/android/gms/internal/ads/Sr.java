// Stand-in for a minified Google Mobile Ads SDK internal (the ads SDK is not served); only what
// app.ads.loader.BackingTracksPlaylistPresenter uses. Ads never load.
package com.google.android.gms.internal.ads;

/** Load listener; loads and failures are dropped. */
public class Sr {
    public void o(zj ad) {
    }

    public void zza_3() {
    }
}
