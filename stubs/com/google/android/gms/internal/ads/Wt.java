// Stand-in for a minified Google Mobile Ads SDK internal (the ads SDK is not served); only what
// app.ads.loader.BackingTracksPlaylistPresenter uses. Ads never load.
package com.google.android.gms.internal.ads;

/** A queued ad failure task; it does nothing. */
public class Wt implements Runnable {
    public Wt(Object owner, Object error, int kind) {
    }

    @Override
    public void run() {
    }
}
