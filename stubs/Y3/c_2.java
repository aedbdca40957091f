// Stands in for Firebase Crashlytics' background workers (minified; Crashlytics is not served).
package Y3;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class c_2 {
    public final Worker b = new Worker();

    /** Runs submitted tasks one after another on a background thread. */
    public static final class Worker {
        private final ExecutorService executor = Executors.newSingleThreadExecutor();

        public void a(Runnable task) {
            executor.execute(task);
        }
    }
}
