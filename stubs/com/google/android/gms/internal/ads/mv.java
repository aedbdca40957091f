// Stand-in for a minified Google Mobile Ads SDK internal (the ads SDK is not served); only what
// app.ads.loader.BackingTracksPlaylistPresenter uses. Ads never load.
package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.internal.client.zze;

/** Trace reporter; reports are dropped. */
public class mv {
    public void e(Object value) {
    }

    public void g(Object value) {
    }

    public void f(zze error) {
    }

    public void a(jv trace) {
    }

    public void h() {
    }
}
