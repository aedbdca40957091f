// Stand-in for a minified Google Mobile Ads SDK internal (the ads SDK is not served); only what
// app.ads.loader.BackingTracksPlaylistPresenter uses. Ads never load.
package com.google.android.gms.internal.ads;

/** A fixed flag value; c (tracing) reads false. */
public final class Y8 {
    public static final Y8 c = new Y8(Boolean.FALSE);

    private final Object value;

    private Y8(Object value) {
        this.value = value;
    }

    public Object q() {
        return value;
    }
}
