// Stand-in for the Firebase measurement SDK event logger (internal, not served): logs the event locally.
package app.worker;

import android.os.Bundle;
import android.util.Log;

public final class AnalyticsLogger {
    public final void logEvent(String origin, Bundle params, String name) {
        logEventWithBundle(System.currentTimeMillis(), params, origin, name);
    }


    public final void logEventAt(long timestamp, Object value, String origin, String name) {
        Log.v("FA", "Logging " + name + "=" + value + " from " + origin + " at " + timestamp);
    }

    public final void logEventWithBundle(long timestamp, Bundle params, String origin, String name) {
        Log.v("FA", "Logging event " + name + " " + params + " from " + origin + " at " + timestamp);
    }
}
