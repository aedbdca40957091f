// Stand-in for the Firebase measurement SDK event utilities (internal, not served; the minified name is the code's).
package app.worker;

import android.os.Bundle;

import com.google.android.gms.internal.measurement.c_2;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class playPauseButton extends AnalyticsUtils {
    public playPauseButton(Object owner) {
        super(owner);
    }

    /** The params as a map; nested bundles are kept only when asked for. */
    public static HashMap toMap(Bundle params, boolean keepBundles) {
        HashMap map = new HashMap();
        if (params != null) {
            for (String key : params.keySet()) {
                Object value = params.get(key);
                if (!(value instanceof Bundle || value instanceof Bundle[] || value instanceof java.util.ArrayList) || keepBundles) {
                    map.put(key, value);
                }
            }
        }
        return map;
    }

    /** A transformed (EES) event as a logged event of origin "app". */
    public static UserEvent toEvent(c_2 event) {
        Bundle bundle = new Bundle();
        for (Map.Entry<String, Object> entry : event.c.entrySet()) {
            Object value = entry.getValue();
            if (value instanceof String) {
                bundle.putString(entry.getKey(), (String) value);
            } else if (value instanceof Long || value instanceof Integer) {
                bundle.putLong(entry.getKey(), ((Number) value).longValue());
            } else if (value instanceof Double) {
                bundle.putDouble(entry.getKey(), (Double) value);
            }
        }
        return new UserEvent(event.a, new EventBundle(bundle), "app", event.b);
    }

    /** A copy of the params without the named keys. */
    public final Bundle copyParams(String eventName, Bundle params, List<String> excluded, boolean keepInternal) {
        Bundle copy = params == null ? new Bundle() : new Bundle(params);
        if (excluded != null) {
            for (String key : excluded) {
                copy.remove(key);
            }
        }
        return copy;
    }
}
