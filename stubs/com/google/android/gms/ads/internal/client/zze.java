// Stand-in for a minified Google Mobile Ads SDK internal (the ads SDK is not served); only what
// app.ads.loader.BackingTracksPlaylistPresenter uses. Ads never load.
package com.google.android.gms.ads.internal.client;

/** An ad error; zza is its code. */
public final class zze {
    public final int zza;

    public zze(int code) {
        this.zza = code;
    }
}
