package compat;

import android.os.Handler;
import android.os.Looper;

// Stand-in for the androidx HandlerCompat API-28 helper.
public final class AsyncHandlers {
    private AsyncHandlers() {
    }

    public static Handler createAsync(Looper looper) {
        return Handler.createAsync(looper);
    }
}
