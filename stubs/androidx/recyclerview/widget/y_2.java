// Stand-in for androidx.recyclerview's GapWorker.Task, package-private in the library, under the
// name that the copy of GapWorker's task ordering in app.sort.SortComparator (kind 11) uses.
package androidx.recyclerview.widget;

public class y_2 {
    /** Whether the prefetch is needed now. */
    public boolean a;
    /** The view's velocity. */
    public int b;
    /** The distance to the item. */
    public int c;
    /** The RecyclerView to prefetch in. */
    public RecyclerView d;
}
