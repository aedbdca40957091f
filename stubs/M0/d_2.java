// Stand-in for androidx.viewpager's ViewPager.LayoutParams, whose child index is package-private
// in the library, under the name that the copy of ViewPager's drawing order in
// app.sort.SortComparator (kind 2) uses.
package M0;

import android.view.ViewGroup;

public class d_2 extends ViewGroup.LayoutParams {
    /** Whether the child is a decor view. */
    public boolean a;
    /** The child's index in the pager. */
    public int e;

    public d_2() {
        super(MATCH_PARENT, MATCH_PARENT);
    }
}
