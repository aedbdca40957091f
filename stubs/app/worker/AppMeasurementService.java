// Stand-in for the Firebase measurement SDK service core (internal, not served).
package app.worker;

public final class AppMeasurementService {
    public final AppContext appContext;
    public final MeasurementStore store;
    public final playPauseButton utils;
    public String activeName;
    public ScreenInfo activeScreen;

    public AppMeasurementService(AppContext appContext) {
        this.appContext = appContext;
        this.store = new MeasurementStore(appContext);
        this.utils = appContext.utils;
    }

    public final WorkScheduler getScheduler() {
        return this.appContext.scheduler;
    }

    public final ServiceLogger logger() {
        return this.appContext.logger;
    }

    public final AppSettings config() {
        return this.appContext.settings;
    }

    public final void ensureReady() {
        getScheduler().checkOnWorker();
    }

    public static void requireInitialized(Object component) {
        if (component == null) {
            throw new IllegalStateException("Upload Component not created");
        }
    }
}
