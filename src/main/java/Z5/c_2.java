/*
 * Holds one eagerly built RxJava new-thread scheduler in a static field.
 */
package Z5;

import io.reactivex.rxjava3.internal.schedulers.NewThreadScheduler;

public abstract class c_2 {
    public static final NewThreadScheduler a = new NewThreadScheduler();
}
