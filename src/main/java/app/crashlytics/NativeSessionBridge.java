/*
 * Contract for opening native crash sessions and asking about their readiness, presence and files.
 */
package app.crashlytics;

import app.compat.SessionMetadata;

public interface NativeSessionBridge {
    void openSession(String sessionId, long timestamp, SessionMetadata ctx);
    SessionFileProvider getSessionFiles(String sessionId);
    boolean isReady();
    boolean hasSession(String sessionId);
}
