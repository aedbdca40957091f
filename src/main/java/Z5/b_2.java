/*
 * Holds one eagerly built RxJava I/O scheduler in a static field.
 */
package Z5;

import io.reactivex.rxjava3.internal.schedulers.IoScheduler;

public abstract class b_2 {
    public static final IoScheduler a = new IoScheduler();
}
