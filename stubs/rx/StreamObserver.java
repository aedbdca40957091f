package rx;

import disposables.SubscriptionHandle;

// Stand-in for the RxJava Observer shape used by the merged callback classes.
public interface StreamObserver {
    void onSubscribe(SubscriptionHandle subscription);

    void onNext(Object value);

    void onError(Throwable error);

    void onComplete();
}
