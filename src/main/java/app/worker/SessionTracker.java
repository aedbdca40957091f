/*
 * Holds the session state that ActivityLifecycleRunnable reads and updates: a lazily made
 * main-looper handler, a firstResume flag, session timing seeded with elapsedRealtime at
 * construction, and a PreferencesHolder that keeps the pause report waiting to run. endSession
 * turns the gap since the last recorded time into a yes or no on whether the session counts.
 */
package app.worker;

import android.os.Looper;
import android.os.SystemClock;

import analytics.ComponentAdapter;
import app.os.LooperHandler;
import app.session.PreferencesHolder;

public final class SessionTracker extends TrackedComponent {
    public LooperHandler handler;
    /**
     * Stays true until the first resume clears it.
     */
    public boolean firstResume = true;
    public final ComponentAdapter foregroundCheck = new ComponentAdapter(7, this);
    public final SessionTiming sessionTimer;
    public final PreferencesHolder resumeRunnable;

    public SessionTracker(AppContext appContext) {
        super(appContext);
        SessionTiming sessionTiming = new SessionTiming();
        sessionTiming.tracker = this;
        // The timing task is bound to this timing object and the app context.
        sessionTiming.task = new TimingTask(sessionTiming, (AppContext) this.app, 0);
        ((AppContext) this.app).clock.getClass();
        // Start and last time share one reading so the first interval is measured from
        // construction.
        long elapsedRealtime = SystemClock.elapsedRealtime();
        sessionTiming.startTime = elapsedRealtime;
        sessionTiming.lastTime = elapsedRealtime;
        this.sessionTimer = sessionTiming;
        this.resumeRunnable = new PreferencesHolder(this);
    }

    @Override
    public final boolean requiresSetup() {
        return false;
    }

    /**
     * Ends the session at the given elapsed time and reports whether it lasted long enough to
     * count (one second), or the end is forced.
     */
    public final boolean endSession(long elapsedTime, boolean force, boolean checkConfig) {
        checkOnWorker();
        SessionTiming timing = this.sessionTimer;
        // lastTime moves to the given time, so each call measures from the previous one: lastTime
        // 5000 and elapsedTime 5800 give 800, which is under 1000 and returns false unless force
        // is set.
        long duration = elapsedTime - timing.lastTime;
        timing.lastTime = elapsedTime;
        return force || duration >= 1000L;
    }

    public final void ensureHandler() {
        checkOnWorker();
        if (this.handler == null) {
            // Created once, on the main looper, and reused by later calls.
            this.handler = new LooperHandler(Looper.getMainLooper(), 4);
        }
    }
}
