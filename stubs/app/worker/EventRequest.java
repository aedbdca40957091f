// Stand-in for the Firebase measurement SDK conditional user property parcel (internal, not served).
package app.worker;

public final class EventRequest {
    public final PropertyEvent property;

    public EventRequest(PropertyEvent property) {
        this.property = property;
    }
}
