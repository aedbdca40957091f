// Stand-in for a minified Google Mobile Ads SDK internal (the ads SDK is not served); only what
// app.ads.loader.BackingTracksPlaylistPresenter uses. Ads never load.
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.internal.b_2;
import com.google.android.gms.common.internal.c_2;
import com.google.android.gms.common.internal.f_2;

/** The ad signals (GASS) client; it never connects. */
public class cx extends f_2 {
    public cx(int version, Context context, Looper looper, b_2 callbacks, c_2 failureListener) {
        super(failureListener);
    }
}
