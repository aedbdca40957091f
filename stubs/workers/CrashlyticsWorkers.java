// Stands in for Crashlytics' worker executors (Crashlytics is not served): diskWrite runs disk
// writes one at a time.
package workers;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class CrashlyticsWorkers {
    public final ExecutorService diskWrite = Executors.newSingleThreadExecutor();
}
