// Stands in for the Crashlytics deferred handler that opens one native session on the native
// component once it is available (queued by app.crashlytics.DeferredNativeBridge.openSession).
package nativesession;

import app.compat.SessionMetadata;
import app.crashlytics.NativeSessionBridge;

public final class OpenSessionHandler {
    public final String sessionId;
    public final long timestamp;
    public final SessionMetadata metadata;

    public OpenSessionHandler(String sessionId, long timestamp, SessionMetadata metadata) {
        this.sessionId = sessionId;
        this.timestamp = timestamp;
        this.metadata = metadata;
    }

    public void handle(NativeSessionBridge bridge) {
        bridge.openSession(sessionId, timestamp, metadata);
    }
}
