// Stands in for the Amplitude SDK's local event database (com.amplitude:android-sdk is not served):
// stored values kept in memory; no events are queued, as the client stand-in uploads nothing.
package app.tracking;

import java.util.HashMap;
import java.util.Map;

public class EventStore {
    private final Map<String, Object> values = new HashMap<>();
    /** Told when the database had to be reset; the client sets it. */
    public Object listener;

    public synchronized String getString(String key) {
        Object value = values.get(key);
        return value instanceof String ? (String) value : null;
    }

    public synchronized Long getLong(String key) {
        Object value = values.get(key);
        return value instanceof Long ? (Long) value : null;
    }

    /** Removes the rows of the table up to the id; the stand-in queues none. */
    public synchronized void removeUpTo(String table, long id) {
    }

    /** Queued events and identifies; the stand-in queues none. */
    public synchronized long count() {
        return 0L;
    }
}
