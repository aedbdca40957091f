// Stand-in for the Firebase measurement SDK engagement-time counter (internal, not served).
package app.worker;

public final class UsageTimer {
    public long startTime;
    public long totalTime;

    /** Starts counting from the given time. */
    public final void advance(long time) {
        this.startTime = time;
    }

    /** Adds the time since the last start. */
    public final void finish(long time) {
        if (this.startTime > 0L && time > this.startTime) {
            this.totalTime += time - this.startTime;
        }
        this.startTime = 0L;
    }
}
