// Stand-in for a minified Google Mobile Ads SDK internal (the ads SDK is not served); only what
// app.ads.loader.BackingTracksPlaylistPresenter uses. Ads never load.
package com.google.android.gms.internal.ads;

/** Fixed flag values: d (send package name) false, e (extra field) empty, f (flag refresh
 * interval, ms) never elapses, so flags are never fetched. */
public final class d9 {
    public static final d9 d = new d9(Boolean.FALSE);
    public static final d9 e = new d9("");
    public static final d9 f = new d9(Long.MAX_VALUE);

    private final Object value;

    private d9(Object value) {
        this.value = value;
    }

    public Object q() {
        return value;
    }
}
