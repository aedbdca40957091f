// Stand-in for a minified dependency-injection internal: a handler told when a deferred value is
// provided.
package r4;

public interface a_2 {
    void b(b_2 provider);
}
