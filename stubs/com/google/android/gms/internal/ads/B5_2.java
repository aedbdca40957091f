// Stand-in for a minified Google Mobile Ads SDK internal (the ads SDK is not served); only what
// app.ads.loader.BackingTracksPlaylistPresenter uses. Ads never load.
package com.google.android.gms.internal.ads;

/** Ad binder; loads and failures are dropped. */
public class B5_2 {
    public B5_2(Ar component, ei loader) {
    }

    public void o(zj ad) {
    }

    public void zza_3() {
    }
}
