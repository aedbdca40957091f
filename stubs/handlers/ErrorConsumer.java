package handlers;

/**
 * Stand-in for the minified RxJava global error handler type: an io.reactivex Consumer of
 * Throwable.
 */
public interface ErrorConsumer extends io.reactivex.rxjava3.functions.Consumer<Throwable> {
}
