// Stands in for a minified Google Mobile Ads media-extractor class (ads SDK not served); only what D0.TabSession calls. Extractor output: seek-map listener, per-id track outputs and end of tracks.
package com.google.android.gms.internal.ads;

public interface T_2 {
    void h(e0_2 listener);

    l0_2 j(int id, int type);

    void zzv();
}
