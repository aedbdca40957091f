// Stand-in for a minified Google Mobile Ads SDK internal (the ads SDK is not served); only what
// app.ads.loader.BackingTracksPlaylistPresenter uses. Ads never load.
package com.google.android.gms.internal.ads;

/** App open ad component. */
public class Xi extends Tl {
    public ai a() {
        return (ai) this;
    }
}
