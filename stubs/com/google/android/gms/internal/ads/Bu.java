// Stand-in for a minified Google Mobile Ads SDK internal (the ads SDK is not served); only what
// app.ads.loader.BackingTracksPlaylistPresenter uses. Ads never load.
package com.google.android.gms.internal.ads;

/** Ad request with its listener in x. */
public class Bu {
    public Object x;

    public Bu(ru source, lu listener, Object extra) {
    }
}
