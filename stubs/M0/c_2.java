// Stand-in for androidx.viewpager's ViewPager.ItemInfo, package-private in the library, under the
// name that the copy of ViewPager's item ordering in app.sort.SortComparator (kind 1) uses.
package M0;

public class c_2 {
    /** The page position. */
    public int b;
}
