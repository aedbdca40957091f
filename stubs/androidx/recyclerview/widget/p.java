// Stand-in for androidx.recyclerview's DiffUtil.Diagonal, package-private in the library, under the
// name that the copy of DiffUtil's ordering in app.sort.SortComparator (kind 10) uses.
package androidx.recyclerview.widget;

public class p {
    /** The diagonal's start in the old list. */
    public int a;
}
