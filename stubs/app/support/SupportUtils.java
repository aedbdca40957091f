// Stand-in for inlined library helpers (Kotlin string concatenation, and the measurement SDK's
// lookup of its service connector).
package app.support;

import app.worker.AppContext;
import app.worker.ServiceConnector;

import java.util.Map;
import java.util.WeakHashMap;

public final class SupportUtils {
    private static final Map<AppContext, ServiceConnector> connectors = new WeakHashMap<>();

    private SupportUtils() {
    }

    public static String concat(String first, String second) {
        return first + second;
    }

    public static String concatThree(String first, String second, String third) {
        return first + second + third;
    }

    public static synchronized ServiceConnector getConnector(AppContext host) {
        ServiceConnector connector = connectors.get(host);
        if (connector == null) {
            connector = new ServiceConnector();
            connectors.put(host, connector);
        }
        return connector;
    }
}
