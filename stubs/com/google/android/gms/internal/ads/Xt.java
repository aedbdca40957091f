// Stand-in for a minified Google Mobile Ads SDK internal (the ads SDK is not served); only what
// app.ads.loader.BackingTracksPlaylistPresenter uses. Ads never load.
package com.google.android.gms.internal.ads;

import java.util.concurrent.Executor;

/** Interstitial ad loader. */
public class Xt {
    public Object i;
    public Nr d = new Nr();
    public Object e;
    public Executor b = Runnable::run;
    public nv g = new nv();
}
