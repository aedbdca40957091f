// Stand-in for a minified Google Mobile Ads SDK internal (the ads SDK is not served); only what
// app.ads.loader.BackingTracksPlaylistPresenter uses. Ads never load.
package com.google.android.gms.internal.ads;

/** Signals response: w the decoded signals, x their bytes. */
public class ex {
    public static final Object CREATOR = new Object();

    public V4_2 w;
    public byte[] x;

    public void zzb() {
    }
}
