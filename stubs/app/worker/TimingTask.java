// Stand-in for the Firebase measurement SDK delayed timer task (internal, not served): posts to the main looper.
package app.worker;

import android.os.Handler;
import android.os.Looper;

public final class TimingTask {
    public final Object owner;
    public final AppContext appContext;
    public final int kind;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Runnable pending;

    public TimingTask(Object owner, AppContext appContext, int kind) {
        this.owner = owner;
        this.appContext = appContext;
        this.kind = kind;
    }

    public final void schedule(Runnable runnable, long delayMs) {
        cancel();
        this.pending = runnable;
        this.handler.postDelayed(runnable, delayMs);
    }

    public final void cancel() {
        if (this.pending != null) {
            this.handler.removeCallbacks(this.pending);
            this.pending = null;
        }
    }
}
