package functions;

/**
 * Stand-in for the minified RxJava consumer: an io.reactivex Consumer whose accept throws nothing.
 */
public interface Consumer extends io.reactivex.rxjava3.functions.Consumer<Object> {
    @Override
    void accept(Object object);
}
