// Stands in for adapter-rxjava3's package-private observable that runs one Retrofit call
// synchronously for each subscriber (Z6.e_2.adapt): it emits the Response, then completes, or
// reports the failure; disposing cancels the call (Z6.b_2).
package S5;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.exceptions.CompositeException;
import io.reactivex.rxjava3.exceptions.Exceptions;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;

import retrofit2.Call;
import retrofit2.Response;

public final class f_2 extends Observable {
    public final int kind;
    public final Call call;

    public f_2(int kind, Call call) {
        this.kind = kind;
        this.call = call;
    }

    @Override
    protected void subscribeActual(Observer observer) {
        Call own = call.clone();
        Z6.b_2 disposable = new Z6.b_2(own);
        observer.onSubscribe(disposable);
        if (disposable.isDisposed()) {
            return;
        }
        boolean completed = false;
        try {
            Response response = own.execute();
            if (!disposable.isDisposed()) {
                observer.onNext(response);
            }
            if (!disposable.isDisposed()) {
                completed = true;
                observer.onComplete();
            }
        } catch (Throwable error) {
            Exceptions.throwIfFatal(error);
            if (completed) {
                RxJavaPlugins.onError(error);
            } else if (!disposable.isDisposed()) {
                try {
                    observer.onError(error);
                } catch (Throwable inner) {
                    Exceptions.throwIfFatal(inner);
                    RxJavaPlugins.onError(new CompositeException(error, inner));
                }
            }
        }
    }
}
