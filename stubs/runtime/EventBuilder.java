// Stand-in for Google datatransport runtime internals (library code inlined in the app).
package runtime;

import java.util.Map;

public final class EventBuilder {
    public String transportName;
    public Integer code;
    public EncodedBody payload;
    public long eventMillis;
    public long uptimeMillis;
    public Map metadata;
    public Integer productId;

    public EventBuilder addMetadata(String name, String value) {
        metadata.put(name, value);
        return this;
    }

    public PendingEvent build() {
        // Unset times pass as 0; datatransport rejects missing eventMillis, uptimeMillis.
        if (transportName == null || payload == null || metadata == null) {
            throw new IllegalStateException("Missing required properties");
        }
        return new PendingEvent(this);
    }
}
