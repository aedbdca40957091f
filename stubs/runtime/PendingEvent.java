// Stand-in for Google datatransport runtime internals (library code inlined in the app).
package runtime;

import java.util.Map;

public final class PendingEvent {
    public final String transportName;
    public final Integer code;
    public final EncodedBody payload;
    public final long eventMillis;
    public final long uptimeMillis;
    public final Map metadata;
    public final Integer productId;

    public PendingEvent(EventBuilder builder) {
        transportName = builder.transportName;
        code = builder.code;
        payload = builder.payload;
        eventMillis = builder.eventMillis;
        uptimeMillis = builder.uptimeMillis;
        metadata = builder.metadata;
        productId = builder.productId;
    }

    /** A builder holding this event's values, with its own copy of the metadata. */
    public EventBuilder toBuilder() {
        EventBuilder builder = new EventBuilder();
        builder.transportName = transportName;
        builder.code = code;
        builder.payload = payload;
        builder.eventMillis = eventMillis;
        builder.uptimeMillis = uptimeMillis;
        builder.metadata = new java.util.HashMap(metadata);
        builder.productId = productId;
        return builder;
    }
}
