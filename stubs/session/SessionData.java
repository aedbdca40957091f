// Stand-in for the analytics client's identity state (internal of an SDK that is not served): the
// ids, opt-out flag and session times, and the key-value storage they are written to.
package session;

import java.util.HashMap;
import java.util.Map;

public class SessionData {
    public String userId;
    public String deviceId;
    public boolean optOut;
    public long previousSessionId = -1L;
    public long lastEventTime = -1L;
    public final Storage storage = new Storage();

    public static final class Storage {
        private final Map<String, Object> values = new HashMap<>();

        public synchronized void putString(String key, String value) {
            values.put(key, value);
        }

        public synchronized void putLong(String key, long value) {
            values.put(key, value);
        }
    }
}
