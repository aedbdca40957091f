/*
 * Applies an activity resume or pause to a SessionTracker, on the worker and with the main-looper
 * handler created first. A resume may reset the session timing to the event time, then cancels any
 * pause report still queued, clears the background flag and firstResume, may retry a trigger
 * registration, and notifies the foreground check. A pause builds a ReportRunnable, stores it in
 * the tracker's PreferencesHolder and posts it to the handler with a two-second delay, so a resume
 * inside that window can remove it before it runs.
 */
package app.worker;

import analytics.ComponentAdapter;
import app.base.ComponentBase;
import app.session.PreferencesHolder;

/**
 * Records an activity resume (type 0) or pause (other types) on the session tracker.
 */
public final class ActivityLifecycleRunnable implements Runnable {

    public final int type;
    public final long time;
    public final SessionTracker tracker;

    public ActivityLifecycleRunnable(SessionTracker tracker, long time, int type) {
        this.type = type;
        this.time = time;
        this.tracker = tracker;
    }

    @Override
    public final void run() {
        // Only 0 takes the resume path; every other value is handled as a pause.
        switch (type) {
            case 0: {
                SessionTracker sessionTracker = this.tracker;
                sessionTracker.checkOnWorker();
                sessionTracker.ensureHandler();
                ServiceLogger log = sessionTracker.getLog();
                long time = this.time;
                Long boxedTime = time;
                log.verbose.logValue(boxedTime, "Activity resumed, time");
                AppContext appContext = (AppContext) sessionTracker.app;
                boolean resumeFlag = appContext.settings.isEnabled(null, FeatureFlags.RESUME_FLAG);
                AppSettings appSettings = appContext.settings;
                SessionTiming sessionTiming = sessionTracker.sessionTimer;
                // With the resume flag on, timing is reset only under default tracking or on the
                // first resume since the tracker was built; with it off, the test is default
                // tracking or a set background flag in the session preferences.
                if (resumeFlag) {
                    if (appSettings.isDefaultTracking() || sessionTracker.firstResume) {
                        ((SessionTracker) sessionTiming.tracker).checkOnWorker();
                        ((TimingTask) sessionTiming.task).cancel();
                        // Start and last time both take the event time, so a later endSession
                        // measures its interval from this resume.
                        sessionTiming.startTime = time;
                        sessionTiming.lastTime = time;
                    }
                } else if (appSettings.isDefaultTracking() || sessionTracker.getSessionPrefs().backgroundFlag.get()) {
                    ((SessionTracker) sessionTiming.tracker).checkOnWorker();
                    ((TimingTask) sessionTiming.task).cancel();
                    sessionTiming.startTime = time;
                    sessionTiming.lastTime = time;
                }
                // A resume that arrives before the two-second pause delay ends removes the queued
                // ReportRunnable, so that pause is never reported.
                PreferencesHolder holder = sessionTracker.resumeRunnable;
                SessionTracker holderTracker = (SessionTracker) holder.tracker;
                holderTracker.checkOnWorker();
                ReportRunnable reportRunnable = (ReportRunnable) holder.pendingReport;
                if (reportRunnable != null) {
                    holderTracker.handler.removeCallbacks(reportRunnable);
                }
                // After this, firstResume stays false, so under the resume flag later resumes
                // reset timing only with default tracking.
                holderTracker.getSessionPrefs().backgroundFlag.set(false);
                holderTracker.checkOnWorker();
                holderTracker.firstResume = false;
                // The registrar retries only when the retry flag is enabled and a retry is still
                // pending.
                if (((AppContext) holderTracker.app).settings.isEnabled(null, FeatureFlags.TRIGGER_RETRY_FLAG) && holderTracker.getRegistrar().retryPending) {
                    holderTracker.getLog().verbose.log("Retrying trigger URI registration in foreground");
                    holderTracker.getRegistrar().retryRegistration();
                }
                ComponentAdapter componentAdapter = sessionTracker.foregroundCheck;
                ((SessionTracker) componentAdapter.delegate).checkOnWorker();
                ComponentBase delegate = (SessionTracker) componentAdapter.delegate;
                // The foreground check gets the wall-clock time, not the event time, and only when
                // the app context reports itself enabled.
                if (((AppContext) delegate.app).isEnabled()) {
                    ((AppContext) delegate.app).clock.getClass();
                    componentAdapter.onActivityStarted(System.currentTimeMillis());
                }
                return;
            }
            default: {
                SessionTracker sessionTracker = this.tracker;
                sessionTracker.checkOnWorker();
                sessionTracker.ensureHandler();
                ServiceLogger log = sessionTracker.getLog();
                long time = this.time;
                Long boxedTime = time;
                log.verbose.logValue(boxedTime, "Activity paused, time");
                PreferencesHolder holder = sessionTracker.resumeRunnable;
                SessionTracker holderTracker = (SessionTracker) holder.tracker;
                ((AppContext) holderTracker.app).clock.getClass();
                long currentTimeMillis = System.currentTimeMillis();
                // first holds the wall-clock time at pause and second the event time; type 0 makes
                // the runnable hand a task to the scheduler when it fires.
                ReportRunnable reportRunnable = new ReportRunnable(holder, currentTimeMillis, time, 0);
                holder.pendingReport = reportRunnable;
                holderTracker.handler.postDelayed(reportRunnable, 2000L);
                // Under default tracking the timing task is also cancelled at pause, not only at
                // resume.
                if (((AppContext) sessionTracker.app).settings.isDefaultTracking()) {
                    ((TimingTask) sessionTracker.sessionTimer.task).cancel();
                }
                return;
            }
        }
    }
}
