// Stand-in for appcompat's menu builder under the minified name the code uses.
package menu;

import android.content.Context;

public class MenuBuilder extends androidx.appcompat.view.menu.MenuBuilder {
    public MenuBuilder(Context context) {
        super(context);
    }

    /** A menu of this kind is its own root; only submenus have another. */
    @Override
    public MenuBuilder getRootMenu() {
        return this;
    }
}
