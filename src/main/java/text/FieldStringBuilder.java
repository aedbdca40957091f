/*
 * Static helper that appends a value and then a suffix to the caller's builder and returns the
 * whole text.
 */
package text;

/**
 * Finishes a toString(): appends the field value and the closing text to the builder.
 */
public final class FieldStringBuilder {
    private FieldStringBuilder() {
    }

    /**
     * Changes the builder it is given; append(Object) writes "null" for a null value.
     */
    public static String build(StringBuilder builder, Object value, String suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }
}
