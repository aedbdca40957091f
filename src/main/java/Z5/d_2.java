/*
 * Holds one eagerly built RxJava single-thread scheduler in a static field.
 */
package Z5;

import io.reactivex.rxjava3.internal.schedulers.SingleScheduler;

public abstract class d_2 {
    public static final SingleScheduler a = new SingleScheduler();
}
