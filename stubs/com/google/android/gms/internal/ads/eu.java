// Stand-in for a minified Google Mobile Ads SDK internal (the ads SDK is not served); only what
// app.ads.loader.BackingTracksPlaylistPresenter uses. Ads never load.
package com.google.android.gms.internal.ads;

import java.util.concurrent.Executor;

/** Rewarded ad loader. */
public class eu {
    public bu d = new bu();
    public Executor b = Runnable::run;
    public nv g = new nv();
    public Tl.Slot e = new Tl.Slot();

    public Ln b(du request) {
        return new ii();
    }
}
