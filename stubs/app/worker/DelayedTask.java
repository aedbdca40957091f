// Stand-in for appcompat's cascading-menu hover task (library internal): after the hover delay it
// closes the menu shown after the hovered one and opens the hovered item's submenu.
package app.worker;

import android.view.MenuItem;

import androidx.appcompat.view.menu.MenuBuilder;

import menu.CascadingMenuInfo;

public final class DelayedTask implements Runnable {
    public final Object host;
    public final CascadingMenuInfo nextMenu;
    public final MenuItem item;
    public final MenuBuilder menu;
    public final int kind;

    public DelayedTask(Object host, CascadingMenuInfo nextMenu, MenuItem item, MenuBuilder menu, int kind) {
        this.host = host;
        this.nextMenu = nextMenu;
        this.item = item;
        this.menu = menu;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (nextMenu != null) {
            nextMenu.menu.close(false);
        }
        if (item.isEnabled() && item.hasSubMenu()) {
            menu.performItemAction(item, 4);
        }
    }
}
