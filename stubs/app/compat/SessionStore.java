// Stands in for the Crashlytics session store handed out by a native session file provider
// (app.crashlytics.SessionFileProvider.getSessionStore); nothing calls members on it.
package app.compat;

public interface SessionStore {
}
