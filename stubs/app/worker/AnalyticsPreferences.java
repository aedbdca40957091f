// Stand-in for the Firebase measurement SDK stored values as the deep-link code names them
// (internal, not served): kept in memory.
package app.worker;

import java.util.concurrent.atomic.AtomicBoolean;

public class AnalyticsPreferences {
    /** Set once the deferred deep link has been asked for. */
    public final AtomicBoolean deferredDeepLinkFetched = new AtomicBoolean(false);
}
