// Stand-in for Firebase Crashlytics internals (the crash controller). Keys are kept in memory only.
package X3;

import java.util.HashMap;
import java.util.Map;

public class o_2 {
    public final Map<String, String> keys = new HashMap<>();

    /** Sets an internal key; the flag tells whether it is a user key. */
    public void c(String key, Boolean userKey) {
        keys.put(key, String.valueOf(userKey));
    }
}
