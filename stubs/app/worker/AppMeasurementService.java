// Stand-in for the Firebase measurement SDK service core (internal, not served).
package app.worker;

public class AppMeasurementService {
    public final AppContext appContext;
    public final MeasurementStore store;
    public final playPauseButton utils;
    public String activeName;
    public ScreenInfo activeScreen;
    /** Upload retry counters by app id. */
    public final java.util.HashMap retryCounters = new java.util.HashMap();
    public final EventDatabase eventDatabase = new EventDatabase();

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

    /** The consent stored for the app; the stand-in stores none. */
    public final ConsentSettings getConsent(String appId) {
        return ConsentSettings.parse(100, null);
    }

    /** The default event parameters stored for the app; the stand-in stores none. */
    public final android.os.Bundle loadBundle(String appId) {
        return new android.os.Bundle();
    }

    /** The app's record; the stand-in keeps no instance id. */
    public final AppRecord resolveApp(RequestInfo requestInfo) {
        return new AppRecord(requestInfo.appId, null);
    }

    /** An upload's answer; the stand-in keeps no upload queue, so a failure is only logged. */
    public final void handleNetworkResponse(String appId, int status, java.io.IOException error, byte[] body, java.util.Map headers) {
        if (error != null || status < 200 || status >= 300) {
            android.util.Log.w("FA", "Upload failed for " + appId + ": " + status, error);
        }
    }

    /** Logs an event for the app; the stand-in keeps no event store, so it is only logged. */
    public final void logEvent(UserEvent event, String appId) {
        logger().verbose.logPair("Logging event. appId, event", appId, event);
    }

    /** Removes a conditional user property; the stand-in stores none. */
    public final void clearRequest(EventRequest request, RequestInfo requestInfo) {
        logger().verbose.logPair("Removing conditional user property. appId, name", requestInfo.packageName, request.property.name);
    }

    /** Sets a conditional user property; the stand-in stores none. */
    public final void applyRequest(EventRequest request, RequestInfo requestInfo) {
        logger().verbose.logPair("Setting conditional user property. appId, name", requestInfo.packageName, request.property.name);
    }

    /** Removes a user property; the stand-in stores none. */
    public final void removeProperty(String name, RequestInfo requestInfo) {
        logger().verbose.logPair("Removing user property. appId, name", requestInfo.packageName, name);
    }

    /** Sets a user property; the stand-in stores none. */
    public final void setProperty(PropertyEvent property, RequestInfo requestInfo) {
        logger().verbose.logPair("Setting user property. appId, name", requestInfo.packageName, property.name);
    }

    public static void requireInitialized(Object component) {
        if (component == null) {
            throw new IllegalStateException("Upload Component not created");
        }
    }
}
