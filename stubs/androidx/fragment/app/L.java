// Stands in for the fragment manager's menu provider under the name the minified build gives it:
// a is the fragment manager, whose s readies the options menu before it is shown.
package androidx.fragment.app;

import android.view.Menu;

public final class L {
    public final Host a;

    public L(Host host) {
        this.a = host;
    }

    /** Readies the options menu of the host's fragments. */
    public interface Host {
        void s(Menu menu);
    }
}
