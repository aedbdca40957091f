// Stands in for the Amplitude SDK's worker thread (com.amplitude:android-sdk is not served): a
// handler thread started on first use.
package app.tracking;

import android.os.Handler;
import android.os.HandlerThread;

public class WorkerThread extends HandlerThread {
    public Handler handler;

    public WorkerThread(String name) {
        super(name);
    }

    public synchronized void ensureStarted() {
        if (handler == null) {
            start();
            handler = new Handler(getLooper());
        }
    }
}
