// Stand-in for the Firebase measurement SDK user-property setter (internal, not served): keeps the last values.
package app.worker;

import java.util.HashMap;

public final class PropertyLogger {
    public final HashMap<String, Object> properties = new HashMap<>();

    public final void logProperty(long time, Object value, String origin, String name) {
        synchronized (this.properties) {
            if (value == null) {
                this.properties.remove(name);
            } else {
                this.properties.put(name, value);
            }
        }
    }
}
