// Stand-in for the Firebase measurement SDK user property parcel (internal, not served).
package app.worker;

public final class PropertyEvent {
    public final String name;
    private final Object value;

    public PropertyEvent(String name, Object value) {
        this.name = name;
        this.value = value;
    }

    public final Object getValue() {
        return value;
    }
}
