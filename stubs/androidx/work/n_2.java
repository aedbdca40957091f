// Stand-in for a minified WorkManager internal (its Logger); g is the shared instance and writes to logcat.
package androidx.work;

import android.util.Log;

public class n_2 {
    private static final n_2 instance = new n_2();

    public static n_2 g() {
        return instance;
    }

    public void d(String tag, String message) {
        // Always logged here; WorkManager's logger drops debug lines below its configured level.
        Log.d(tag, message);
    }

    public void d(String tag, String message, Throwable[] throwables) {
        Log.d(tag, message, throwables.length > 0 ? throwables[0] : null);
    }

    public void e(String tag, String message) {
        Log.e(tag, message);
    }
}
