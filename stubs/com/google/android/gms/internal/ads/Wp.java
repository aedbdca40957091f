// Stands in for a minified Google Mobile Ads internal runnable (ads SDK not served); only what
// app.audio.DispatchReceiver and app.ads.loader.BackingTracksPlaylistPresenter build. Ads never load,
// so running it does nothing.
package com.google.android.gms.internal.ads;

public class Wp implements Runnable {
    public final Object a;
    public final int b;
    public final Object c;

    public Wp(Object owner, int kind, Object value) {
        this.a = owner;
        this.b = kind;
        this.c = value;
    }

    @Override
    public void run() {
    }
}
