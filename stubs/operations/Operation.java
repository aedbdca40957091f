package operations;

/**
 * Stand-in for a library-internal operation on a request queue.
 */
public interface Operation {
    void perform(Invoker invoker, Request request);
}
