/*
 * Listener whose onMenuItemClick always returns false. Returning false marks the click as not
 * consumed, so the menu passes the same item on to the activity's options handling.
 */
package app.ui2;

import android.view.MenuItem;

/**
 * Menu item listener of the Keys list (kinds 0 to 3: first, second, last, shuffle). The items
 * carry no action of their own: the click is left unhandled, so it goes on to the activity's
 * onOptionsItemSelected.
 */
public final class MenuItemClickListener implements MenuItem.OnMenuItemClickListener {
    public final Object target;
    public final int kind;

    public MenuItemClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        return false;
    }
}
