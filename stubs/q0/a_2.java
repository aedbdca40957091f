// Stand-in for androidx.palette's ColorCutQuantizer.Vbox, package-private in the library, under the
// name that the copy of ColorCutQuantizer's volume ordering in app.sort.SortComparator (kind 15) uses.
package q0;

public class a_2 {
    /** The box's volume in color space. */
    public int volume;

    /** Returns the box's volume. */
    public int b() {
        return volume;
    }
}
