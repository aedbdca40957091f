// Stands in for emoji2's font-request config under the name the minified build gives it: b is
// the loader that reads the emoji metadata.
package androidx.emoji2.text;

public final class f_2 {
    public final Object b;

    public f_2(Object loader) {
        this.b = loader;
    }
}
