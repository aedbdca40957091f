package invocation;

/**
 * Stand-in for a library-internal single-method callback that maps an Argument to a result.
 */
public interface Invoker {
    Object invoke(Argument argument);
}
