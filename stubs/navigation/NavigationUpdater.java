// Stands in for Material's navigation menu adapter internals (package-private in the served
// material library): the update-suspended flag and the checked item.
package navigation;

import androidx.appcompat.view.menu.MenuItemImpl;

public class NavigationUpdater {
    public boolean updateSuspended;
    public MenuItemImpl checkedItem;

    public void setCheckedItem(MenuItemImpl item) {
        // Lacks Material's early return for the same or an uncheckable item.
        if (checkedItem != null) {
            checkedItem.setChecked(false);
        }
        checkedItem = item;
        item.setChecked(true);
    }
}
