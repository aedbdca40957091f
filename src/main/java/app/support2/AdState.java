/*
 * Static-only state for full-screen ads: canShowAd compares the clock with lastShownTime, and
 * buildRequest returns a new request for each load.
 */
package app.support2;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;

/**
 * Shared state of the full-screen ads: when one was last shown, and the request every ad load
 * sends.
 */
public final class AdState {
    /** Wall-clock time in ms at which a full-screen ad was last shown; 0 before the first one. */
    public static long lastShownTime;

    private AdState() {
    }

    /** Shortest time in ms between two full-screen ads. */
    public static final long MIN_INTERVAL_MS = 60_000L;

    /** True when no full-screen ad was shown within the last MIN_INTERVAL_MS. */
    public static boolean canShowAd() {
        // For example, with an ad shown at 1,000,000 ms, a check at 1,059,999 gives false and one
        // at 1,060,000 gives true; while lastShownTime is 0, the check passes.
        return System.currentTimeMillis() - lastShownTime >= MIN_INTERVAL_MS;
    }

    public static AdRequest buildRequest(Context context) {
        return new AdRequest();
    }
}
