// Stand-in for a minified Google Mobile Ads SDK internal (the ads SDK is not served); only what
// app.ads.loader.BackingTracksPlaylistPresenter uses. Ads never load.
package com.google.android.gms.internal.ads;

/** Ad loader component; u builds no ad. */
public class ei {
    public ei(Object first, Object second, Bu request, Kn configuration) {
    }

    public Nl u() {
        return null;
    }
}
