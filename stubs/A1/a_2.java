// Stands in for a minified merged-helper class of a library: s puts prefix before the builder's
// text.
package A1;

public final class a_2 {
    public static String s(StringBuilder builder, String prefix) {
        return prefix + ((Object) builder);
    }
}
