// Stand-in for Firebase Crashlytics internals (its task utilities): a waits for a task.
package X3;

import java.util.concurrent.TimeUnit;

public final class C_2 {
    private C_2() {
    }

    /** Waits at most four seconds for the task and gives its result. */
    public static Object a(o_2.Task task) throws Exception {
        return task.future.get(4, TimeUnit.SECONDS);
    }
}
