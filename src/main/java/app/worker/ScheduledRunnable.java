/*
 * Hands a stored time value to a target picked by type: type 0 advances a UsageTimer, type 1
 * finishes the app's UsageTimer for a ScreenTracker and clears its pending task, and any other
 * type passes the time with true to a third kind of target.
 */
package app.worker;

import com.google.android.gms.internal.ads.lh;

/**
 * Passes a time value to one of several targets, chosen by {@code type}.
 */
public final class ScheduledRunnable implements Runnable {

    public final int type;
    public final long time;
    public final Object target;

    public ScheduledRunnable(Object target, long time, int type) {
        this.type = type;
        this.time = time;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0:
                ((UsageTimer) this.target).advance(time);
                return;
            case 1: {
                ScreenTracker screenTracker = (ScreenTracker) this.target;
                UsageTimer usageTimer = ((AppContext) screenTracker.app).usageTimer;
                AppContext.checkInitialized(usageTimer);
                // The timer is finished before pendingTask is cleared, so the reference drops only
                // once the finish call returns.
                usageTimer.finish(time);
                screenTracker.pendingTask = null;
                return;
            }
            default:
                ((lh) this.target).v.V(time, true);
                return;
        }
    }
}
