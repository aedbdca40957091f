// Stand-in for a minified dependency-injection internal: a lazily provided value.
package r4;

public interface b_2 {
    Object get();
}
