// Stand-in for the minified appcompat MenuPresenter.Callback: told when a menu opens and closes.
package menu;

public interface MenuPresenter {
    boolean onOpenMenu(MenuBuilder menu);

    void onCloseMenu(MenuBuilder menu, boolean allMenusAreClosing);
}
