// Stands in for the Crashlytics static session data handed to a native session open
// (app.crashlytics.NativeSessionBridge.openSession); nothing reads members of it.
package app.compat;

public class SessionMetadata {
}
