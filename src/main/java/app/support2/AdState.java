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

    public static AdRequest buildRequest(Context context) {
        return new AdRequest();
    }
}
