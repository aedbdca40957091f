// Stands in for the minified Google Analytics measurement config (measurement SDK not served): w
// is its app id, D its logger.
package Q2;

import android.util.Log;

public class s0 {
    public String w;
    public Logger D;

    /** Fails when the component was not created. */
    public static void e(Object component) {
        if (component == null) {
            throw new IllegalStateException("Component not created");
        }
    }

    public static class Logger {
        /** Whether messages of this level are logged. */
        public boolean p(int level) {
            return Log.isLoggable("FA", level);
        }
    }
}
