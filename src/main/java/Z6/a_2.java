/*
 * Observable wrapper that, on each subscription, wraps the downstream observer in one of two
 * observer types chosen by mode and subscribes the source to that wrapper, so every subscriber
 * gets its own source subscription.
 */
package Z6;

import C1.F_2;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;

public final class a_2 extends Observable {
    public final int v;
    public final Observable w;

    public a_2(Observable source, int mode) {
        v = mode;
        w = source;
    }

    @Override
    protected final void subscribeActual(Observer observer) {
        switch (v) {
            case 0:
                {
                    F_2 wrapped = new F_2(4, observer);
                    w.subscribe(wrapped);
                    return;
                }
            // Every mode other than 0 lands here, not only 1.
            default:
                {
                    z5.e_2 wrapped = new z5.e_2(14, observer);
                    w.subscribe(wrapped);
                    return;
                }
        }
    }
}
