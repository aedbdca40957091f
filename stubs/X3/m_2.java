// Stand-in for Firebase Crashlytics internals (the task that records an uncaught exception). No
// reports are written by this stand-in.
package X3;

import java.util.concurrent.Callable;

public final class m_2 implements Callable<Object> {
    public final o_2 controller;
    public final long timestamp;
    public final Throwable error;
    public final Thread thread;
    public final X0.j_2 settings;

    public m_2(o_2 controller, long timestamp, Throwable error, Thread thread, X0.j_2 settings) {
        this.controller = controller;
        this.timestamp = timestamp;
        this.error = error;
        this.thread = thread;
        this.settings = settings;
    }

    @Override
    public Object call() {
        return null;
    }
}
