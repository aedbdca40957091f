// Stand-in for the Firebase measurement SDK service binder (internal, not served): holds the service core.
package app.worker;

public final class ServiceHolder {
    public final AppMeasurementService service;

    public ServiceHolder(AppMeasurementService service) {
        this.service = service;
    }
}
