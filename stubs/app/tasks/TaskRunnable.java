// Stands in for the Firebase measurement SDK's background-report task (kind 12, internal, not
// served): posted on the worker after an activity pause (owner the app.worker.ReportRunnable);
// the stand-in reports nothing.
package app.tasks;

public final class TaskRunnable implements Runnable {
    public final int kind;
    public Object owner;

    public TaskRunnable(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
    }
}
