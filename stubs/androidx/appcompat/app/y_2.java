// Stand-in for a minified internal of androidx.appcompat: the activity delegate
// (AppCompatDelegateImpl, package-private in the library) with the window, decor views and flags
// that the menu and window-insets callbacks read.
package androidx.appcompat.app;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.appcompat.view.menu.MenuBuilder;

public class y_2 {
    public Context F;
    public Window G;
    public View Q;
    public ViewGroup V;
    public View X;
    public boolean a0;
    public boolean c0;
    public boolean l0;
    public Rect x0;
    public Rect y0;
    /** The delegate's panels; entries may be null. */
    public x_2[] g0;
    private boolean closingActionMenu;

    /** Tells the window callback that the panel of featureId closed, unless the delegate is gone. */
    public void q(int featureId, x_2 panel, android.view.Menu menu) {
        // Unlike AppCompat, a null panel is not looked up by featureId and closed panels are not
        // skipped.
        if (menu == null && panel != null) {
            menu = panel.h;
        }
        Window.Callback callback = G == null ? null : G.getCallback();
        if (menu != null && callback != null && !l0) {
            callback.onPanelClosed(featureId, menu);
        }
    }

    /** Closes the panel and tells the window callback when every menu is closing. */
    public void s(x_2 panel, boolean allMenusAreClosing) {
        if (allMenusAreClosing) {
            q(panel.a, panel, null);
        }
    }

    /** Tells the window callback once that the action bar menu closed. */
    public void r(MenuBuilder menu) {
        if (closingActionMenu) {
            return;
        }
        // Skips AppCompat's dismissing of the decor popups.
        closingActionMenu = true;
        Window.Callback callback = G == null ? null : G.getCallback();
        if (callback != null && !l0) {
            callback.onPanelClosed(108, menu);
        }
        closingActionMenu = false;
    }
}
