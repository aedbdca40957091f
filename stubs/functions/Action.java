package functions;

/**
 * Stand-in for the minified RxJava action: an io.reactivex Action whose run throws nothing.
 */
public interface Action extends io.reactivex.rxjava3.functions.Action {
    @Override
    void run();
}
