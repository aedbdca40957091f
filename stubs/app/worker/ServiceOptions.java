// Stand-in for a Firebase datatransport internal (not served): the uptime clock handed to the
// transport's creation-context factory; kind selects the merged clock variant.
package app.worker;

import android.os.SystemClock;

public final class ServiceOptions {
    public final int kind;

    public ServiceOptions(int kind) {
        this.kind = kind;
    }

    public long getTime() {
        return SystemClock.elapsedRealtime();
    }
}
