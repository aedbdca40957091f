// Stand-in for a minified Google Mobile Ads SDK internal (the ads SDK is not served); only what
// app.ads.loader.BackingTracksPlaylistPresenter uses. Ads never load.
package com.google.android.gms.internal.ads;

import android.os.Parcel;

/** A binder service proxy; calls answer an empty parcel. */
public class l6_2 {
    public Parcel zza() {
        return Parcel.obtain();
    }

    public Parcel zzde(int code, Parcel data) {
        return Parcel.obtain();
    }
}
