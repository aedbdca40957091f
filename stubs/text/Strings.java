// Stand-in for a Kotlin string-concatenation helper (library internal inlined in the app).
package text;

public final class Strings {
    private Strings() {
    }

    public static String concat(String... parts) {
        StringBuilder builder = new StringBuilder();
        for (String part : parts) {
            builder.append(part);
        }
        return builder.toString();
    }
}
