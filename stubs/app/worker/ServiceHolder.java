// Stand-in for the Firebase measurement SDK service binder (internal, not served): holds the service core.
package app.worker;

public final class ServiceHolder {
    public final AppMeasurementService service;

    public ServiceHolder(AppMeasurementService service) {
        this.service = service;
    }

    /** Logs the event for the app of the request, on the worker thread. */
    public final void dispatchEvent(UserEvent event, RequestInfo requestInfo) {
        service.ensureReady();
        service.logEvent(event, requestInfo.packageName);
    }
}
