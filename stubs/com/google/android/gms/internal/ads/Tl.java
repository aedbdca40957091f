// Stand-in for a minified Google Mobile Ads SDK internal (the ads SDK is not served); only what
// app.ads.loader.BackingTracksPlaylistPresenter uses. Ads never load.
package com.google.android.gms.internal.ads;

/** Ad component base. Slot holds one lazily provided value. */
public class Tl {
    public static class Slot {
        public Object value;

        public Object zzb() {
            return value;
        }

        public Object zzd() {
            return value;
        }
    }
}
