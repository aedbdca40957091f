// Stand-in for the menu state that appcompat's Toolbar keeps private: m0 is told of menu changes,
// v is the menu view with its overflow presenter O, e0 holds the menu providers x.
package toolbar;

import actionmenu.OverflowPresenter;

import java.util.concurrent.CopyOnWriteArrayList;

@SuppressWarnings("rawtypes")
public class Toolbar {
    public MenuModeListener m0;
    public final MenuView v = new MenuView();
    public final MenuHost e0 = new MenuHost();

    /** The toolbar's menu view. */
    public static final class MenuView {
        public OverflowPresenter O;
    }

    /** The providers that add to the toolbar's menu. */
    public static final class MenuHost {
        public final CopyOnWriteArrayList x = new CopyOnWriteArrayList();
    }
}
