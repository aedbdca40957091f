// Stand-in for a Firebase Crashlytics internal (not served): persisting an event is only logged.
package app.persist;

import android.util.Log;

import app.crashmodel.NonFatalEvent;

public class CrashPersister {
    public void persistEvent(Throwable thrown, Thread thread, String type, NonFatalEvent event, boolean fatal) {
        Log.w("FirebaseCrashlytics", "Non-fatal " + type + " in session " + event.sessionId, thrown);
    }
}
