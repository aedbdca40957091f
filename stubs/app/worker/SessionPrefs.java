// Stand-in for the Firebase measurement SDK stored session values (internal, not served): kept in memory.
package app.worker;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

public final class SessionPrefs {
    /** A session ends after 30 minutes without a start. */
    public static final long SESSION_TIMEOUT_MS = 1800000L;

    public final AtomicBoolean backgroundFlag = new AtomicBoolean(false);
    public final AtomicBoolean sessionFlag = new AtomicBoolean(false);
    public final AtomicLong lastSessionStart = new AtomicLong(0L);
    public final AtomicLong sessionStartSeconds = new AtomicLong(0L);
    /** The install referrer, when one was stored. */
    public final AtomicReference<String> referrer = new AtomicReference<>();

    public final boolean isExpired(long now) {
        return now - this.lastSessionStart.get() > SESSION_TIMEOUT_MS;
    }
}
