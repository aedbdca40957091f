/*
 * Holds one eagerly built RxJava computation scheduler in a static field.
 */
package Z5;

public abstract class a_2 {
    public static final io.reactivex.rxjava3.internal.schedulers.ComputationScheduler a = new io.reactivex.rxjava3.internal.schedulers.ComputationScheduler();
}
