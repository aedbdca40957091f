package rx;

import disposables.SubscriptionHandle;

// Stand-in for the RxJava Observer shape used by the merged callback classes; it is an RxJava
// Observer, so an Observable can be subscribed with it (an implementer that is also a
// SingleResultObserver hands onSubscribe(Disposable) on as a SubscriptionHandle itself).
public interface StreamObserver extends io.reactivex.rxjava3.core.Observer<Object> {
    void onSubscribe(SubscriptionHandle subscription);

    void onNext(Object value);

    void onError(Throwable error);

    void onComplete();
}
