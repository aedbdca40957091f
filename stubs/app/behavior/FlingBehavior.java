// Stand-in for Material's HeaderBehavior/AppBarLayout.BaseBehavior fling internals (package-private in
// the library): the scroller of a running fling, the header offset and the finish of a fling.
package app.behavior;

import android.view.View;
import android.widget.OverScroller;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

public class FlingBehavior extends AppBarLayout.Behavior {
    public OverScroller scroller;

    /** Moves the header to the new offset. */
    public void setHeaderOffset(CoordinatorLayout parent, View header, int newOffset) {
        setTopAndBottomOffset(newOffset);
    }

    /** Called once the fling has ended: the fling's scroller is let go. */
    public void J(CoordinatorLayout parent, AppBarLayout appBarLayout) {
        // Only drops the scroller; Material's AppBarLayout behavior also snaps the bar to a
        // child's edge when a fling finishes.
        scroller = null;
    }

    /** Lifts the bar while the first scrolling child can still scroll up. */
    public void updateLiftedState(CoordinatorLayout parent, AppBarLayout appBarLayout) {
        View scrollingChild = null;
        for (int i = 0; i < parent.getChildCount() && scrollingChild == null; i++) {
            View child = parent.getChildAt(i);
            if (child != appBarLayout && (child instanceof androidx.core.view.ScrollingView || child instanceof android.widget.AbsListView)) {
                scrollingChild = child;
            }
        }
        appBarLayout.setLifted(scrollingChild != null && scrollingChild.canScrollVertically(-1));
    }
}
