// Stand-in for the Firebase measurement SDK worker scheduler (internal, not served): runs posted work on one thread.
package app.worker;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class WorkScheduler implements Scheduler {
    public final Object host;
    private Thread worker;
    private final ExecutorService executor = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "Measurement Worker");
        this.worker = thread;
        return thread;
    });

    public WorkScheduler(Object host) {
        this.host = host;
    }

    public final void post(Runnable runnable) {
        this.executor.execute(runnable);
    }

    /** Posts a batch upload after the given delay; the stand-in has no batches to send. */
    public final void scheduleUpload(long delayMs) {
    }

    @Override
    public final void checkOnWorkerThread() {
        checkOnWorker();
    }

    public final void checkOnWorker() {
        if (this.worker != null && Thread.currentThread() != this.worker) {
            throw new IllegalStateException("Call expected from worker thread");
        }
    }
}
