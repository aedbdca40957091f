// Stands in for the result observer of Retrofit's RxJava 3 adapter (kept package-private there),
// which z5.e_2 carries as kind 14: each response or error reaches the observer as a Result.
package z5;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.exceptions.CompositeException;
import io.reactivex.rxjava3.exceptions.Exceptions;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;

import retrofit2.Response;
import retrofit2.adapter.rxjava3.Result;

public final class e_2 implements Observer {
    public final int v;
    public final Object w;

    /**
     * The kind is stored but never read, so every instance forwards exactly as Retrofit's result
     * observer does, whatever kind it is given.
     */
    public e_2(int kind, Object target) {
        v = kind;
        w = target;
    }

    @Override
    public final void onSubscribe(Disposable d) {
        ((Observer) w).onSubscribe(d);
    }

    @Override
    public final void onNext(Object value) {
        ((Observer) w).onNext(Result.response((Response) value));
    }

    @Override
    public final void onError(Throwable t) {
        Observer observer = (Observer) w;
        try {
            observer.onNext(Result.error(t));
        } catch (Throwable inner) {
            try {
                observer.onError(inner);
            } catch (Throwable inner2) {
                Exceptions.throwIfFatal(inner2);
                RxJavaPlugins.onError(new CompositeException(inner, inner2));
            }
            return;
        }
        observer.onComplete();
    }

    @Override
    public final void onComplete() {
        ((Observer) w).onComplete();
    }
}
