// Stand-in for appcompat's cascading menu popup (package-private in the library): the hover
// handler and the menus currently shown.
package menu;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

public class CascadingMenuPopup {
    public final Handler subMenuHoverHandler = new Handler(Looper.getMainLooper());
    public final ArrayList showingMenus = new ArrayList();
}
