// Stand-in for a minified Google Mobile Ads SDK internal (the ads SDK is not served); only what
// app.ads.loader.BackingTracksPlaylistPresenter uses. Ads never load.
package com.google.android.gms.ads.internal;

import android.view.View;

/** Ad view binder. */
public interface zzg {
    void zza(View view);

    void zzb();

    void zzc();
}
