// Stand-in for a minified Google Mobile Ads SDK internal (the ads SDK is not served); only what
// app.ads.loader.BackingTracksPlaylistPresenter uses. Ads never load.
package com.google.android.gms.internal.ads;

/** A loaded ad. Part carries a value b and a holder v. */
public class zj {
    public static class Part {
        public Object b;
        public ay v;
    }

    public Part a = new Part();
    public Part f = new Part();
    public Part g = new Part();

    public void b() {
    }
}
