// Stands in for Material's navigation-bar item view type (its item data getter).
package navbar;

import androidx.appcompat.view.menu.MenuItemImpl;

public interface MenuItemView {
    MenuItemImpl getItemData();
}
