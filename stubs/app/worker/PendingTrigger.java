// Stand-in for a Firebase measurement SDK internal (not served): a trigger registration that may still be running.
package app.worker;

public final class PendingTrigger {
    public boolean cancelled;

    public void cancel() {
        cancelled = true;
    }
}
