package com.google.android.gms.internal.ads;

/**
 * Stand-in for an ad-session holder of the Google Mobile Ads SDK (not available here): its timer
 * only records the last time it was told; ads never load.
 */
public final class lh {
    public final Timer v = new Timer();

    public static final class Timer {
        public long lastTime;

        public void V(long time, boolean force) {
            this.lastTime = time;
        }
    }
}
