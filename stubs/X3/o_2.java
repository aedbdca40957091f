// Stand-in for Firebase Crashlytics internals (the crash controller). Keys are kept in memory only.
package X3;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;

public class o_2 {
    public final Map<String, String> keys = new HashMap<>();
    /** The background workers; a runs tasks one after another. */
    public final Workers e = new Workers();

    public static final class Workers {
        public final Worker a = new Worker();
    }

    /** v runs the tasks, x is the last queued one and w guards x. */
    public static final class Worker {
        public final Executor v = Executors.newSingleThreadExecutor();
        public final Object w = new Object();
        public Task x = new Task(null);
    }

    /** A queued task; e queues the next one to run after it. */
    public static final class Task {
        public final Future<Object> future;

        public Task(Future<Object> future) {
            this.future = future;
        }

        public Task e(Executor executor, final Callable<Object> next) {
            final Future<Object> previous = future;
            FutureTask<Object> task = new FutureTask<>(new Callable<Object>() {
                @Override
                public Object call() throws Exception {
                    if (previous != null) {
                        // A failed previous task makes next fail without running here, whereas
                        // Crashlytics' worker runs each task whatever became of the one before.
                        previous.get();
                    }
                    return next.call();
                }
            });
            executor.execute(task);
            return new Task(task);
        }
    }

    /** Sets an internal key; the flag tells whether it is a user key. */
    public void c(String key, Boolean userKey) {
        keys.put(key, String.valueOf(userKey));
    }
}
