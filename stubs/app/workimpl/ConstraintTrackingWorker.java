// Stand-in for the private internals of WorkManager's old ConstraintTrackingWorker (the served class keeps them private); it holds no delegate work.
package app.workimpl;

import android.content.Context;

import app.media.MediaContext;

import java.util.UUID;
import java.util.concurrent.Executor;

public class ConstraintTrackingWorker {
    public static final String A = "ConstraintTrkngWrkr";
    public final Context context;
    public final UUID id = UUID.randomUUID();
    public final Object v = new Object();
    public final Object w = new Object();
    public boolean x;
    public final Future y = new Future();
    public Delegate z;
    public final InputData inputData = new InputData();
    /**
     * Runs tasks inline on the caller's thread; WorkManager's executors use their own threads.
     */
    public final Executor executor = Runnable::run;

    public ConstraintTrackingWorker(Context context) {
        this.context = context;
    }

    public InputData getInputData() {
        return inputData;
    }

    public Context getApplicationContext() {
        return context.getApplicationContext();
    }

    public UUID getId() {
        return id;
    }

    public Executor getTaskExecutor() {
        return executor;
    }

    public Executor getBackgroundExecutor() {
        return executor;
    }

    public WorkerFactory getWorkerFactory() {
        return new WorkerFactory();
    }

    public static final class InputData {
        public final java.util.Map<String, String> values = new java.util.HashMap<>();

        public String b(String key) {
            return values.get(key);
        }
    }

    /** The worker's result future; i sets the result once. */
    public static final class Future {
        public Object result;

        public synchronized void i(Object value) {
            // A null value leaves the result unset, where WorkManager's settable future completes
            // even on null.
            if (result == null) {
                result = value;
            }
        }
    }

    public interface Delegate {
        MediaContext startWork();
    }

    /** Knows no worker classes, so no delegate is ever created. */
    public static final class WorkerFactory {
        public Delegate a(Context context, String className, Object parameters) {
            return null;
        }
    }
}
