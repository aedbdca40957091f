// Stand-in for a minified Google Mobile Ads SDK internal (the ads SDK is not served); only what
// app.ads.loader.BackingTracksPlaylistPresenter uses. Ads never load.
package com.google.android.gms.internal.ads;

public final class x8 {
    public static final r8 U8 = new r8();
    public static final r8 V8 = new r8();
    public static final r8 k6 = new r8();

    private x8() {
    }
}
