// Stand-in for a minified Google Mobile Ads SDK internal (the ads SDK is not served); only what
// app.ads.loader.BackingTracksPlaylistPresenter uses. Ads never load.
package com.google.android.gms.internal.ads;

/** App open ad component with its parts. */
public class ai extends Xi {
    public Tl.Slot z0 = new Tl.Slot();

    public Jj zza() {
        return new Jj();
    }
}
