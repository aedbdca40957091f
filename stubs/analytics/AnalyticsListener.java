package analytics;

import android.os.Bundle;

// Stand-in for the analytics event listener interface of a crash-reporting SDK.
public interface AnalyticsListener {
    void onEvent(String name, Bundle bundle);
}
