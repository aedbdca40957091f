// Stand-in for RxJava's SingleObserver under the name the code uses: the subscription arrives
// through setListener as a Subscription that disposes the RxJava one.
package app.common;

import app.reactive.Subscription;

import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.disposables.Disposable;

public interface ResultListener extends SingleObserver<Object> {
    void setListener(Subscription subscription);

    @Override
    default void onSubscribe(Disposable disposable) {
        setListener(disposable::dispose);
    }
}
