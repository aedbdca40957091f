// Stand-in for a minified Google Mobile Ads SDK internal (the ads SDK is not served); only what
// app.ads.loader.BackingTracksPlaylistPresenter uses. Ads never load.
package com.google.android.gms.internal.ads;

/** Interstitial ad component. */
public class gi extends Tl {
    public Object b;
    public Object c;
    public Tl.Slot E0 = new Tl.Slot();
    public Tl.Slot s0 = new Tl.Slot();
}
