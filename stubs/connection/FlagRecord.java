// Stand-in for a Play-services internal SafeParcelable (fields 1 boolean, 2 String, 3 int, 4 int)
// merged into ObjectCreator case 16; the real class's constructor is hidden. Only the constructor is used.
package connection;

public final class FlagRecord {
    public final int first;
    public final int second;
    public final String text;
    public final boolean flag;

    /** Argument order is field 3, field 4, field 2, field 1. */
    public FlagRecord(int first, int second, String text, boolean flag) {
        this.first = first;
        this.second = second;
        this.text = text;
        this.flag = flag;
    }
}
