// Stand-in for the ads SDK's internal checks and error reporting (the ads SDK internals are not
// served): O is a state check, l and i report a caught failure, here to the log.
package com.google.android.gms.internal.ads;

import android.util.Log;

public final class oo {
    private oo() {
    }

    public static void O(String message, boolean state) {
        if (!state) {
            throw new IllegalStateException(message);
        }
    }

    public static void l(Throwable error, String message) {
        Log.w("Ads", message, error);
    }

    public static void i(int code, String message, Throwable error) {
        Log.w("Ads", message + " (" + code + ")", error);
    }
}
