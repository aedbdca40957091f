// Stand-in for the Play services Tasks type (library internal, not served): a finished result or failure.
package app.tasks;

import java.util.concurrent.Executor;

public final class PendingResult {
    public final Object result;
    public final Exception exception;

    private PendingResult(Object result, Exception exception) {
        this.result = result;
        this.exception = exception;
    }

    public static PendingResult failed(Exception exception) {
        return new PendingResult(null, exception);
    }

    /** Completes when every given task has; the stand-in's tasks are always complete. */
    public static PendingResult whenAll(PendingResult... tasks) {
        return new PendingResult(tasks, null);
    }

    /**
     * In this stub the continuation is never run: a failed result comes back unchanged and any
     * other comes back failed. Play services Tasks runs the continuation on the executor.
     */
    public PendingResult continueWith(Executor executor, Object continuation) {
        return exception != null ? this : new PendingResult(null, new IllegalStateException("No continuation"));
    }

    public PendingResult addCompletionListener(Executor executor, Object listener) {
        return this;
    }
}
