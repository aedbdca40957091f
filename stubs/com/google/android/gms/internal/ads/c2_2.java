// Stand-in for a minified Google Mobile Ads SDK internal (the ads SDK is not served); only what
// app.ads.loader.BackingTracksPlaylistPresenter uses. Ads never load.
package com.google.android.gms.internal.ads;

import java.util.ArrayList;

/** A subtitle: event times and the cues at a time. */
public interface c2_2 {
    int zza();

    long zzb(int index);

    ArrayList b(long timeUs);
}
