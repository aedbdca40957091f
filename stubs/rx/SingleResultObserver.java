package rx;

import disposables.SubscriptionHandle;

// Stand-in for the RxJava SingleObserver shape used by the merged callback classes; it is an
// RxJava SingleObserver, so a Single can be subscribed with it.
public interface SingleResultObserver extends io.reactivex.rxjava3.core.SingleObserver<Object> {
    @Override
    default void onSubscribe(io.reactivex.rxjava3.disposables.Disposable disposable) {
        onSubscribe((SubscriptionHandle) disposable::dispose);
    }

    void onSubscribe(SubscriptionHandle subscription);

    void onSuccess(Object value);

    void onError(Throwable error);
}
