// Stands in for the configuration of Firebase's JSON data encoder (Firebase is not served).
package json;

import java.util.HashMap;
import java.util.Map;

public final class EncoderConfig {
    public final Map objectEncoders = new HashMap();
    public final Map valueEncoders = new HashMap();
    public Object fallbackEncoder;
    public boolean ignoreNulls;
}
