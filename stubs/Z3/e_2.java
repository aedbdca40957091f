// Stands in for Firebase Crashlytics' bounded custom-keys map (minified; Crashlytics is not
// served).
package Z3;

import java.util.HashMap;
import java.util.Map;

public final class e_2 {
    private final int maxEntries;
    private final Map<String, String> keys = new HashMap<>();

    public e_2(int maxEntries) {
        this.maxEntries = maxEntries;
    }

    /** Trims the text and cuts it to maxLength characters; null stays null. */
    public static String a(int maxLength, String text) {
        if (text == null) {
            return null;
        }
        String trimmed = text.trim();
        return trimmed.length() > maxLength ? trimmed.substring(0, maxLength) : trimmed;
    }

    /** Sets a key; returns false when nothing changed or the map is full. */
    public synchronized boolean b(String key, String value) {
        if (key == null) {
            throw new IllegalArgumentException("Custom attribute key must not be null.");
        }
        // Both lengths are fixed at 1024 here; Crashlytics takes the entry length from the map's
        // constructor.
        String name = a(1024, key);
        String sanitized = a(1024, value);
        if (keys.containsKey(name)) {
            if (sanitized == null ? keys.get(name) == null : sanitized.equals(keys.get(name))) {
                return false;
            }
        } else if (keys.size() >= maxEntries) {
            return false;
        }
        keys.put(name, sanitized);
        return true;
    }
}
