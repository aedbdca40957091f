package result;

import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.disposables.Disposable;

/**
 * Stand-in for the minified single-result observer: an RxJava SingleObserver that ignores the
 * subscription handle.
 */
public interface ResultListener extends SingleObserver<Object> {
    @Override
    default void onSubscribe(Disposable d) {}
}
