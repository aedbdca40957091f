// Stand-in for a minified Google Mobile Ads SDK internal (the ads SDK is not served); only what
// app.ads.loader.BackingTracksPlaylistPresenter uses. Ads never load.
package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.internal.client.zze;

/** A load trace; its values are kept only until zzm ends it. */
public class jv {
    public void zzd(boolean success) {
    }

    public void g(Object value) {
    }

    public void zzi(Object value) {
    }

    public void b(Throwable error) {
    }

    public void c(zze error) {
    }

    public lv zzm() {
        return new lv();
    }
}
