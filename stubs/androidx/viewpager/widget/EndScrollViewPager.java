// Stand-in that opens up ViewPager's package-private end-of-scroll steps (setScrollState, and
// populate as q) for the runnable that ends a scroll.
package androidx.viewpager.widget;

import android.content.Context;
import android.util.AttributeSet;

public class EndScrollViewPager extends ViewPager {
    public EndScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setScrollState(int state) {
        super.setScrollState(state);
    }

    public void q() {
        populate();
    }
}
