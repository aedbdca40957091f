// Stand-in for Google datatransport's event (library code inlined in the app).
package transport;

public final class Event {
    public final Object payload;
    public final Priority priority;
    public final Object productData;

    public Event(Object payload, Priority priority, Object productData) {
        this.payload = payload;
        this.priority = priority;
        this.productData = productData;
    }
}
