/*
 * Sends billing warnings to Android's log at warning level, under the single fixed tag
 * BillingManager.
 */
package app.billing;

import android.content.Context;
import android.util.Log;

/**
 * Billing log messages.
 */
public final class AppLog {
    private AppLog() {
    }

    public static void w(Context context, String message) {
        Log.w("BillingManager", message);
    }
}
