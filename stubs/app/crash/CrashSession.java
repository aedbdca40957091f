// Stand-in for a Firebase Crashlytics internal (not served): whether the session was finalized.
package app.crash;

import java.util.concurrent.atomic.AtomicBoolean;

public class CrashSession {
    public final AtomicBoolean finalized = new AtomicBoolean(false);
}
