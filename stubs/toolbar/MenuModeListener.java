// Stand-in for the minified appcompat MenuBuilder.Callback a Toolbar passes menu changes on to.
package toolbar;

import menu.MenuBuilder;

public interface MenuModeListener {
    void onMenuModeChange(MenuBuilder menu);
}
