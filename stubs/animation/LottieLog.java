// Stand-in for Lottie's logger (library internal inlined in the app).
package animation;

import android.util.Log;

public final class LottieLog {
    private LottieLog() {
    }

    public static void warning(String message) {
        // Unlike Lottie's own logger, a repeated warning is logged again.
        Log.w("LOTTIE", message);
    }

    /** Sets up the logger; the plain Android log needs nothing. */
    public static void initialize() {
    }

    public static void error(String message) {
        Log.e("LOTTIE", message);
    }
}
