// Stand-in for a minified Google Mobile Ads SDK internal (the ads SDK is not served); only what
// app.ads.loader.BackingTracksPlaylistPresenter uses. Ads never load.
package com.google.android.gms.internal.ads;

import java.util.concurrent.Executor;

/** Ad executors; b runs tasks on the calling thread. */
public class Xh {
    public Executor b() {
        return Runnable::run;
    }
}
