// Stands in for RxJava's Schedulers task suppliers (ComputationTask, IOTask, NewThreadTask,
// SingleTask), which the library keeps package-private; kind picks which holder's scheduler.
package V4;

import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.functions.Supplier;

public final class Z_2 implements Supplier<Scheduler> {
    public final int v;

    public Z_2(int kind) {
        v = kind;
    }

    @Override
    public final Scheduler get() {
        switch (v) {
            case 1:
                return Z5.a_2.a;
            case 2:
                return Z5.b_2.a;
            case 3:
                return Z5.c_2.a;
            default:
                return Z5.d_2.a;
        }
    }
}
