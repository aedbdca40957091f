// Stand-in for androidx.core AutoScrollHelper / ListViewAutoScrollHelper state (fields the helper keeps private).
package app.scroll;

import android.view.View;
import android.widget.ListView;

public class AutoScroller {
    public final ScrollAnimation animation = new ScrollAnimation();
    public final View view;
    public final ListView listView;
    public boolean animating;
    public boolean needsReset;
    public boolean needsCancel;

    public AutoScroller(ListView listView) {
        this.view = listView;
        this.listView = listView;
    }

    /** Scrolls while the list can still move in the direction of the velocity. */
    public boolean shouldAnimate() {
        int direction = (int) Math.signum(animation.velocity);
        return direction != 0 && listView.canScrollList(direction);
    }
}
