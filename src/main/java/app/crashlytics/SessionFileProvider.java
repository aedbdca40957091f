/*
 * Supplies a session's storage directories and its SessionStore for native crash data.
 */
package app.crashlytics;

import app.compat.SessionStore;

import java.io.File;

public interface SessionFileProvider {
    File getFilesDir();
    File getNativeDir();
    SessionStore getSessionStore();
    File getCacheDir();
    File getReportsDir();
    File getCrashDir();
    File getSessionDir();
}
