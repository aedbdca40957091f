/*
 * Sets up RxJava's standard schedulers through RxJavaPlugins, each from a Z_2, when the class
 * loads; field a is set first, by textual order, then the static block runs the rest.
 */
package Z5;

import io.reactivex.rxjava3.core.Scheduler;

import V4.Z_2;

import io.reactivex.rxjava3.internal.schedulers.TrampolineScheduler;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;

public abstract class e_2 {
    public static final Scheduler a = RxJavaPlugins.initSingleScheduler(new Z_2(4));
    public static final Scheduler b;

    static {
        // Only the single and I/O results are kept in fields; this result and the new-thread one
        // are not stored.
        RxJavaPlugins.initComputationScheduler(new Z_2(1));
        b = RxJavaPlugins.initIoScheduler(new Z_2(2));
        // reading the instance forces TrampolineScheduler to be initialized here
        Scheduler ignored = TrampolineScheduler.instance();
        RxJavaPlugins.initNewThreadScheduler(new Z_2(3));
    }
}
