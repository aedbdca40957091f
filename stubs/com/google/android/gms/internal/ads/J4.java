// Stand-in for a minified Google Mobile Ads SDK internal (the ads SDK is not served); only what
// app.ads.loader.BackingTracksPlaylistPresenter uses. Ads never load.
package com.google.android.gms.internal.ads;

/** Builder of V4_2. */
public class J4 {
    private long flags;

    public void i(long value) {
        flags = value;
    }

    public Object e() {
        return new V4_2(flags);
    }
}
