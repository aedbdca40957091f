// Stand-in for the Firebase measurement SDK event listener interface (internal, not served).
package app.worker;

import android.os.Bundle;

public interface AnalyticsListener {
    void logEvent(String appId, Bundle bundle, String eventName);
}
