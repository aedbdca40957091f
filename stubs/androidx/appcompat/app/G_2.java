// Stand-in for a minified internal of androidx.appcompat (the toolbar action bar): a holds the
// decor toolbar, b the window callback that toolbar menu events are forwarded to.
package androidx.appcompat.app;

import androidx.appcompat.widget.Toolbar;

public class G_2 {
    public final Decor a;
    public final u_2 b;

    public G_2(Toolbar toolbar, u_2 windowCallback) {
        this.a = new Decor(toolbar);
        this.b = windowCallback;
    }

    /** The menu of the decor toolbar. */
    public android.view.Menu t() {
        return a.a.getMenu();
    }

    public static final class Decor {
        public final Toolbar a;

        public Decor(Toolbar toolbar) {
            this.a = toolbar;
        }
    }
}
