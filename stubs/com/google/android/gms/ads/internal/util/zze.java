// Stand-in for a minified Google Mobile Ads SDK internal (the ads SDK is not served); only what
// app.ads.loader.BackingTracksPlaylistPresenter uses. Ads never load.
package com.google.android.gms.ads.internal.util;

import android.util.Log;

/** Ads logging. */
public final class zze {
    private zze() {
    }

    public static void zzb(String message, Throwable error) {
        Log.w("Ads", message, error);
    }
}
