// Stand-in for the Guava ListenableFuture that an old WorkManager delegate returns from startWork (library internal as inlined).
package app.media;

import java.util.concurrent.Executor;

public final class MediaContext {
    public final Object result;

    public MediaContext(Object result) {
        this.result = result;
    }

    /** The stand-in future is already complete, so the listener runs at once on the executor. */
    public void addListener(Runnable listener, Executor executor) {
        executor.execute(listener);
    }
}
