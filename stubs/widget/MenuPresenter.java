// Stand-in for appcompat's menu presenter callback under the minified name the code uses.
package widget;

import menu.MenuBuilder;

public interface MenuPresenter {
    void onCloseMenu(MenuBuilder menu, boolean allMenusAreClosing);

    boolean onOpenSubMenu(MenuBuilder subMenu);
}
