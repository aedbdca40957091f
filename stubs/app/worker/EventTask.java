// Stand-in for the Firebase measurement SDK task that hands one event to a listener on the worker (internal, not served).
package app.worker;

import android.os.Bundle;

public final class EventTask implements Runnable {
    private final AnalyticsListener listener;
    private final String appId;
    private final String name;
    private final Bundle bundle;

    public EventTask(AnalyticsListener listener, String appId, String name, Bundle bundle) {
        this.listener = listener;
        this.appId = appId;
        this.name = name;
        this.bundle = bundle;
    }

    @Override
    public void run() {
        listener.logEvent(appId, bundle, name);
    }
}
