package tracing;

import android.os.Trace;

/**
 * Stand-in for TraceCompat's private API 29 helper.
 */
public final class TraceApi29 {
    private TraceApi29() {}

    public static boolean isEnabled() {
        return Trace.isEnabled();
    }
}
