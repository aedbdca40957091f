// Stand-in for appcompat's cascading-menu entry (package-private in the library): the menu shown.
package menu;

import androidx.appcompat.view.menu.MenuBuilder;

public final class CascadingMenuInfo {
    public final MenuBuilder menu;

    public CascadingMenuInfo(MenuBuilder menu) {
        this.menu = menu;
    }
}
