// Stand-in for a minified Google Mobile Ads SDK internal (the ads SDK is not served); only what
// app.ads.loader.BackingTracksPlaylistPresenter uses. Ads never load.
package com.google.android.gms.internal.ads;

/** A queued ad task; it does nothing. */
public class Fj implements Runnable {
    public Fj(Object owner, int kind) {
    }

    @Override
    public void run() {
    }
}
