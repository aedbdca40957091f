// Stand-in for a minified internal of the Nordic BLE scanner library: its scanner base class,
// merged with small static checks and log helpers that the minifier put in the same class.
package no.nordicsemi.android.support.v18.scanner;

import android.os.Handler;
import android.util.Log;

import java.util.List;

public abstract class b_2 {
    private static b_2 instance;

    /**
     * Always gives a g_2; the Nordic library picks its scanner by Android version.
     */
    public static synchronized b_2 E() {
        if (instance == null) {
            instance = new g_2();
        }
        return instance;
    }

    /** Starts a scan for the callback. */
    public abstract void O(List filters, o_2 settings, j_2 callback, Handler handler);

    /** Stops the scan of the callback. */
    public abstract void P(j_2 callback);

    public static void h(String message, boolean condition) {
        if (!condition) {
            throw new IllegalArgumentException(message);
        }
    }

    public static void g(long value, String format, boolean condition) {
        if (!condition) {
            throw new IllegalArgumentException(String.format(format, value));
        }
    }

    public static void o(String message, boolean condition) {
        if (!condition) {
            throw new IllegalStateException(message);
        }
    }

    public static void q(String tag, String format, Object arg) {
        String logTag = "TRuntime." + tag;
        if (Log.isLoggable(logTag, Log.DEBUG)) {
            Log.d(logTag, String.format(format, arg));
        }
    }

    public static void r(String tag, String message, Throwable e) {
        String logTag = "TRuntime." + tag;
        if (Log.isLoggable(logTag, Log.ERROR)) {
            Log.e(logTag, message, e);
        }
    }
}
