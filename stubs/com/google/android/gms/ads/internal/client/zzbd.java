// Stand-in for a minified Google Mobile Ads SDK internal (the ads SDK is not served); only what
// app.ads.loader.BackingTracksPlaylistPresenter uses. Ads never load.
package com.google.android.gms.ads.internal.client;

/** Flag store: every flag reads false. */
public final class zzbd {
    private static final zzbd INSTANCE = new zzbd();

    public static zzbd zzc() {
        return INSTANCE;
    }

    public Object a(com.google.android.gms.internal.ads.r8 flag) {
        return Boolean.FALSE;
    }
}
