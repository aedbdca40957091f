package sync;

/**
 * Stand-in for the transport runtime's guarded critical section: work run under the store's lock.
 */
public interface Transaction {
    Object execute();
}
