// Stand-in for a minified Google Mobile Ads SDK internal (the ads SDK is not served); only what
// app.ads.loader.BackingTracksPlaylistPresenter uses. Ads never load.
package com.google.android.gms.internal.ads;

/** Builder of a text cue. */
public class pi {
    public CharSequence a;
    public float e;
    public int f;
    public int g;
    public float h;
    public float j;
    public int k;
    public float l;
    public int n;

    public si a() {
        return new si(a, null, null, null, e, f, g, h, 0, k, j, l, -3.4028235E38F, n, 0.0F, 0);
    }
}
