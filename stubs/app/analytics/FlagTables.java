// Stand-in for a Kotlin when-mapping table that the build inlined under this name.
package app.analytics;

public final class FlagTables {
    public static final int[] values = new int[0];

    private FlagTables() {
    }
}
