// Stand-in for ConstraintTrackingWorker's private completion step (library internal): hands the delegate's result to the worker's future.
package app.runtime;

import app.media.MediaContext;
import app.workimpl.ConstraintTrackingWorker;

public final class DelegateRunnable implements Runnable {
    public final ConstraintTrackingWorker worker;
    public final int kind;
    public final MediaContext future;

    public DelegateRunnable(ConstraintTrackingWorker worker, int kind, MediaContext future) {
        this.worker = worker;
        this.kind = kind;
        this.future = future;
    }

    @Override
    public void run() {
        synchronized (worker.w) {
            if (worker.x) {
                worker.y.i(new androidx.work.k_2());
            } else {
                worker.y.i(future.result);
            }
        }
    }
}
