// Stand-in for the Firebase measurement SDK worker-side component (internal, not served).
package app.worker;

import app.base.ComponentBase;

public abstract class TrackedComponent extends ComponentBase {

    public TrackedComponent(AppContext appContext) {
        super(appContext);
    }

    public abstract boolean requiresSetup();

    /**
     * Passes on any thread before the stub's worker starts; the SDK throws off its worker thread.
     */
    public final void checkOnWorker() {
        ((AppContext) this.app).scheduler.checkOnWorker();
    }

    public final ServiceLogger getLog() {
        return ((AppContext) this.app).logger;
    }

    public final SessionPrefs getSessionPrefs() {
        return ((AppContext) this.app).sessionPrefs;
    }

    public final TriggerRegistrar getRegistrar() {
        return ((AppContext) this.app).registrar;
    }

    public final WorkScheduler getScheduler() {
        return ((AppContext) this.app).scheduler;
    }

    public final AnalyticsLogger getAnalytics() {
        return ((AppContext) this.app).analytics;
    }

    public final playPauseButton getUtils() {
        return ((AppContext) this.app).utils;
    }
}
