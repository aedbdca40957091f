// Stand-in for the Firebase measurement SDK retry counter of an app's uploads (internal, not served).
package app.worker;

public final class BatchCounter {
    private static final long BASE_DELAY_MS = 60000L;
    private static final long MAX_DELAY_MS = 3600000L;

    public int retryCount = 1;
    public long nextRetryTime;

    public BatchCounter(AppMeasurementService service) {
        nextRetryTime = computeNextRetryTime();
    }

    /** Doubles the wait with each retry, up to an hour from now. */
    public final long computeNextRetryTime() {
        long delay = BASE_DELAY_MS << Math.min(retryCount - 1, 6);
        return System.currentTimeMillis() + Math.min(delay, MAX_DELAY_MS);
    }
}
