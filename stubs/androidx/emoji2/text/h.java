// Stands in for the emoji2 metadata loader under the name the minified build gives it: f starts
// loading and reports to the callback.
package androidx.emoji2.text;

public interface h {
    void f(G2.f_2 callback);
}
