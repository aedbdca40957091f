// Stand-in for the Firebase analytics connector's event logging (Firebase is not served).
package app.analytics;

import android.os.Bundle;

public interface AnalyticsEventSink {
    void logEvent(String origin, Bundle params, String name);
}
