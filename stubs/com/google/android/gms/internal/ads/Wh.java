// Stand-in for a minified Google Mobile Ads SDK internal (the ads SDK is not served); only what
// app.ads.loader.BackingTracksPlaylistPresenter uses. Ads never load.
package com.google.android.gms.internal.ads;

/** Native ad component. */
public class Wh extends Tl {
    public Tl.Slot y0 = new Tl.Slot();
    public Tl.Slot u0 = new Tl.Slot();
}
