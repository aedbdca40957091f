// Stand-in for a minified Google Mobile Ads SDK internal (the ads SDK is not served); only what
// app.ads.loader.BackingTracksPlaylistPresenter uses. Ads never load.
package com.google.android.gms.internal.ads;

import android.os.Parcel;

/** Parcel helpers; nothing is written or read. */
public final class o6 {
    private o6() {
    }

    public static void c(Parcel data, Object value) {
    }

    public static Object b(Parcel reply, Object creator) {
        return new ex();
    }
}
