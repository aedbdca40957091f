package app.concurrent;

import exceptions.ProtocolViolationException;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Holds the first error, or a combined error once several have arrived, until a terminal sentinel
 * is swapped in.
 */
public final class ErrorCollector extends AtomicReference<Throwable> {
    public final boolean addError(Throwable th) {
        ErrorCodeException sentinel = ExceptionUtils.TERMINATED;
        while (true) {
            Throwable th2 = get();
            // After termination no further errors are accepted and the caller is told via false.
            if (th2 == ExceptionUtils.TERMINATED) {
                return false;
            }
            // A second error is wrapped together with the first so neither is lost.
            Throwable combined = th2 == null ? th : new ProtocolViolationException(th2, th);
            do {
                if (compareAndSet(th2, combined)) {
                    return true;
                }
            } while (get() == th2);
        }
    }

    public final Throwable takeError() {
        ErrorCodeException sentinel = ExceptionUtils.TERMINATED;
        Throwable th = (Throwable) get();
        ErrorCodeException sentinel1 = ExceptionUtils.TERMINATED;
        // Swaps in the terminal sentinel and returns what was held; repeat calls return the
        // sentinel itself.
        return th != sentinel1 ? (Throwable) getAndSet(sentinel1) : th;
    }
}
