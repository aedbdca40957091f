// Stand-in for a minified Google Mobile Ads SDK internal (the ads SDK is not served); only what
// app.ads.loader.BackingTracksPlaylistPresenter uses. Ads never load.
package com.google.android.gms.internal.ads;

/** Ad configuration. */
public class Kn {
    public Kn(fy listeners, Object extra, int type) {
    }
}
