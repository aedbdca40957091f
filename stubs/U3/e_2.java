// Stand-in for Firebase Crashlytics internals (its logger): v is the shared instance.
package U3;

import android.util.Log;

public final class e_2 {
    public static final e_2 v = new e_2("FirebaseCrashlytics");

    public final String tag;

    public e_2(String tag) {
        this.tag = tag;
    }

    /** Whether messages of this level are logged. */
    public boolean d(int level) {
        return Log.isLoggable(tag, level);
    }

    /** Logs a debug message. */
    public void l(String message) {
        if (d(Log.DEBUG)) {
            Log.d(tag, message, null);
        }
    }

    /** Logs a warning with its cause, which may be null. */
    public void n(Throwable cause, String message) {
        if (d(Log.WARN)) {
            Log.w(tag, message, cause);
        }
    }
}
