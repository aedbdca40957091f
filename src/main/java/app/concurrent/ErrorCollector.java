/*
 * Accumulates errors atomically until takeError swaps in ExceptionHelper.TERMINATED, after which
 * addError returns false. takeError returns the held value, which is null if none was added, or
 * the sentinel itself when already taken.
 */
package app.concurrent;

import io.reactivex.rxjava3.exceptions.CompositeException;
import io.reactivex.rxjava3.internal.util.ExceptionHelper;

import java.util.concurrent.atomic.AtomicReference;

public final class ErrorCollector extends AtomicReference<Throwable> {
    public final boolean addError(Throwable th) {
        Throwable sentinel = ExceptionHelper.TERMINATED;
        while (true) {
            Throwable th2 = get();
            if (th2 == ExceptionHelper.TERMINATED) {
                return false;
            }
            // The first error is stored as it is; each later one is wrapped together with the
            // current value in a CompositeException.
            Throwable combined = th2 == null ? th : new CompositeException(th2, th);
            // This loop retries while the value is unchanged; if it changed, the outer loop
            // rebuilds the combination.
            do {
                if (compareAndSet(th2, combined)) {
                    return true;
                }
            } while (get() == th2);
        }
    }

    public final Throwable takeError() {
        Throwable sentinel = ExceptionHelper.TERMINATED;
        Throwable th = (Throwable) get();
        Throwable sentinel1 = ExceptionHelper.TERMINATED;
        return th != sentinel1 ? (Throwable) getAndSet(sentinel1) : th;
    }
}
