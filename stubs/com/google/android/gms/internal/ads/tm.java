// Stand-in for a minified Google Mobile Ads SDK internal (the ads SDK is not served); only what
// app.ads.loader.BackingTracksPlaylistPresenter uses. Ads never load.
package com.google.android.gms.internal.ads;

/** A queued ad task; it does nothing. */
public class tm implements Runnable {
    public tm(int kind, Object owner) {
    }

    @Override
    public void run() {
    }
}
