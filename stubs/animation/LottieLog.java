// Stand-in for Lottie's logger (library internal inlined in the app).
package animation;

import android.util.Log;

public final class LottieLog {
    private LottieLog() {
    }

    public static void warning(String message) {
        Log.w("LOTTIE", message);
    }
}
