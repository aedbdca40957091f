// Stand-in for androidx.recyclerview's FastScroller, package-private in the library, under the
// name that the copy of its scroll-position update in app.ui.adapter.ScrollListener (mode 1) uses.
package androidx.recyclerview.widget;

public class x_2 {
    /** Minimum view length for a scrollbar to show. */
    public int a;
    /** Vertical thumb length and centre. */
    public int k, l;
    /** Horizontal thumb length and centre. */
    public int n, o;
    /** View width and height. */
    public int q, r;
    /** The RecyclerView scrolled. */
    public RecyclerView s;
    /** Whether the vertical and horizontal scrollbars are needed. */
    public boolean t, u;
    /** Scrollbar state: 0 hidden, 1 visible, 2 dragging. */
    public int v;

    /** Sets the scrollbar state and redraws the RecyclerView. */
    public void i(int state) {
        // Unlike RecyclerView's FastScroller, no show animation, pressed thumb drawables or hide
        // delay follow.
        v = state;
        if (s != null) {
            s.invalidate();
        }
    }
}
