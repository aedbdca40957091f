package tasks;

import java.util.concurrent.Executor;

/**
 * Stand-in for the Play services task type (Task) as the config and messaging code hands it on.
 */
public class AsyncResult extends async.AsyncResult {

    public static AsyncResult of(Object value) {
        AsyncResult task = new AsyncResult();
        task.setResult(value);
        return task;
    }

    /** Maps a successful value through the continuation; a failure or cancel passes on unchanged. */
    public AsyncResult addOnSuccessListener(Executor executor, ChangeListener listener) {
        AsyncResult next = new AsyncResult();
        whenComplete(() -> executor.execute(() -> {
            if (cancelled) {
                next.cancel();
            } else if (exception != null) {
                next.setException(exception);
            } else {
                try {
                    AsyncResult mapped = listener.mapResult(result);
                    // A null continuation result completes the next task with null here; Play
                    // services fails it with a NullPointerException instead.
                    if (mapped == null) {
                        next.setResult(null);
                    } else {
                        mapped.addListener(Runnable::run, task -> {
                            AsyncResult done = (AsyncResult) task;
                            if (done.cancelled) {
                                next.cancel();
                            } else if (done.exception != null) {
                                next.setException(done.exception);
                            } else {
                                next.setResult(done.result);
                            }
                        });
                    }
                } catch (Exception e) {
                    next.setException(e);
                }
            }
        }));
        return next;
    }
}
