// Stand-in for a minified Google Mobile Ads SDK internal (the ads SDK is not served); only what
// app.ads.loader.BackingTracksPlaylistPresenter uses. Ads never load.
package com.google.android.gms.internal.ads;

import java.util.concurrent.Executor;

/** Ads executors. */
public final class Rf {
    public static final Executor g = Runnable::run;

    private Rf() {
    }
}
