// Stands in for the body observer of Retrofit's RxJava 3 adapter (kept package-private there),
// which C1.F_2 carries as kind 4: it hands on the body of each successful response and turns an
// unsuccessful one into an HttpException.
package C1;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.exceptions.CompositeException;
import io.reactivex.rxjava3.exceptions.Exceptions;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;

import retrofit2.Response;

public final class F_2 implements Observer {
    public final int v;
    public final Object w;
    public boolean x;

    public F_2(int kind, Object target) {
        v = kind;
        w = target;
    }

    @Override
    public final void onSubscribe(Disposable d) {
        ((Observer) w).onSubscribe(d);
    }

    @Override
    public final void onNext(Object value) {
        // Every v is handled as kind 4, the body observer, while the class it imitates selects its
        // work by kind.
        Observer observer = (Observer) w;
        Response response = (Response) value;
        if (response.isSuccessful()) {
            observer.onNext(response.body());
            return;
        }
        x = true;
        Throwable error = new Z6.c_2(response);
        try {
            observer.onError(error);
        } catch (Throwable inner) {
            Exceptions.throwIfFatal(inner);
            RxJavaPlugins.onError(new CompositeException(error, inner));
        }
    }

    @Override
    public final void onError(Throwable t) {
        if (!x) {
            ((Observer) w).onError(t);
            return;
        }
        // The error already went downstream; a second one can only be reported globally.
        AssertionError late = new AssertionError("Error after the terminal event");
        late.initCause(t);
        RxJavaPlugins.onError(late);
    }

    @Override
    public final void onComplete() {
        if (!x) {
            ((Observer) w).onComplete();
        }
    }
}
