// Stand-in for a Firebase Crashlytics internal (not served): the reporting core with its context,
// settings, open session and event persister.
package app.crash;

import android.content.Context;

import app.persist.CrashPersister;

public class CrashReportingCore {
    public Context context;
    public final Settings settings = new Settings();
    public CrashSession currentSession;
    public String currentSessionId;
    public final CrashPersister persister = new CrashPersister();

    public String getCurrentSessionId() {
        return currentSessionId;
    }

    public static final class Settings {
        public Object tabSession;
    }
}
