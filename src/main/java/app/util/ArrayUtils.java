/*
 * Linear array search that can also find null elements.
 */
package app.util;

/**
 * Small array helpers.
 */
public final class ArrayUtils {
    private ArrayUtils() {
    }

    /** Index of the first element equal to value, or -1 when there is none. */
    public static int indexOf(Object[] array, Object value) {
        for (int i = 0; i < array.length; i++) {
            // equals is called on value, never on the elements, so null entries are compared
            // without error; a null value matches only null elements.
            if (value == null ? array[i] == null : value.equals(array[i])) {
                return i;
            }
        }
        return -1;
    }
}
