// Stand-in for a minified Google Mobile Ads SDK internal (the ads SDK is not served); only what
// app.ads.loader.BackingTracksPlaylistPresenter uses. Ads never load.
package com.google.android.gms.internal.ads;

/** Ad signals. */
public class V4_2 {
    public final long flags;

    V4_2(long flags) {
        this.flags = flags;
    }

    public static J4 A0() {
        return new J4();
    }

    public static V4_2 z0(byte[] bytes, nI registry) throws FI {
        throw new FI();
    }
}
