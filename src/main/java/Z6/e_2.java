/*
 * Retrofit CallAdapter that turns a Call into an RxJava type: adapt builds a base Observable from
 * the call, optionally wraps it as the w and x flags direct, then converts it by the first true
 * flag among y, z, A and B, else returns the Observable itself.
 */
package Z6;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.internal.operators.flowable.FlowableFromObservable;
import io.reactivex.rxjava3.internal.operators.observable.ObservableIgnoreElementsCompletable;

import io.reactivex.rxjava3.internal.operators.observable.ObservableSingleMaybe;
import io.reactivex.rxjava3.internal.operators.observable.ObservableSingleSingle;

import java.lang.reflect.Type;

public final class e_2 implements retrofit2.CallAdapter {

    public final Type v;
    public final boolean w;
    public final boolean x;
    public final boolean y;

    public final boolean z;
    public final boolean A;
    public final boolean B;

    public e_2(Type responseType, boolean flagW, boolean flagX, boolean flagY, boolean flagZ, boolean flagA, boolean flagB) {
        this.v = responseType;
        this.w = flagW;
        this.x = flagX;
        this.y = flagY;
        this.z = flagZ;
        this.A = flagA;
        this.B = flagB;
    }

    @Override
    public final Type responseType() {
        return this.v;
    }

    @Override
    public final Object adapt(retrofit2.Call call) {
        S5.f_2 source = new S5.f_2(3, call);
        Observable observable = source;
        // w outranks x: with both true, only mode 1 is applied.
        if (this.w) {
            observable = new a_2(source, 1);
        } else if (this.x) {
            observable = new a_2(source, 0);
        }

        // Checked in order y, z, A, B, so y and z both true yields a Flowable. The Single form has
        // no default item, so a call that emits nothing ends in an error, while the Maybe form
        // completes empty.
        if (this.y) {
            return new FlowableFromObservable(observable);
        }
        if (this.z) {
            return new ObservableSingleSingle(observable, null);
        }
        if (this.A) {
            return new ObservableSingleMaybe(observable);
        }
        return this.B ? new ObservableIgnoreElementsCompletable(observable) : observable;
    }
}
