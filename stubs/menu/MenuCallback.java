package menu;

import android.view.MenuItem;

// Stand-in for the minified appcompat MenuBuilder.Callback.
public interface MenuCallback {
    boolean onMenuItemSelected(MenuModel menu, MenuItem item);

    void onMenuModeChange(MenuModel menu);
}
