// Stand-in for the Kotlin text helper (StringsKt.lastIndexOf) that the build inlined under this name.
package app.text;

public final class StringUtils {
    private StringUtils() {
    }

    public static int lastIndexOf(String text, String part) {
        return text.lastIndexOf(part);
    }
}
