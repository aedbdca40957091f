// Stand-in for Google datatransport runtime internals (library code inlined in the app).
package transport;

public interface PayloadTransformer {
    Object apply(Object payload);
}
