// Stand-in for a minified Google Mobile Ads SDK internal (the ads SDK is not served); only what
// app.ads.loader.BackingTracksPlaylistPresenter uses. Ads never load.
package com.google.android.gms.internal.ads;

/** Rewarded ad component with its parts. */
public class ii extends Ln {
    public Tl.Slot A0 = new Tl.Slot();

    public Jj zza() {
        return new Jj();
    }
}
