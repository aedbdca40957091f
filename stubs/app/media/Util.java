// Stands in for two lambdas that media3's Util keeps private. a completes a future once its
// action has run; c passes the result of one future through a function into another.
package app.media;

import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class Util {
    private Util() {
    }

    /** Runs the action unless the future was cancelled, then sets it to the value or the failure. */
    public static void a(SettableFuture future, Runnable action, Object value) {
        if (future.isCancelled()) {
            return;
        }
        try {
            action.run();
            future.set(value);
        } catch (Throwable throwable) {
            future.setException(throwable);
        }
    }

    /** Once input is done, output follows the future the function makes from its result. */
    public static void c(ListenableFuture input, SettableFuture output, AsyncFunction function) {
        Object result;
        try {
            result = Futures.getDone(input);
        } catch (CancellationException e) {
            output.cancel(false);
            return;
        } catch (ExecutionException e) {
            output.setException(e.getCause() != null ? e.getCause() : e);
            return;
        } catch (RuntimeException | Error e) {
            output.setException(e);
            return;
        }
        try {
            output.setFuture(function.apply(result));
        } catch (Throwable throwable) {
            output.setException(throwable);
        }
    }
}
