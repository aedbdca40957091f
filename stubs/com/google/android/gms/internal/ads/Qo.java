// Stand-in for a minified Google Mobile Ads SDK internal (the ads SDK is not served); only what
// app.ads.loader.BackingTracksPlaylistPresenter uses. Ads never load.
package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.internal.client.zze;

/** Turns a load failure into an ad error (internal error code 0). */
public final class Qo {
    private Qo() {
    }

    public static zze p(Throwable error, Object extra) {
        return new zze(0);
    }
}
