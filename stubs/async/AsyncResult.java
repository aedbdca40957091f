package async;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

/**
 * Stand-in for the Play services task implementation: completes once with a value, a failure or
 * a cancellation and then tells its listeners.
 */
public class AsyncResult extends tasks.Completable {
    public Object result;
    public Exception exception;
    public boolean cancelled;
    private boolean complete;
    private final List<Runnable> pending = new ArrayList<>();

    @Override
    public synchronized boolean isComplete() {
        return complete;
    }

    @Override
    public synchronized boolean isSuccessful() {
        return complete && !cancelled && exception == null;
    }

    @Override
    public synchronized Object getResult() {
        // Returns the field even if unfinished, failed or cancelled; Play services' getResult
        // throws then.
        return result;
    }

    @Override
    public synchronized Exception getException() {
        return exception;
    }

    public void setResult(Object value) {
        finish(value, null, false);
    }

    public void setException(Exception e) {
        finish(null, e, false);
    }

    public void cancel() {
        finish(null, null, true);
    }

    private void finish(Object value, Exception e, boolean cancel) {
        List<Runnable> toRun;
        synchronized (this) {
            // A second result or exception is dropped; Play services' setResult and setException
            // throw then.
            if (complete) {
                return;
            }
            complete = true;
            result = value;
            exception = e;
            cancelled = cancel;
            toRun = new ArrayList<>(pending);
            pending.clear();
        }
        for (Runnable r : toRun) {
            r.run();
        }
    }

    /** Runs r now if the task is finished, else once it is. */
    protected void whenComplete(Runnable r) {
        synchronized (this) {
            if (!complete) {
                pending.add(r);
                return;
            }
        }
        r.run();
    }

    public AsyncResult addListener(Executor executor, FailureListener listener) {
        whenComplete(() -> executor.execute(() -> listener.onTaskComplete(this)));
        return this;
    }
}
