// Stand-in for a minified Google Mobile Ads SDK internal (the ads SDK is not served); only what
// app.ads.loader.BackingTracksPlaylistPresenter uses. Ads never load.
package com.google.android.gms.internal.ads;

/** A chunk of bytes. */
public class dI {
    final byte[] bytes;

    dI(byte[] bytes) {
        this.bytes = bytes;
    }
}
