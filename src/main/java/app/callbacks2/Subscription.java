/*
 * Declares two operations: cancel, and request with a long count n.
 */
package app.callbacks2;

public interface Subscription {

    void cancel();

    void request(long n);
}
