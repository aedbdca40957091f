// Stand-in for the Firebase analytics connector (Firebase is not served): events are dropped.
package app.analytics;

import android.os.Bundle;

public class AnalyticsProviderImpl implements AnalyticsProvider, AnalyticsEventSink {
    @Override
    public void logEvent(String origin, Bundle params, String name) {
    }
}
