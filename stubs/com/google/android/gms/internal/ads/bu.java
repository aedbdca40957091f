// Stand-in for a minified Google Mobile Ads SDK internal (the ads SDK is not served); only what
// app.ads.loader.BackingTracksPlaylistPresenter uses. Ads never load.
package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.internal.client.zze;

/** Rewarded ad listener; events are dropped. */
public class bu {
    public void c(zze error) {
    }

    public void onAdMetadataChanged() {
    }
}
