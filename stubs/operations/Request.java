package operations;

/**
 * Stand-in for a library-internal pending request that can be cancelled.
 */
public class Request {
    public volatile boolean cancelled;

    public void cancel() {
        cancelled = true;
    }
}
