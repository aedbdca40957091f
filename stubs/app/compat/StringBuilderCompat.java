// Stands in for the R8 helper of an enum compiled to ints (values count from 1): the ordinal of
// the value.
package app.compat;

public final class StringBuilderCompat {
    private StringBuilderCompat() {
    }

    public static int indexOf(int value) {
        if (value == 0) {
            throw null;
        }
        return value - 1;
    }
}
