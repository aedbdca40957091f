// Stand-in for the Kotlin string-concatenation helper that the build inlined under this name.
package app.format;

public final class FieldStringBuilder {
    private FieldStringBuilder() {
    }

    public static String concat(String first, String second) {
        return first + second;
    }
}
