// Stand-in for a minified internal of androidx.appcompat: a serial executor whose a() runs the
// next queued task.
package androidx.appcompat.app;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

public class n_2 {
    private final ArrayDeque<Runnable> tasks = new ArrayDeque<>();
    private final Executor executor;

    public n_2(Executor executor) {
        this.executor = executor;
    }

    public synchronized void a() {
        // No task is ever queued here, so a runs nothing.
        Runnable next = tasks.poll();
        if (next != null) {
            executor.execute(next);
        }
    }
}
