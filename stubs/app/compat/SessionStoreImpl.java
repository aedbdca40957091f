// Stands in for the Crashlytics native session store implementation behind
// app.compat.SessionStore; nothing calls members on it.
package app.compat;

public class SessionStoreImpl implements SessionStore {
}
