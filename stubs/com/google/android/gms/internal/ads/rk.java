// Stand-in for a minified Google Mobile Ads SDK internal (the ads SDK is not served); only what
// app.ads.loader.BackingTracksPlaylistPresenter uses. Ads never load.
package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.internal.client.zze;

/** Ad event listener; errors are dropped. */
public class rk {
    public void c(zze error) {
    }
}
