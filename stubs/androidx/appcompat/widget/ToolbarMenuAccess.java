// Stand-in for the access appcompat's own code has to the package-private menu callbacks of
// ActionMenuView and Toolbar (the menu builder callback, the item click listeners and the
// toolbar's menu-host helper); it sits in their package so the copied callback code can reach them.
package androidx.appcompat.widget;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.core.view.MenuHostHelper;

public final class ToolbarMenuAccess {
    private ToolbarMenuAccess() {
    }

    public static MenuBuilder.Callback menuBuilderCallback(ActionMenuView menuView) {
        return menuView.mMenuBuilderCallback;
    }

    public static ActionMenuView.OnMenuItemClickListener onMenuItemClickListener(ActionMenuView menuView) {
        return menuView.mOnMenuItemClickListener;
    }

    public static MenuHostHelper menuHostHelper(Toolbar toolbar) {
        return toolbar.mMenuHostHelper;
    }

    public static Toolbar.OnMenuItemClickListener onMenuItemClickListener(Toolbar toolbar) {
        return toolbar.mOnMenuItemClickListener;
    }
}
