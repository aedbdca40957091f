// Stand-in for a Firebase Crashlytics internal (not served): a non-fatal event of a session.
package app.crashmodel;

import java.util.Map;

public final class NonFatalEvent {
    public final String sessionId;
    public final long timestampSeconds;
    public final Map attributes;

    public NonFatalEvent(String sessionId, long timestampSeconds, Map attributes) {
        this.sessionId = sessionId;
        this.timestampSeconds = timestampSeconds;
        this.attributes = attributes;
    }
}
