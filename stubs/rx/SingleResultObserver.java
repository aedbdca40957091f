package rx;

import disposables.SubscriptionHandle;

// Stand-in for the RxJava SingleObserver shape used by the merged callback classes.
public interface SingleResultObserver {
    void onSubscribe(SubscriptionHandle subscription);

    void onSuccess(Object value);

    void onError(Throwable error);
}
