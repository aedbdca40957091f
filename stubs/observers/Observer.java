package observers;

/**
 * Stand-in for a library-internal observer kept in a listener set.
 */
public interface Observer {
}
