// Stands in for the block of kotlinx.coroutines' SafeFlow (kotlinx-coroutines is not on the class
// path): g runs the block against the collector.
package Z;

public interface u_2 {
    void g(B6.c_2 collector);
}
