// Stand-in for a minified Google Mobile Ads SDK internal (the ads SDK is not served); only what
// app.ads.loader.BackingTracksPlaylistPresenter uses. Ads never load.
package com.google.android.gms.internal.ads;

import future.PendingResult;

/** Future chaining; flags are never fetched, so the result is a finished future. */
public final class Bm {
    private Bm() {
    }

    public static PendingResult N(Object future, Object function, Object executor) {
        return lD.w;
    }
}
