// Stands in for Firebase datatransport's client metrics (Firebase is not served): dropped-event
// counts per log source.
package metrics;

import java.util.Map;

public final class ClientMetrics {
    public static final int DEFAULT_CODE = 0;

    public final Map droppedByLogSource;

    public ClientMetrics(Map droppedByLogSource) {
        this.droppedByLogSource = droppedByLogSource;
    }
}
