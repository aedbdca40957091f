// Stand-in for Google datatransport runtime internals (library code inlined in the app).
package transport;

public final class TransportEvent {
    public final Object payload;
    public final int priority;
    public final ProductInfo productData;

    public TransportEvent(Object payload, int priority, ProductInfo productData) {
        this.payload = payload;
        this.priority = priority;
        this.productData = productData;
    }
}
