// Stand-in for a minified Google Mobile Ads SDK internal (the ads SDK is not served); only what
// app.ads.loader.BackingTracksPlaylistPresenter uses. Ads never load.
package com.google.android.gms.internal.ads;

import java.util.concurrent.Executor;

/** App open ad loader. */
public class Bt {
    public Object j;
    public At d = new At();
    public nv h = new nv();
    public Executor b = Runnable::run;
    public Tl.Slot e = new Tl.Slot();

    public Xi b(yt request) {
        return new ai();
    }
}
