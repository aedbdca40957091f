package invocation;

/**
 * Stand-in for a library-internal value handed to an Invoker.
 */
public interface Argument {
}
